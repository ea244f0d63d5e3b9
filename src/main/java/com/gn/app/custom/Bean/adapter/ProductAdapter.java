/*
 * RecyclerView adapter that lists ProductEntity names, each row with a tap target that deletes
 * that row. The list passed in is used directly, so a delete also removes the entry from the
 * caller's list. onBindViewHolder sets the name and a click listener, and notifyItemRemoved then
 * updates only that row.
 */
package com.gn.app.custom.Bean.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gn.app.custom.Bean.ProductEntity;
import com.gn.app.custom.R;

import java.util.List;

/**
 * 一组里的条码列表，点删除去掉该条
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private Context mContext;
    private List<ProductEntity> mData;

    public ProductAdapter(Context context, List<ProductEntity> datas) {
        mContext = context;
        mData = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.productName.setText(mData.get(position).getProductName());
        holder.tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position known at bind time goes stale once earlier rows are removed, so the
                // current one is read at click time. It is -1 while a change is pending, and the
                // range check rejects that.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < mData.size()) {
                    mData.remove(pos);
                    notifyItemRemoved(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView tv_scan;

        public MyViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.productName_Tv);
            tv_scan = (TextView) itemView.findViewById(R.id.tv_scan);
        }
    }
}
