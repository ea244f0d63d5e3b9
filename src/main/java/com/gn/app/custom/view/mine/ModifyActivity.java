/*
 * Edits one profile field at a time. The field is picked by an int type passed in through
 * intent(), which also passes the current value. initData uses that type to set the title, the
 * hint and the input rules of the single edit box. Saving is handed to ModifyActivityBiz, which
 * reads the text back through getText and closes this screen on success.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.view.widget.ClearEditText;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class ModifyActivity extends SKYActivity<ModifyActivityBiz> {
    /**
     * These five values are also matched in the switch of ModifyActivityBiz to choose the request
     * key, so the two lists must stay in step.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_CONTACT_MAN = 1;
    public static final int TYPE_CONTACT_PHONE = 2;
    public static final int TYPE_COMPANY = 3;
    public static final int TYPE_ADDRESS = 4;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    /**
     * Stays at TYPE_NAME until initData reads the passed type.
     */
    private int type = TYPE_NAME;

    /**
     * 默认打开方法
     **/
    public static final void intent(int type,String content) {
        // The "type" and "content" keys are read again by initData here and by
        // ModifyActivityBiz.initBiz.
        Bundle extras = new Bundle();
        extras.putInt("type",type);
        extras.putString("content",content);
        SKYHelper.display(SKYIDisplay.class).intent(ModifyActivity.class, extras);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_modify_activity);
        builder.swipBackIsOpen(true);
        builder.toolbarLayoutId(R.layout.layout_title_modify);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Reads the same keys that intent() writes. A missing "type" gives 0, which is TYPE_NAME.
        type = savedInstanceState.getInt("type");
        etContent.setText(savedInstanceState.getString("content"));
        // A type outside 0 to 4 matches no case and leaves the title, hint and input type as the
        // layout set them.
        switch (type){
            case TYPE_NAME:
                tvTitle.setText("修改昵称");
                etContent.setHint("请输入昵称");
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                etContent.setMaxLines(1);
                break;
            case TYPE_CONTACT_MAN:
                tvTitle.setText("修改联系人");
                etContent.setHint("请输入联系人");
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                etContent.setMaxLines(1);
                break;
            case TYPE_CONTACT_PHONE:
                tvTitle.setText("修改联系电话");
                etContent.setHint("请输入联系电话");
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The phone field accepts digits only, and at most 11 of them.
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                etContent.setMaxLines(1);
                break;
            case TYPE_COMPANY:
                tvTitle.setText("修改公司名称");
                etContent.setHint("请输入公司名称");
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                etContent.setMaxLines(1);
                break;
            case TYPE_ADDRESS:
                tvTitle.setText("修改详细地址");
                etContent.setHint("请输入详细地址");
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                etContent.setMaxLines(1);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves without saving, and the typed text is discarded.
                close();
                break;
            case R.id.tv_save:
                biz().save();
                break;
        }
    }

    public String getText() {
        return etContent.getText().toString();
    }
}
