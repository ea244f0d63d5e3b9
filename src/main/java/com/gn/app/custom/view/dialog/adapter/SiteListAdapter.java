/*
 * Lists network sites for picking, hosted either by an activity or by a dialog. A click hands the
 * chosen SiteInfo to each of BookBiz, SubLeaseBiz and CashBiz that CommonHelper.isExist reports,
 * then closes the host that built the adapter. Each constructor sets only one of the two host
 * fields, and that choice decides which host is closed.
 */
package com.gn.app.custom.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.model.SiteModel;
import com.gn.app.custom.view.home.book.BookBiz;
import com.gn.app.custom.view.home.lease.SubLeaseBiz;
import com.gn.app.custom.view.mine.balance.CashBiz;

import sky.core.SKYActivity;
import sky.core.SKYDialogFragment;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 网点列表，网点选择页和网点弹窗共用。选中的网点交给当前存在的 BookBiz、SubLeaseBiz 或 CashBiz，然后关闭所在页面
 */
public class SiteListAdapter extends SKYRVAdapter<SiteModel.SiteInfo, SKYHolder> {

    /**
     * Set only by the activity constructor. It is used for closing when no dialog host was given.
     */
    private SKYActivity hostActivity;
    private SKYDialogFragment hostDialog;

    public SiteListAdapter(SKYActivity activity) {
        super(activity);
        hostActivity = activity;
    }

    public SiteListAdapter(SKYDialogFragment dialogFragment) {
        super(dialogFragment);
        hostDialog = dialogFragment;
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<SiteModel.SiteInfo> {

        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SiteModel.SiteInfo model, int position) {
            tvName.setText(model.name);
        }

        @OnClick(R.id.tv_name)
        public void onItemClicked() {
            // The item is read once by adapter position, and the same object is passed to every
            // receiver below.
            SiteModel.SiteInfo item = getItem(getAdapterPosition());
            // The three checks are independent, not else-if. When more than one of these biz
            // objects exists, each of them receives the selection.
            if (CommonHelper.isExist(BookBiz.class)) {
                biz(BookBiz.class).onSiteSelect(item);
            }
            if (CommonHelper.isExist(SubLeaseBiz.class)) {
                biz(SubLeaseBiz.class).onSiteSelect(item);
            }
            if (CommonHelper.isExist(CashBiz.class)) {
                biz(CashBiz.class).onSiteSelect(item);
            }
            // A non-null hostDialog means the dialog constructor was used. Otherwise the activity
            // constructor set hostActivity, and that host is closed.
            if (hostDialog != null) {
                hostDialog.close();
            } else {
                hostActivity.close();
            }
        }
    }
}
