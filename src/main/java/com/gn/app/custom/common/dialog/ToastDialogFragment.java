/*
 * Self-closing toast dialog. getInstance puts the message under "msg", ToastBiz shows it and
 * closes the dialog about two seconds later. A dismiss listener may be given before or after the
 * Dialog exists: it is stored in a field and also applied at once when a Dialog is present, and
 * initData applies any stored listener once the Dialog is ready. Like the alert dialog, it is
 * centred and sets up its window in onActivityCreated.
 */
package com.gn.app.custom.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class ToastDialogFragment extends SKYDialogFragment<ToastBiz> {
    public static final ToastDialogFragment getInstance(String msg) {
        ToastDialogFragment dialog = new ToastDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    /**
     * Keeps a listener set before the Dialog exists, so initData can apply it later.
     */
    private DialogInterface.OnDismissListener dismissListener = null;

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.dialog_toast);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Back cannot dismiss it; ToastBiz closes it after its delay.
        setCancelable(false);
        // Applies only a listener stored earlier; if none was set, no dismiss listener is
        // installed.
        if (null != dismissListener) {
            getDialog().setOnDismissListener(dismissListener);
        }
    }

    public void showMsg(String msg) {
        tvMsg.setText(msg);

    }

    /**
     * Applies the listener at once when the Dialog exists, and always stores it so a later
     * initData uses it too.
     */
    public void setDissmissListener(DialogInterface.OnDismissListener dissmissListener) {
        if (getDialog() != null) {
            getDialog().setOnDismissListener(dissmissListener);
        }
        this.dismissListener = dissmissListener;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setWindowAnimations(R.style.bottomDialogStyle);
        // Both sizes wrap the content, so the toast grows with the message length.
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
}
