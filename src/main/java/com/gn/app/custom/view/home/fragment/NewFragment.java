/*
 * Shows a single-column news list of up to the first page of items fetched from the server, each
 * row with a time, a title rendered from HTML and an image. onCreateView binds views, builds the
 * adapter and registers a row-click listener that opens the detail screen with the tapped item's
 * code. Each onResume clears the list and reloads it. The more link opens the full news screen and
 * is hidden when a load fails or returns nothing. The fragment and adapter share one list object,
 * so fragment changes show after a notify.
 */
package com.gn.app.custom.view.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.model.NewsModel;
import com.gn.app.custom.Interface.BaseRecyclerViewHolder;
import com.gn.app.custom.Interface.OnItemClickListener;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.GlideUtils;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.view.home.news.NewShouDetailActivity;
import com.gn.app.custom.view.home.news.NewsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFragment extends Fragment {

    @BindView(R.id.rvOffice)
    RecyclerView rvOffice;
    /**
     * Shared by reference with mAdapter and read again by the row-click listener to find the
     * tapped item's code.
     */
    private List<NewsModel.NewsInfo> beanList = new ArrayList<>();
    private ChanPinAdapter mAdapter;
    @BindView(R.id.more)
    TextView more;

    public NewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout_* attributes are not applied; the returned view is
        // attached by the fragment machinery.
        View view = inflater.inflate(R.layout.activity_chanpin, null);
        // Must run before setAdapter, which uses rvOffice.
        ButterKnife.bind(this, view);
        setAdapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, for example after coming back from a news detail screen.
        initData();
    }

    @OnClick({R.id.more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                NewsActivity.intent();
                break;
        }
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("newsType", "");
        params.put("page", "1");
        // Requests page 1 with 6 rows.
        params.put("rows", "6");
        // Clearing and notifying before the asynchronous call removes stale rows at once.
        beanList.clear();
        mAdapter.notifyDataSetChanged();
        OkgoUtils.get("http://www.api.example/api/logistics/news/getNewsList", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                NewsModel cb = GsonUtil.gsonIntance().gsonToBean(json, NewsModel.class);
                // A null or empty list hides the more link; otherwise the items are added and the
                // view redrawn.
                if (cb.getList() == null || cb.getList().size() == 0) {
                    more.setVisibility(View.GONE);
                } else {
                    beanList.addAll(cb.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                CommonHelper.toast().show(errorBean.message);
                // On failure the link is hidden as well as the server message being toasted.
                more.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        mAdapter = new ChanPinAdapter(getActivity(), beanList);
        // One span with vertical orientation gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        rvOffice.setLayoutManager(layoutManager);
        rvOffice.setAdapter(mAdapter);
        // Set here, so each bound row gets a whole-row click handler; the position passed in comes
        // from getLayoutPosition at tap time.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the item's code goes to the detail screen, which then has what it needs to
                // load the full article.
                NewShouDetailActivity.intent(beanList.get(position).getCode());
            }
        });
    }

    /**
     * The constructor replaces the field's initial ArrayList with the fragment's list, so both
     * read the same items.
     */
    public class ChanPinAdapter extends RecyclerView.Adapter<ChanPinAdapter.MyViewHolder> {
        private List<NewsModel.NewsInfo> beanList = new ArrayList<>();
        private Context mContext;
        Intent intent;
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public ChanPinAdapter(Context mContext, List<NewsModel.NewsInfo> beanList) {
            this.mContext = mContext;
            this.beanList = beanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Because the fragment always sets a listener in setAdapter, this branch attaches a
            // row click on every bind.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

            holder.tvTime.setText(beanList.get(position).getCreate_time());
            // Html.fromHtml turns markup in the title into styled text, e.g. a bold tag renders as
            // bold rather than showing the tags.
            holder.tvContent.setText(Html.fromHtml(beanList.get(position).getNews_title()));
            // Loads the item's image into ivGoods through GlideUtils, which also receives the
            // ic_logo_login mipmap.
            GlideUtils.loadImageView(mContext, beanList.get(position).getNews_img(), R.mipmap.ic_logo_login, holder.ivGoods);
        }

        @Override
        public int getItemCount() {
            // Size of the shared list, so 0 between the clear and a successful reply.
            return beanList.size();
        }

        /**
         * Finds the three row views once per holder for reuse on each bind.
         */
        public class MyViewHolder extends BaseRecyclerViewHolder {

            private ImageView ivGoods;
            private TextView tvTime;
            private TextView tvContent;

            public MyViewHolder(View view) {
                super(view);
                ivGoods = view.findViewById(R.id.iv_goods);
                tvContent = view.findViewById(R.id.tv_content);
                tvTime = view.findViewById(R.id.tv_time);
            }
        }
    }

}
