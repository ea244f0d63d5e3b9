/*
 * Shows a centered confirmation dialog with a caller-supplied message and cancel and confirm
 * buttons. getInstance stores the message in the arguments under "msg", initData reads it back
 * into the message view, and onActivityCreated sizes and positions the window. Cancel just closes,
 * while confirm first asks ConfirmBiz to run its confirm action and then closes.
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
import com.gn.app.custom.util.DensityUtil;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class ConfirmDialogFragment extends SKYDialogFragment<ConfirmBiz> {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * The message travels in the arguments bundle under "msg", the same key initData reads once
     * the views are bound.
     */
    public static final ConfirmDialogFragment getInstance(String msg) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        confirmDialogFragment.setArguments(bundle);

        return confirmDialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.dialog_confirm);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        tvMsg.setText(bundle.getString("msg"));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        // Adds 20dp of padding on the left and right of the decor view, with DensityUtil
        // converting the dp value to pixels for the current screen.
        win.getDecorView().setPadding(DensityUtil.dip2px(20), 0, DensityUtil.dip2px(20), 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();


        win.setWindowAnimations(R.style.bottomDialogStyle);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The edited layout params only take effect once they are written back with setAttributes.
        win.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getSKYStyle() {
        return R.style.dialog_common;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                close();
                break;
            // In the same click, confirm triggers the delete through ConfirmBiz and then closes
            // the dialog.
            case R.id.tv_confirm:
                biz().notiConfirm();
                close();
                break;
            default:
                break;
        }
    }
}
