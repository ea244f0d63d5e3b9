/*
 * Backs a join application form: the screen exposes its input fields through string getters and
 * offers display methods that JoinBiz calls. When the screen opens, JoinBiz loads page images and
 * rule text into showDetail and prefills contact name and phone through showDetailInfo. The save
 * button hands off to JoinBiz.save, which reads the getters, validates them and submits the form.
 * The back control closes the screen.
 */
package com.gn.app.custom.view.home.join;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.Bean.ShouXianBean;
import com.gn.app.custom.R;
import com.gn.app.custom.model.UserDetailModel;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class JoinActivity extends SKYActivity<JoinBiz> {


    @BindView(R.id.et_contact_man)
    EditText etContactMan;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_length)
    EditText etLength;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_color)
    EditText etColor;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.tv_guize)
    TextView tv_guize;

    /**
     * Static launcher that starts this activity through the SKY display helper, so callers need no
     * Context.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(JoinActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_join);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;

    }

    @Override
    protected void initData(Bundle bundle) {
        // The toolbar title is a fixed string.
        tvTitle.setText("易筐收益");
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.btn_save:
                // Validation and submission happen in JoinBiz.save, which is annotated to run as a
                // background HTTP task.
                biz().save();
                break;
        }
    }

    /**
     * The getters return the raw text without trimming, so a field holding only spaces passes
     * JoinBiz's TextUtils.isEmpty checks, which test only for length 0.
     */
    public String getName() {
        return etContactMan.getText().toString();
    }

    public String getPhone() {
        return etContactPhone.getText().toString();
    }

    public String getCount() {
        return etCount.getText().toString();
    }

    public String getLength() {
        return etLength.getText().toString();
    }

    public String getWidth() {
        return etWidth.getText().toString();
    }

    public String getHeight() {
        return etHeight.getText().toString();
    }

    public String getColor() {
        return etColor.getText().toString();
    }

    public String getMiao() {
        return et_contact.getText().toString();
    }

    /**
     * Called from JoinBiz.getDetail to prefill only the contact name and phone; the other fields
     * stay as typed.
     */
    public void showDetailInfo(UserDetailModel.UserDetailInfo user) {
        etContactMan.setText(user.contactMan);
        etContactPhone.setText(user.contactPhone);
    }

    /**
     * Called from JoinBiz.getDATA. The five image slots load their matching page image fields, and
     * the introduce text fills the rules view.
     */
    public void showDetail(ShouXianBean.ObjBean.PageEntityBean page) {
        // A single options object is shared by all five loads, so any slot whose load fails shows
        // the same error drawable.
        RequestOptions options = new RequestOptions().error(R.drawable.m_1);
        Glide.with(img1).load(page.getPageImg()).apply(options).into(img1);
        Glide.with(img2).load(page.getPageImg2()).apply(options).into(img2);
        Glide.with(img3).load(page.getPageImg3()).apply(options).into(img3);
        Glide.with(img4).load(page.getPageImg4()).apply(options).into(img4);
        Glide.with(img5).load(page.getPageImg5()).apply(options).into(img5);
        tv_guize.setText(page.getIntroduce());
    }
}
