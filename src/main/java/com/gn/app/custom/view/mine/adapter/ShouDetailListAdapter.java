/*
 * Shows earnings grouped by tray type in a fragment, one row per type with name, income, count and
 * cycle count, followed by the shared load-more footer. Tapping a row passes that type's code and
 * name to XianDetailActivity.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.ShouYiModel;
import com.gn.app.custom.view.mine.xiankuang.XianDetailActivity;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 闲筐收益(按托盘类型),点击条目进入该类型的收益明细
 */
public class ShouDetailListAdapter extends SKYRVAdapter<ShouYiModel.ObjBean.TrayTypeMapBean, SKYHolder> {

    public ShouDetailListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouyi_type, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<ShouYiModel.ObjBean.TrayTypeMapBean> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_cycle)
        TextView tvCycle;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ll_item)
        public void onViewClicked() {
            // The item is read at click time from the holder's position, and both its code and its
            // name are handed on, so the detail screen gets the name without a second lookup.
            ShouYiModel.ObjBean.TrayTypeMapBean item = getItem(getAdapterPosition());
            XianDetailActivity.intent(item.getTrayTypeCode(), item.getTrayTypeName());
        }

        @Override
        public void bindData(ShouYiModel.ObjBean.TrayTypeMapBean model, int position) {
            tvName.setText(model.getTrayTypeName());
            // The numeric getters are turned into text by string concatenation, so income is shown
            // raw, not passed through StringUtil.getDisplayAmount as in the other money lists.
            tvIncome.setText(model.getIncome() + "");
            tvCount.setText(model.getCount() + "");
            tvCycle.setText(model.getCycleCount() + "");
        }
    }
}
