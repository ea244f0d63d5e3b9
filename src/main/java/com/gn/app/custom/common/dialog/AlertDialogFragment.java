/*
 * Centred alert dialog showing one message with an OK button. getInstance puts the text into the
 * arguments under "msg", and AlertBiz reads it back during init and calls showMsg. OK closes the
 * dialog, and every dismissal is passed on through AlertBiz.notiDismiss.
 */
package com.gn.app.custom.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.util.DensityUtil;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

/**
 * 警告提示框
 */
public class AlertDialogFragment extends SKYDialogFragment<AlertBiz> {
    /**
     * The "msg" key must match the one AlertBiz reads, or the dialog shows no text.
     */
    public static final AlertDialogFragment getInstance(String msg) {
        AlertDialogFragment dialog = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.dialog_alert);
        return initialSKYBuilder;
    }

    @OnClick(R.id.ok)
    public void onViewClicked() {
        close();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Back cannot dismiss it; the OK button is the intended exit.
        setCancelable(false);
        // The listener is set on the live dialog, so dismissals by any route reach the biz.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                biz().notiDismiss();
            }
        });

    }

    /**
     * tvMsg is filled by view binding, so call this only after the layout is bound.
     */
    public void showMsg(String msg) {
        tvMsg.setText(msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getDialog() is used without a null check, so the fragment must be shown as a dialog.
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setWindowAnimations(R.style.bottomDialogStyle);
        // The width is fixed at 250 dp, converted to pixels by DensityUtil; the height follows the
        // content.
        lp.width = DensityUtil.dip2px(getContext(), 250.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(true);
        // The window is set up before super.onActivityCreated runs.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getSKYStyle() {
        return R.style.dialog_common;
    }
}
