/*
 * Adapts HuanModel.LeaseInfo rows for the recycler in TiaoMaHuanFragment. Each row inflates
 * item_tiaoma_detail and shows the item's bar_code, while load-more holders come from
 * LoadMoreUtils. ItemHolder's tiaoma field is assigned by
 * HuanTiaoListAdapter$ItemHolder_ViewBinding.
 */
package com.gn.app.custom.view.mine.record.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.HuanModel;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

public class HuanTiaoListAdapter extends SKYRVAdapter<HuanModel.LeaseInfo, SKYHolder> {

    public HuanTiaoListAdapter(SKYFragment skyFragment) {
        super(skyFragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View rootView = inflater.inflate(R.layout.item_tiaoma_detail, parent, false);
        ItemHolder holder = new ItemHolder(rootView);
        return holder;
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int loadMoreType) {
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<HuanModel.LeaseInfo> {
        @BindView(R.id.tiaoma)
        TextView tiaoma;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(HuanModel.LeaseInfo model, int position) {

            // Concatenating "" makes this a CharSequence whatever bar_code's type is, and a null
            // value shows as the text "null".
            tiaoma.setText(model.bar_code + "");

        }

    }
}
