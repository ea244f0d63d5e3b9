/*
 * Shows scanned or chosen trays, one item_tray row each with bar code and type name. The row
 * layout carries a check box, and this adapter hides it on every bind. TraySelectAdapter
 * subclasses the holder, calls this bindData first and then shows the box again.
 */
package com.gn.app.custom.view.home.lease.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 转租页已扫/已选的托盘：条码和类型（TraySelectAdapter 用同一行，加勾选框）
 */
public class TrayAdapter extends SKYRVAdapter<TrayModel.TrayInfo, SKYHolder> {

    /**
     * Only an activity host is offered. No load-more footer is provided here, unlike the
     * selectable subclass.
     */
    public TrayAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tray, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<TrayModel.TrayInfo> {

        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TrayModel.TrayInfo model, int position) {
            // The box is hidden here rather than in the layout, so the same row can serve the
            // selectable list, which turns it back on after calling super.
            cbSelect.setVisibility(View.GONE);
            tvCode.setText(model.bar_code);
            tvName.setText(model.type_name);
        }
    }
}
