/*
 * Concrete ViewHolder that only forwards the row view to RecyclerView.ViewHolder.
 */
package com.gn.app.custom.Interface;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder{
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
