/*
 * Shows the profile tab and forwards its data loading to MineBiz, which calls back into
 * loadHeadImg, setName, setPhone and showCount. The user info and order count are reloaded on
 * every resume. The count alone is refetched when the fragment is shown again after being hidden.
 * Tapping the head image first asks for camera and storage permissions, and then opens a
 * single-image picker that can also take a photo. Every other row starts another screen, either
 * through that screen's static intent() or through an explicit Intent.
 */
package com.gn.app.custom.view.mine;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.OrderCountModel;
import com.gn.app.custom.util.CommonUtil;
import com.gn.app.custom.util.GlideEngine;
import com.gn.app.custom.view.home.message.AdviceMessageActivity;
import com.gn.app.custom.view.mine.DirectInformation.DirectInformationActivity;
import com.gn.app.custom.view.mine.balance.BalanceActivity;
import com.gn.app.custom.view.mine.evaluation.EvaluationActivity;
import com.gn.app.custom.view.mine.pay.PaySettingActivity;
import com.gn.app.custom.view.mine.record.LeaseRecordActivity;
import com.gn.app.custom.view.mine.record.PublishRecordActivity;
import com.gn.app.custom.view.mine.record.ReturnRecordActivity;
import com.gn.app.custom.view.mine.ruzhu.RuzhuActivity;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class MineFragment extends SKYFragment<MineBiz> {

    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_lease_count)
    TextView tvLeaseCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_item_container)
    LinearLayout llItemContainer;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_phone_no)
    TextView tvPhoneNo;

    public static final MineFragment getInstance() {
        MineFragment mineFragment = new MineFragment();
        Bundle args = new Bundle();
        // Arguments are set, but they are empty; nothing in this class reads them.
        mineFragment.setArguments(args);
        return mineFragment;
    }


    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        // The layout and the status-bar tint settings go to the framework builder, which applies
        // them when it builds the fragment.
        builder.layoutId(R.layout.fragment_mine);
        builder.tintIs(true);
        builder.tintColor(R.color.transparent);
        builder.tintFitsSystem(false);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // tvPhone holds a fixed service number. The user's own phone goes to tvPhoneNo through
        // setPhone.
        tvPhone.setText("400-000-0000");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on resume picks up edits made on other screens, such as the name that
        // ModifyActivityBiz writes into the local user record.
        biz().loadUserInfo();
        biz().getCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide/show switch between fragments does not call onResume, so the count is refreshed
        // here. The user info is not refreshed here.
        if(!hidden) {
            biz().getCount();
        }
    }

    public void loadHeadImg(String headImg) {
        RequestOptions options = new RequestOptions();
        // When Glide cannot load the given path, it shows the default head image instead.
        options.error(R.mipmap.ic_img_head_default);
        Glide.with(cvHead).load(headImg).apply(options).into(cvHead);
    }

    public void setName(String name) {
        this.tvName.setText(name);
    }

    public void setPhone(String phone) {
        this.tvPhoneNo.setText(phone);
    }

    @OnClick({R.id.rl_account, R.id.rl_goods_publish, R.id.rl_lease_count, R.id.cv_head, R.id.rl_lease_record, R.id.rl_return_record, R.id.rl_sublet_record, R.id.rl_balance, R.id.rl_password, R.id.rl_pay_setting, R.id.rl_protocol, R.id.rl_update, R.id.rl_privacy, R.id.rl_about, R.id.rl_book_record, R.id.ll_customer_service_tel,R.id.rl_liuyan,R.id.rl_evaluation,R.id.rl_direct_information,R.id.rl_shouyi})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_shouyi:
                // Opens the activity class directly, without extras, unlike most rows, which use
                // the target's static intent().
                intent=new Intent(getActivity(), XianKuangActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_evaluation:
                EvaluationActivity.intent();
                break;
            case R.id.rl_liuyan:
                AdviceMessageActivity.intent();
                break;
            case R.id.ll_customer_service_tel:
                CommonUtil.telCustomerService();
                break;
            case R.id.cv_head:
                selectImage();
                break;
            case R.id.rl_direct_information:
                DirectInformationActivity.intent();
                break;
            case R.id.rl_goods_publish:
                PublishRecordActivity.intent();
                break;
            case R.id.rl_lease_count:
                LeasesNumberActivity.intent();
                break;
            case R.id.rl_lease_record:
                LeaseRecordActivity.intent();
                break;
            case R.id.rl_return_record:
                ReturnRecordActivity.intent();
                break;
            case R.id.rl_sublet_record:
                SubletRecordActivity.intent();
                break;
            case R.id.rl_account:
                UserInfoActivity.intent();
                break;
            case R.id.rl_book_record:
                RuzhuActivity.intent();
                break;
            case R.id.rl_balance:
                BalanceActivity.intent();
                break;
            case R.id.rl_password:
                ModifyPasswordActivity.intent();
                break;
            case R.id.rl_pay_setting:
                PaySettingActivity.intent();
                break;
            case R.id.rl_protocol:
                // The protocol and privacy rows open the same WebViewActivity and differ only in
                // their "url" and "title" extras.
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.portal.example/page/service.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                break;
            case R.id.rl_privacy:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.portal.example/page/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.rl_update:
                CommonHelper.version().checkUpdate(false, getActivity());
                break;
            case R.id.rl_about:
                AboutUsActivity.intent();
                break;
        }
    }

    public void showCount(OrderCountModel.OrderCountInfo obj) {
        // Appending "" turns the count into a String. If the field is numeric, this keeps setText
        // from taking it as a resource id.
        tvLeaseCount.setText(obj.current_lease_count+"");
    }

    private void selectImage(){
        // The three permissions are requested together, and the picker opens only when all of them
        // are granted.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // Allows one image only, offers camera capture stored through the app's
                        // file provider authority, and keeps the picker in portrait. The result
                        // comes back under request code 222, so any result handler has to check
                        // for that same value.
                        Matisse.from(MineFragment.this.getActivity()).choose(MimeType.ofImage(), false)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.gn.app.custom.fileprovider"))
                                .maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(new GlideEngine())
                                .showSingleMediaType(true)
                                .forResult(222);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions){
                        // Refusing any one of the three permissions is enough to show this toast
                        // and skip the picker.
                        CommonHelper.toast().show("没有获取到相机或存储权限，请打开此权限");
                    }
                });
    }
}
