/*
 * Adapter for the paged list in RuZhuDetailActivity. Each RuDetailModel.ListBean becomes a row
 * showing bar code, type name, lease count and benefit. The footer used for paged loading gets its
 * own holder from LoadMoreUtils. Tapping a row's detail label opens RuZhuListActivity with that
 * row's bar code.
 */
package com.gn.app.custom.view.mine.ruzhu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreHolder;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.model.RuDetailModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 *入驻的适配器*/
public class RuAdapter extends SKYRVAdapter<RuDetailModel.ListBean, SKYHolder> {

    public RuAdapter(SKYActivity activity) {
        super(activity);
    }


    public static class Model {
    }


    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ruzhu_item, parent, false);
        ItemHolder holder = new ItemHolder(v);
        return holder;
    }

    @Override
    public SKYHolder newLoadMoreHolder(ViewGroup parent, int viewType) {
        // The footer comes from LoadMoreUtils so that the activity can later switch its state
        // through LoadMoreUtils.changeState.
        LoadMoreHolder holder = LoadMoreUtils.getHolder(parent);
        return holder;
    }

    public class ItemHolder extends SKYHolder<RuDetailModel.ListBean> {

        @BindView(R.id.tv_code)
        TextView tv_code;
        @BindView(R.id.tv_typle)
        TextView tv_typle;
        @BindView(R.id.tv_cishu)
        TextView tv_cishu;
        @BindView(R.id.tv_sum)
        TextView tv_sum;



        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.tv_detail)
        public void onViewClicked() {
            // getAdapterPosition reads the holder's position at the moment of the click. This
            // makes the bar code match the row on screen even after rows were inserted above it.
            RuZhuListActivity.intent(getItem(getAdapterPosition()).bar_code);
        }

        @Override
        public void bindData(RuDetailModel.ListBean model, int position) {
            // Model fields are copied straight into the four labels without any formatting.
            tv_code.setText(model.bar_code);
            tv_typle.setText(model. type_name);
            tv_cishu.setText(model.lease_count);
            tv_sum.setText(model.benefit);
        }
    }
}
