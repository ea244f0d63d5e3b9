/*
 * Lists the tray types chosen on the booking page, each with a quantity field and a row amount.
 * Editing the count, directly or with the minus and plus buttons, goes through onCountChanged.
 * That method stores the count and amount on the shared TrayTypeInfo and asks BookBiz to recompute
 * the total. getUnitPrice is also used by TrayTypeListAdapter, so both lists price a tray the same
 * way for the current booking type.
 */
package com.gn.app.custom.view.home.book.adapter;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gn.app.custom.R;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.book.BookActivity;
import com.gn.app.custom.view.home.book.BookBiz;

import sky.core.SKYActivity;
import sky.core.SKYHolder;
import sky.core.SKYRVAdapter;

/**
 * 预约页已选的托盘类型。改数量时按单价算出本行金额，再让 BookBiz 重算合计；删除交给 BookBiz.delete
 */
public class BookTrayAdapter extends SKYRVAdapter<TrayTypeModel.TrayTypeInfo, SKYHolder> {

    public BookTrayAdapter(SKYActivity activity) {
        super(activity);
    }

    /**
     * 单价：预约租赁（type 0）取 normal_sum_price，预约还筐取 return_unit_price
     */
    public static double getUnitPrice(TrayTypeModel.TrayTypeInfo info, int type) {
        // Items without priceInfo price at 0, so their amount stays 0 whatever the count.
        if (info.priceInfo == null) {
            return 0;
        }
        // Any type other than TYPE_LEASE uses the return price.
        return type == BookActivity.TYPE_LEASE ? info.priceInfo.normal_sum_price : info.priceInfo.return_unit_price;
    }

    @Override
    public ItemHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_tray, parent, false);
        return new ItemHolder(v);
    }

    public class ItemHolder extends SKYHolder<TrayTypeModel.TrayTypeInfo> {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.et_count)
        EditText etCount;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TrayTypeModel.TrayTypeInfo model, int position) {
            GlideUtils.loadImageView(ivImg.getContext(), model.image, R.mipmap.ic_bg_default_product, ivImg);
            tvName.setText(model.name);
            tvPrice.setText(StringUtil.getDisplayAmount(getUnitPrice(model, biz(BookBiz.class).getType())));
            // 数量相同时 onCountChanged 直接返回，所以这里的 setText 不会改动数据
            etCount.setText(model.count + "");
            tvAmount.setText(StringUtil.getDisplayAmount(model.amount));
        }

        @OnTextChanged(value = R.id.et_count, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        public void onCountChanged(Editable s) {
            // A negative position means the holder has no current item, so the change is ignored.
            if (getAdapterPosition() < 0) {
                return;
            }
            TrayTypeModel.TrayTypeInfo info = getItem(getAdapterPosition());
            int count;
            try {
                // Text that is not a whole number counts as 0. For example, "1.5" or "abc" sets
                // the count to 0.
                count = Integer.parseInt(s.toString().trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (info == null || count == info.count) {
                return;
            }
            info.count = count;
            // For example, a count of 4 at a unit price of 12.5 gives an amount of 50.0.
            info.amount = count * getUnitPrice(info, biz(BookBiz.class).getType());
            tvAmount.setText(StringUtil.getDisplayAmount(info.amount));
            // The total is recomputed only after this item's amount is updated, so it sees the new
            // value.
            biz(BookBiz.class).calTotal();
        }

        @OnClick({R.id.tv_minus, R.id.tv_plus})
        public void onStepClicked(View view) {
            TrayTypeModel.TrayTypeInfo info = getItem(getAdapterPosition());
            // The step is computed from the stored count, not from the field text. For example, a
            // count of 0 with minus gives -1, which the check below rejects.
            int count = view.getId() == R.id.tv_plus ? info.count + 1 : info.count - 1;
            if (count >= 0) {
                // Setting the text fires onCountChanged, which stores the new count and amount.
                // The field is not written when the result would be negative.
                etCount.setText(count + "");
                // Moves the cursor to the end of the new number.
                etCount.setSelection(etCount.length());
            }
        }

        @OnClick(R.id.tv_delete)
        public void onDeleteClicked() {
            // Removal is left to BookBiz, which receives the item object itself.
            biz(BookBiz.class).delete(getItem(getAdapterPosition()));
        }
    }
}
