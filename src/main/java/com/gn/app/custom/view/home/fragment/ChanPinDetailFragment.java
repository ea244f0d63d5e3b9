/*
 * Shows a single-column list of entries fetched from the server. Each row shows model, material,
 * spec, dynamic load and count, with a picture and two buttons: one opens a detail screen, the
 * other opens the lease booking screen. onCreateView binds the views, hides the more link and
 * builds the adapter. Every onResume then empties the list and refills it from the first page of
 * the endpoint. The fragment and its inner adapter hold the same list object, so the fragment only
 * changes that list and then calls notifyDataSetChanged.
 */
package com.gn.app.custom.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gn.app.custom.Bean.ChanPinBean;
import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.Interface.BaseRecyclerViewHolder;
import com.gn.app.custom.Interface.OnItemClickListener;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.view.home.ChanPin.ChanPinActivity;
import com.gn.app.custom.view.home.ChanPin.ChanPinDetailActivity;
import com.gn.app.custom.view.home.book.BookActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChanPinDetailFragment extends Fragment {

    @BindView(R.id.rvOffice)
    RecyclerView rvOffice;
    /**
     * Backing list, shared by reference with mAdapter; only the success callback in initData adds
     * to it.
     */
    private List<ChanPinBean.ObjBean> beanList = new ArrayList<>();
    private ChanPinAdapter mAdapter;
    @BindView(R.id.more)
    TextView more;

    public ChanPinDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied and the
        // view is not attached here; the fragment machinery attaches the returned view.
        View view = inflater.inflate(R.layout.activity_chanpin, null);
        // Binding must come before rvOffice and more are used below, otherwise both fields are
        // still null.
        ButterKnife.bind(this, view);
        // The more link starts hidden here, and nothing in this class makes it visible again.
        more.setVisibility(View.GONE);
        // Creates mAdapter, which initData uses; onCreateView runs before onResume, so the adapter
        // exists by the first load.
        setAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example when coming back from the detail or booking screen,
        // so the rows are fetched afresh each time.
        initData();
    }

    @OnClick({R.id.more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                ChanPinActivity.intent();
                break;
        }
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Asks for page 1 with 6 rows; no other page is requested in this class.
        params.put("rows", "6");
        // The list is emptied and the adapter notified before the request goes out, so old rows
        // vanish at once; on failure or an empty reply the list stays empty.
        beanList.clear();
        mAdapter.notifyDataSetChanged();
        OkgoUtils.get("http://www.api.example/api/logistics/trayType/list", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                ChanPinBean cb = GsonUtil.gsonIntance().gsonToBean(json, ChanPinBean.class);
                // A null or empty reply list adds nothing; the earlier notify has already cleared
                // the view, so no second notify is needed.
                if (cb.getList() != null && cb.getList().size() != 0) {
                    beanList.addAll(cb.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // On failure only a toast with the server message appears; the list cleared above
                // stays empty.
                CommonHelper.toast().show(errorBean.message);
            }
        });

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        mAdapter = new ChanPinAdapter(getActivity(), beanList);
        // A span count of 1 with vertical orientation makes the grid behave as a plain
        // single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        rvOffice.setLayoutManager(layoutManager);
        rvOffice.setAdapter(mAdapter);
    }

    /**
     * The constructor replaces the field's initial ArrayList with the caller's list, so changes
     * the fragment makes to that list show up after a notify.
     */
    public class ChanPinAdapter extends RecyclerView.Adapter<ChanPinAdapter.MyViewHolder> {
        private List<ChanPinBean.ObjBean> beanList = new ArrayList<>();
        private Context mContext;
        Intent intent;
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public ChanPinAdapter(Context mContext, List<ChanPinBean.ObjBean> beanList) {
            this.mContext = mContext;
            this.beanList = beanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_chanpin_detail, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The whole-row handler is attached only when a listener has been set; it reads
            // getLayoutPosition at click time, not the bind-time position.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

            // Each label is put in front of the raw field value; a null field shows as the text
            // "null", because string concatenation turns null into that word.
            holder.tv_name.setText("型号：" + beanList.get(position).getName());   //        型号：
            holder.tv_caizhi.setText("材质：" + beanList.get(position).getMaterial());//        材质：
            holder.tv_guige.setText("规格：" + beanList.get(position).getSpec());//        规格：
            holder.tv_dongzai.setText("动载：" + beanList.get(position).getDynamic());//        动载：
            holder.tv_num.setText("数量：" + beanList.get(position).getCount());
            holder.tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to choose the entry handed to the
                    // detail screen.
                    ChanPinDetailActivity.intent(beanList.get(position));
                }
            });
            holder.tv_zulin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the booking screen in lease mode; no data from this row is passed
                    // along.
                    BookActivity.intent(BookActivity.TYPE_LEASE);
                }
            });
            GlideUtils.loadImageView(mContext, beanList.get(position).getImage(), R.mipmap.ic_logo_login, holder.img);
        }

        @Override
        public int getItemCount() {
            // The count reads the shared list directly, so it drops to 0 right after the clear in
            // initData.
            return beanList.size();
        }

        /**
         * Looks up the row's views once per holder, so binding can set them without repeated
         * findViewById calls.
         */
        public class MyViewHolder extends BaseRecyclerViewHolder {

            private ImageView img;

            private TextView tv_name;
            private TextView tv_caizhi;
            private TextView tv_guige;
            private TextView tv_dongzai;

            private TextView tv_num;
            private TextView tv_detail;
            private TextView tv_zulin;

            public MyViewHolder(View view) {
                super(view);

                tv_name = view.findViewById(R.id.tv_name);
                tv_caizhi = view.findViewById(R.id.tv_caizhi);
                tv_guige = view.findViewById(R.id.tv_guige);
                tv_dongzai = view.findViewById(R.id.tv_dongzai);
                img = view.findViewById(R.id.img);
                tv_num = view.findViewById(R.id.tv_num);
                tv_detail = view.findViewById(R.id.tv_detail);
                tv_zulin = view.findViewById(R.id.tv_zulin);
            }
        }
    }

}
