/*
 * Fetches the first page of up to six audited entries from a remote page-list endpoint and shows
 * them in a one-column list, re-fetching each time the fragment resumes. The fragment and its
 * inner adapter share one list object: initData clears and refills it from the network callback,
 * then notifies the adapter. setAdapter runs in onCreateView, before onResume calls initData, so
 * the adapter exists when it is first used. Tapping a row opens the detail screen with that
 * entry's code, and the "more" view opens the full list screen.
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

import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.model.MyReleaseModel;
import com.gn.app.custom.Interface.BaseRecyclerViewHolder;
import com.gn.app.custom.Interface.OnItemClickListener;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.view.mine.DirectInformation.InformationDetailActivity;
import com.gn.app.custom.view.mine.DirectInformation.InformationListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZiXunFragment extends Fragment {

    @BindView(R.id.rvOffice)
    RecyclerView rvOffice;
    /**
     * The adapter is handed this same list reference, so clear and addAll here change what it
     * displays, and each change must be followed by notifyDataSetChanged.
     */
    private List<MyReleaseModel.ListBean> beanList = new ArrayList<>();
    /**
     * Set in setAdapter during onCreateView; initData dereferences it, so it must not run before
     * the view is created.
     */
    private ChanPinAdapter mAdapter;

    @BindView(R.id.more)
    TextView more;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.activity_chanpin, null);
        // Binding must come before setAdapter, because that method uses the injected rvOffice.
        ButterKnife.bind(this, view);
        setAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; because initData clears the list first, repeated resumes
        // replace the rows rather than duplicating them.
        initData();
    }

    @OnClick({R.id.more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                InformationListActivity.intent();

                break;
        }
    }


    /**
     * Requests page 1 with rows 6 and auditStatus 1, with isTop sent as an empty value.
     */
    private void initData() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("isTop", "");
        params.put("page", "1");
        params.put("rows", "6");
        params.put("auditStatus", "1");

        // Emptying the list and notifying before the request removes old rows while the new page
        // is loading.
        beanList.clear();
        mAdapter.notifyDataSetChanged();
        OkgoUtils.get("http://www.logistics.example/api/logistics/newsDirect/pageList", params, new MyStringCallback() {


            @Override
            public void onTransformSuccess(String response) {
                MyReleaseModel cb = GsonUtil.gsonIntance().gsonToBean(response, MyReleaseModel.class);
                // A missing or empty list hides the "more" view and adds nothing; otherwise all
                // returned entries are appended, at most six given rows=6.
                if (cb.getList() == null || cb.getList().size() == 0) {
                    more.setVisibility(View.GONE);
                } else {
                    beanList.addAll(cb.getList());
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // Shows the error message as a toast and also hides "more".
                CommonHelper.toast().show(errorBean.message);
                more.setVisibility(View.GONE);
            }
        });
    }


    private void setAdapter() {
        mAdapter = new ChanPinAdapter(getActivity(), beanList);
        // A GridLayoutManager with span count 1 in vertical orientation lays rows out as a single
        // vertical column.
        rvOffice.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        rvOffice.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the shared beanList, so it matches the row the
                // adapter bound from that list.
                InformationDetailActivity.intent(beanList.get(position).getCode());
            }
        });
    }

    /**
     * Inflates one row per entry of the list it is given and binds title, content and image.
     * Clicks are forwarded to the listener set through setOnItemClickListener.
     */
    public class ChanPinAdapter extends RecyclerView.Adapter<ChanPinAdapter.MyViewHolder> {


        private Context mContext;
        Intent intent;
        private OnItemClickListener onItemClickListener;
        /**
         * The initializer is replaced in the constructor by the caller's list, so this adapter
         * reads the fragment's list directly.
         */
        private List<MyReleaseModel.ListBean> beanList = new ArrayList<>();

        public ChanPinAdapter(Context mContext, List<MyReleaseModel.ListBean> beanList) {
            this.mContext = mContext;
            this.beanList = beanList;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated against the parent with attachToRoot false, so the row's layout params
            // apply and RecyclerView attaches the view itself.
            MyViewHolder vh = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_direct_news, parent, false));
            return vh;

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            //绑定数据
            if (onItemClickListener != null) {
                // The click handler is set only if a listener exists at bind time; the fragment
                // sets one right after constructing the adapter, before any rows are bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's position when the click happens instead of using the
                        // captured bind position, so the index reflects the holder's current place
                        // in the layout.
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);

                    }
                });
            }
            holder.tvTitleMy.setText(beanList.get(position).getNews_title());

            holder.tvContent.setText(beanList.get(position).getNews_content());
            // Passes the entry's image value, a logo resource and the target view to GlideUtils.
            GlideUtils.loadImageView(mContext, beanList.get(position).getNews_img(), R.mipmap.ic_logo_login, holder.imageView);

        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }


        /**
         * Looks up the three row views once, at creation, so binding only sets their content.
         */
        public class MyViewHolder extends BaseRecyclerViewHolder {
            private ImageView imageView;
            private TextView tvTitleMy;
            private TextView tvContent;


            public MyViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.image_view);
                tvContent = (TextView) view.findViewById(R.id.tv_content);
                tvTitleMy = (TextView) view.findViewById(R.id.tv_title_my);


            }
        }


    }

}
