/*
 * Bottom-anchored, full-width list dialog that shows customer entries. build wires the shared list
 * layout, its RecyclerView and a CustomerListAdapter, and CustomerBiz fills the list by calling
 * setList after its request returns. onActivityCreated styles the window, and a tap outside
 * dismisses it.
 */
package com.gn.app.custom.view.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.gn.app.custom.R;
import com.gn.app.custom.model.CustomerModel;
import com.gn.app.custom.view.dialog.adapter.CustomerListAdapter;

import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYDialogFragment;

public class CustomerDialogFragment extends SKYDialogFragment<CustomerBiz> {

    /**
     * No arguments are needed, but an empty bundle is still attached.
     */
    public static final CustomerDialogFragment getInstance() {
        CustomerDialogFragment customerDialogFragment = new CustomerDialogFragment();

        Bundle bundle = new Bundle();
        customerDialogFragment.setArguments(bundle);

        return customerDialogFragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.dialog_common_list);
        builder.recyclerviewId(R.id.rv_common);
        builder.recyclerviewAdapter(new CustomerListAdapter(this));
        builder.recyclerviewLinearManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Switches from the loading state to the content view before replacing the adapter's items, so
     * an empty list still shows the content layout.
     */
    public void setList(List<CustomerModel.CustomerInfo> datas){
        showContent();
        adapter().setItems(datas);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        // Zero decor padding plus MATCH_PARENT width lets the list span the full screen width
        // along the bottom edge.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = win.getAttributes();


        win.setWindowAnimations(R.style.bottomDialogStyle);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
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
