/*
 * Presents a screen where the user types a suggestion message and submits it. The save button
 * passes the text field's contents to AdviceMessageBiz.save, which sends the request and closes
 * this screen on success. The toolbar's right label opens AdviceDetailActivity, and the back icon
 * closes the screen.
 */
package com.gn.app.custom.view.home.message;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.mine.AdviceDetailActivity;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class AdviceMessageActivity extends SKYActivity<AdviceMessageBiz> {

    /**
     * Starts this screen with no extras, so initData has nothing handed over to read.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(AdviceMessageActivity.class);
    }
    @BindView(R.id.et_message)
    ClearEditText etMessage;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Sets the content layout and the shared back-arrow toolbar layout; the tv_title, tv_right and
     * iv_back views bound above come from these layouts.
     */
    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_advicemessage);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("建议留言");
        tv_right.setText("留言记录");
    }


    @OnClick({R.id.iv_back, R.id.btn_save,R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.btn_save:
                // The text is sent as typed, including an empty string, since no check happens
                // here.
                biz().save(etMessage.getText().toString());
                break;
            case R.id.tv_right:
                AdviceDetailActivity.intent();
                break;
        }
    }


}
