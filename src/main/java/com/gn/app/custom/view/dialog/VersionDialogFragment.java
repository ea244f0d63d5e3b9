/*
 * Shows a centred dialog that sizes itself to its layout and displays one version string, which
 * callers set through showVersionInfo. The window is reshaped in onActivityCreated before the
 * superclass call, and getSKYStyle supplies the dialog theme. getInstance passes an empty bundle,
 * so initData has nothing to read. Tapping the confirm row closes the dialog.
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

public class VersionDialogFragment extends SKYDialogFragment<VersionBiz> {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public static final VersionDialogFragment getInstance() {

        VersionDialogFragment dialogFragment = new VersionDialogFragment();
        Bundle bundle = new Bundle();

        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {

        builder.layoutId(R.layout.dialog_fragment_version);

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Writes straight into the bound view, so the caller supplies the whole display text.
     */
    public void showVersionInfo(String strVersion) {

        tvVersionName.setText(strVersion);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // The decor padding is cleared so that WRAP_CONTENT in both directions sizes the window to
        // the layout alone, with no extra inset. The window is then centred and given the
        // animation style.
        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);  //解决边距

        WindowManager.LayoutParams lp = win.getAttributes();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.bottomDialogStyle); //添加动画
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
     * v_version_other is bound but has no case in the switch, so tapping it does nothing here.
     * Only rl_confirm closes the dialog.
     */
    @OnClick({R.id.v_version_other, R.id.rl_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_confirm:
                close();
                break;
        }
    }
}
