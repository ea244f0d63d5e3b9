/*
 * A booking form with two modes, lease or basket return, chosen by the "type" int that intent()
 * puts in the bundle. initData shows or hides the amount, prepay, delivery and time rows for the
 * chosen mode and builds a date-and-hour picker. Tray types are listed in a RecyclerView through
 * BookTrayAdapter, with an empty view in their place when there are no items. The add and save
 * clicks go to BookBiz, the public show and set methods fill the form, and the getters read its
 * fields back as plain strings.
 */
package com.gn.app.custom.view.home.book;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.model.UserDetailModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.dialog.SiteSelectDialogFragment;
import com.gn.app.custom.view.dialog.TrayTypeListDialogFragment;
import com.gn.app.custom.view.home.book.adapter.BookTrayAdapter;
import com.gn.app.custom.view.widget.ClearEditText;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class BookActivity extends SKYActivity<BookBiz> {
    /**
     * Any type other than TYPE_LEASE falls into the return branch of initData.
     */
    public static final int TYPE_LEASE = 0x0000;//预约租赁
    public static final int TYPE_RETURN = 0x0001;//预约还筐
    @BindView(R.id.rl_deliver)
    RelativeLayout rlDeliver;
    @BindView(R.id.rl_site)
    RelativeLayout rlSite;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_car_no)
    RelativeLayout rlCarNo;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_amount_hint)
    TextView tvAmountHint;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.et_company_name)
    ClearEditText etCompanyName;
    @BindView(R.id.et_contact_man)
    ClearEditText etContactMan;
    @BindView(R.id.et_contact_phone)
    ClearEditText etContactPhone;
    @BindView(R.id.et_address)
    ClearEditText etAddress;
    @BindView(R.id.et_car_no)
    ClearEditText etCarNo;
    @BindView(R.id.rb_self)
    RadioButton rbSelf;
    @BindView(R.id.rb_deliver)
    RadioButton rbDeliver;
    @BindView(R.id.rg_trans)
    RadioGroup rgTrans;

    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_book_tray)
    RecyclerView rvBookTray;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_yufu_title)
    TextView tvYufuTitle;
    @BindView(R.id.tv_yufu)
    TextView tv_yufu;
    @BindView(R.id.yuyue)
    TextView yuyue;

    private TrayTypeListDialogFragment dialog = null;
    private SiteSelectDialogFragment siteSelectDialogFragment = null;

    private TimePickerView pvBookTime = null;

    public static final void intent(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SKYHelper.display(SKYIDisplay.class).intent(BookActivity.class, bundle);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_book);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        // Swipe-back closes the screen; the next lines hand the tray list view, its vertical
        // layout and its adapter to the framework, which returns them through recyclerView() and
        // adapter().
        initialSKYBuilder.swipBackIsOpen(true);
        initialSKYBuilder.recyclerviewId(R.id.rv_book_tray);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initialSKYBuilder.recyclerviewAdapter(new BookTrayAdapter(this));
        return initialSKYBuilder;
    }

    /**
     * Checking rb_self shows the car-number row and hides the address; when rb_self loses its
     * check, the address row is shown and the car-number row is hidden.
     */
    @OnCheckedChanged(R.id.rb_self)
    public void onViewCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            rlAddress.setVisibility(View.VISIBLE);
            rlCarNo.setVisibility(View.GONE);
        } else {
            rlAddress.setVisibility(View.GONE);
            rlCarNo.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Reads the same key that intent() writes; Bundle.getInt returns 0 when the key is
        // missing, which equals TYPE_LEASE.
        int type = savedInstanceState.getInt("type");
        if (type == TYPE_LEASE) {
            tvTitle.setText("预约租赁");
            tvAmountHint.setVisibility(View.VISIBLE);
            tvAmount.setVisibility(View.VISIBLE);
            rlDeliver.setVisibility(View.VISIBLE);
            rlTime.setVisibility(View.VISIBLE);
            tvYufuTitle.setVisibility(View.VISIBLE);
            tv_yufu.setVisibility(View.VISIBLE);
            yuyue.setText("装车时间");
            tvTime.setHint("请选择装车时间");
            // Both modes start with the car-number row visible and the address hidden, the same
            // layout the self-pickup branch of onViewCheckedChanged sets.
            rlCarNo.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);

            tvNotice.setText("预约租筐请在此页面填写相关信息，保存后系统进入审核流程，成功受理后将有客服人员电话通知，请您保持电话畅通。");
        } else {
            tvTitle.setText("预约还筐");
            rlDeliver.setVisibility(View.GONE);
            tvAmountHint.setVisibility(View.GONE);
            tvYufuTitle.setVisibility(View.GONE);
            tv_yufu.setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
            rlTime.setVisibility(View.VISIBLE);
            rlCarNo.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
            tvNotice.setText("请您在此页面填写相关信息和时间，网点将做好前期准备，提供快速还筐服务。");
        }

        // The chosen date is formatted into tvTime, which getTime reads back, so the saved time is
        // whatever text the picker last wrote.
        pvBookTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(StringUtil.getFormateDatetime(date));
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setRangDate(Calendar.getInstance(), null)
                .build();


    }

    public void showSite(String name) {
        tvSite.setText(name);
    }

    /**
     * Refreshes the list, then shows the list when it has at least one item and the empty view
     * when the item list is null or empty.
     */
    public void notiDataChanged() {
        adapter().notifyDataSetChanged();
        if (adapter().getItems() != null && adapter().getItems().size() > 0) {
            recyclerView().setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        } else {
            recyclerView().setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only replaces the adapter's items; the list and empty views switch over only when
     * notiDataChanged runs.
     */
    public void setItems(List<TrayTypeModel.TrayTypeInfo> items) {
        adapter().setItems(items);
    }

    /**
     * Argument order matters: the count, then the amount, then the prepaid amount.
     */
    public void showTotalInfo(String count, String amount, String prepay) {
        tvCount.setText(count);
        tvAmount.setText(amount);
        tv_yufu.setText(prepay);
    }

    /**
     * 显示用户信息
     *
     * @param model
     */
    public void showDetailInfo(UserDetailModel.UserDetailInfo model) {
        // Prefills only company, contact and phone; the address and car-number fields keep
        // whatever the user typed.
        etContactMan.setText(model.contactMan);
        etContactPhone.setText(model.contactPhone);
        etCompanyName.setText(model.company);
    }

    /**
     * 显示选择器弹窗
     *
     * @param siteCode
     */
    public void showTypeDialog(String siteCode) {
        // A dialog not on screen is built again with the current site's code. The isAdded check
        // stops it from being shown twice.
        if (dialog == null || !dialog.isAdded()) {
            dialog = TrayTypeListDialogFragment.getInstance(siteCode);
        }
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager());
        }
    }

    @OnClick({R.id.rl_site, R.id.tv_add, R.id.btn_save, R.id.iv_back, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_site:
                // The chosen site's name comes back into the form through showSite.
                SiteSelectActivity.intent();
                break;
            case R.id.tv_add:
                biz().onAddClick();
                break;
            case R.id.btn_save:
                biz().save();
                break;
            case R.id.iv_back:
                close();
                break;
            case R.id.rl_time:
                // The isShowing check stops a second tap from opening the picker again while it is
                // already on screen.
                if (!pvBookTime.isShowing()) {
                    pvBookTime.show();
                }
                break;
        }
    }

    /**
     * Each getter returns the field's raw text without trimming, so an untouched field gives an
     * empty string.
     */
    public String getCompany() {
        return etCompanyName.getText().toString();
    }

    public String getContact() {
        return etContactMan.getText().toString();
    }

    public String getPhone() {
        return etContactPhone.getText().toString();
    }

    public String getAddress() {
        return etAddress.getText().toString();
    }

    /**
     * Until a time is picked this returns an empty string, because the prompt is set as a hint and
     * not as text.
     */
    public String getTime() {
        return tvTime.getText().toString();
    }

    public String getCarNo() {
        return etCarNo.getText().toString();
    }

    /**
     * Reports delivery only when rb_deliver itself is checked; the rows shown or hidden follow
     * rb_self in onViewCheckedChanged.
     */
    public boolean isDeliver() {
        return rbDeliver.isChecked();
    }
}
