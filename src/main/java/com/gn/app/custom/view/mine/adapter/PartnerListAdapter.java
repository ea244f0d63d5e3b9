/*
 * Adapter that shows a list of companies as image rows. newViewHolder inflates the item_patner
 * layout into an ItemHolder, and bindData loads each company's colour_img into ivCompany with
 * Glide.
 */
package com.gn.app.custom.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gn.app.custom.R;
import com.gn.app.custom.model.CompanyModel;

import sky.core.SKYFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

public class PartnerListAdapter extends SKYRVAdapter<CompanyModel.CompanyInfo, SKYHolder> {
    public PartnerListAdapter(SKYFragment fragment) {
        super(fragment);
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row correct layout params while leaving
        // attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patner,parent,false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }


    public class ItemHolder extends SKYHolder<CompanyModel.CompanyInfo>{

        @BindView(R.id.iv_company)
        ImageView ivCompany;

        public ItemHolder(View v) {
            super(v);

        }

        @Override
        public void bindData(CompanyModel.CompanyInfo model, int position) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.ic_bg_default_product);
            options.placeholder(R.mipmap.ic_bg_default_product);
            // The same default product image is used as the placeholder while loading and as the
            // fallback if the load fails. Because the request is started from the view, Glide ties
            // it to that view, so a recycled row gets the new image.
            Glide.with(ivCompany).load(model.colour_img).apply(options).into(ivCompany);
        }
    }
}
