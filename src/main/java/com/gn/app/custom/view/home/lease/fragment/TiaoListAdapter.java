/*
 * RecyclerView adapter for lease bar-code rows. Each LeaseModel.ListBean is shown in an
 * item_tiaoma_detail row that displays its bar_code, and the load-more footer holder comes from
 * LoadMoreUtils. TiaoMaFragment creates this adapter and passes it items.
 */
package com.gn.app.custom.view.home.lease.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.LeaseModel;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

public class TiaoListAdapter extends SKYRVAdapter<LeaseModel.ListBean,SKYHolder>{
    public TiaoListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView still attaches it itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tiaoma_detail,viewGroup,false);
        ItemHolder itemHolder=new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup viewGroup, int i) {
        LoadMoreHolder loadMoreHolder= LoadMoreUtils.getHolder(viewGroup);

        return loadMoreHolder;
    }

    /**
     * The tiaoma field is filled by TiaoListAdapter$ItemHolder_ViewBinding, and bindData relies on
     * that having run first.
     */
    public class ItemHolder extends SKYHolder<LeaseModel.ListBean>{
        @BindView(R.id.tiaoma)
        TextView tiaoma;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(LeaseModel.ListBean model, int position) {
            // Sets only the bar code, overwriting whatever text a recycled holder still showed.
            tiaoma.setText(model.bar_code);
        }
    }
}
