/*
 * Loading indicator dialog built from the dialogfragment_loding layout and the Dialog_Loading
 * style. getInstance gives it an empty arguments bundle. It reads no data and binds no views, so
 * it only shows the layout.
 */
package com.gn.app.custom.common.dialog;

import android.os.Bundle;

import com.gn.app.custom.R;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class LoadingDialogFragment extends SKYDialogFragment<LoadingBiz> {
    public static final LoadingDialogFragment getInstance() {
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        // The bundle is empty but still set, so getArguments() returns non-null.
        Bundle args = new Bundle();
        loadingDialogFragment.setArguments(args);
        return loadingDialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.dialogfragment_loding);
        return initialSKYBuilder;
    }

    /**
     * Nothing to set up; the layout alone makes the indicator.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getSKYStyle() {
        return R.style.Dialog_Loading;
    }
}
