/*
 * Centered dialog that displays version-log text. getInstance stores the text under "data", and
 * NewVersionBiz reads that key and calls showVersionLog to fill the content view. Both the cancel
 * and confirm buttons only close the dialog.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class NewVersionDialogFragment extends SKYDialogFragment<NewVersionBiz> {

    @BindView(R.id.tv_content)
    TextView tvContent;

    public static final NewVersionDialogFragment getInstance(String data) {
        NewVersionDialogFragment newVersionDialogFragment = new NewVersionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);

        newVersionDialogFragment.setArguments(bundle);

        return newVersionDialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.dialog_fragment_newversion);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /** 设置内容 **/
    public void showVersionLog(String s) {
        // Sets the text exactly as given, with no formatting or trimming.
        tvContent.setText(s);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        // No decor padding and a wrap-content size keep the dialog at its layout's natural size in
        // the screen centre.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();


        win.setWindowAnimations(R.style.bottomDialogStyle);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getSKYStyle() {
        return R.style.dialog_common;
    }

    /**
     * Cancel and confirm behave the same here: each one only closes the dialog.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                close();
                break;
            case R.id.tv_confirm:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Single-method callback for an update action, which implementers provide as onUpdate.
     */
    public interface Callback {
        void onUpdate();
    }
}
