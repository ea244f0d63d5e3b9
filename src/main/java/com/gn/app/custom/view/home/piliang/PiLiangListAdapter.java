package com.gn.app.custom.view.home.piliang;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gn.app.custom.R;
import com.gn.app.custom.model.PiLiangDetailModel;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 扫码详情的托盘轨迹，行同 PathListAdapter
 */
public class PiLiangListAdapter extends SKYRVAdapter<PiLiangDetailModel.ObjBean.TraceListBean, SKYHolder> {

    public PiLiangListAdapter(SKYActivity activity) {
        super(activity);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<PiLiangDetailModel.ObjBean.TraceListBean> {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PiLiangDetailModel.ObjBean.TraceListBean model, int position) {
            tvTime.setText(model.create_time);
            tvContent.setText(model.description);
        }
    }
}
