/*
 * RecyclerView adapter that shows one row per BusinessEntity, each row holding the entity's name
 * and a nested vertical list of its products. onCreateViewHolder inflates item_business and the
 * holder looks up the name TextView and the inner RecyclerView once. onBindViewHolder then fills
 * that row, giving the inner list its own ProductAdapter. The data list is kept by reference, so
 * the adapter sees later changes to it only after the usual notify calls.
 */
package com.gn.app.custom.Bean.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gn.app.custom.Bean.BusinessEntity;
import com.gn.app.custom.R;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.MyViewHolder> {

    private Context mContext;
    private List<BusinessEntity> mData;

    /**
     * The list is not copied and must not be null, because getItemCount calls size() on it.
     */
    public BusinessAdapter(Context context,List<BusinessEntity> datas){
        super();
        mContext=context;
        mData=datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_business,parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position runs from 0 to getItemCount() - 1, and get would throw outside that range.
        BusinessEntity entity = mData.get(position);
        holder.businessName.setText(entity.getBusinessName());
        // A new inner adapter and layout manager are built on every bind, so a recycled row fully
        // replaces the products of the entity it showed before.
        ProductAdapter productAdapter=new ProductAdapter(mContext,entity.getProducts());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.productList.setLayoutManager(linearLayoutManager);
        holder.productList.setAdapter(productAdapter);
        // Visibility is set on every bind, so a recycled row always shows its product list.
        holder.productList.setVisibility(View.VISIBLE);


        holder.productList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Looks views up once per row; rebinding reuses them without a second search.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView businessName;
        RecyclerView productList;
        public MyViewHolder(View itemView) {
            super(itemView);
            businessName = (TextView) itemView.findViewById(R.id.productName_Tv);
            productList = (RecyclerView) itemView.findViewById(R.id.productRv);
        }


    }

    /**
     * Two callbacks, each given the clicked view and the row position.
     */
    public interface OnRecyclerViewListener{
        void onBusinessNameClick(View v, int position);
        void onBusinessImgClick(View v, int position);
    }

    private OnRecyclerViewListener listener;
    /**
     * Stores the listener, replacing any earlier one; passing null clears it.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener mItemListener){
        this.listener= mItemListener;
    }
}
