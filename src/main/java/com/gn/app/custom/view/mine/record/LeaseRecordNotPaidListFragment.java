/*
 * Lists lease records between a chosen start and end time, with pull-to-refresh and load-more
 * driven by LeaseRecordNotPaidListBiz. One time picker serves both date labels, and pickTarget
 * decides whether a picked date fills start or end. Picking a date only updates the label and
 * field; the list is fetched again through search, the reload buttons, pull-to-refresh or the
 * first load() in initData. The biz calls back setData for a new first page, addNextData for each
 * further page and closeRefresh on failure.
 */
package com.gn.app.custom.view.mine.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gn.app.custom.R;
import com.gn.app.custom.common.loadmore.LoadMoreUtils;
import com.gn.app.custom.common.loadmore.LoadmoreState;
import com.gn.app.custom.model.LeaseModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.record.adapter.LeaseRecordListAdapter;

import java.util.Date;
import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class LeaseRecordNotPaidListFragment extends SKYFragment<LeaseRecordNotPaidListBiz> implements SKYRefreshListener {
    private TimePickerView pvBookTime = null;
    // "0": picker sets the start time, "1": picker sets the end time
    private String pickTarget = "0";
    /**
     * Set by the picker as text from StringUtil.getFormateDatetime; null until a date is picked,
     * and passed to the biz as they are.
     */
    private String start, end;
    @BindView(R.id.startime)
    TextView startime;
    @BindView(R.id.entime)
    TextView entime;

    public static final LeaseRecordNotPaidListFragment getInstance() {
        LeaseRecordNotPaidListFragment fragment = new LeaseRecordNotPaidListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.layout_common_list);
        builder.recyclerviewId(R.id.rv_common);
        builder.tintIs(true);
        builder.tintColor(R.color.transparent);
        builder.tintFitsSystem(false);
        builder.layoutEmptyId(R.layout.layout_empty);
        builder.layoutHttpErrorId(R.layout.layout_http_error);
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new LeaseRecordListAdapter(this, "1"));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return builder;
    }

    @Override
    protected void initData(Bundle data) {
        // This first fetch runs before any date can be picked, so start and end are still null
        // here.
        load();
        pvBookTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (pickTarget.equals("0")) {
                    startime.setText(StringUtil.getFormateDatetime(date));
                    start = StringUtil.getFormateDatetime(date);
                } else if (pickTarget.equals("1")) {
                    entime.setText(StringUtil.getFormateDatetime(date));
                    end = StringUtil.getFormateDatetime(date);
                }
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setRangDate(null, null).build();
    }

    public void setData(List<LeaseModel.ListBean> datas, int state) {
        swipRefesh().setRefreshing(false);
        showContent();
        // Replaces every row, including the trailing null that the biz appended to the first page.
        adapter().setItems(datas);
        setLoadMoreState(state);
    }

    public void addNextData(List<LeaseModel.ListBean> modelList, int state) {
        // Inserts just before the last row so the trailing null stays at the end; with 11 rows,
        // the new rows start at index 10.
        adapter().addList(adapter().getItemCount() - 1, modelList);
        setLoadMoreState(state);
    }

    public void setLoadMoreState(int state) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), state);
    }

    @Override
    public boolean onScrolledToBottom() {
        // Once the adapter reports NOT_DATA, no request is made; otherwise each scroll to the
        // bottom asks the biz for the next page.
        if (adapter() != null && adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        }
        biz().loadNextData(start, end);
        return false;
    }

    @Override
    public void onRefresh() {
        biz().loadData(start, end);
    }

    public void load() {
        showContent();
        // The spinner is turned on here and turned off again by setData or closeRefresh when the
        // biz answers.
        swipRefesh().setRefreshing(true);
        biz().loadData(start, end);
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }

    @OnClick({R.id.startime, R.id.entime, R.id.tv_http_reload, R.id.tv_search, R.id.tv_empty_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startime:
                // Set before showing, because the one shared picker callback reads it to choose
                // which field to fill.
                pickTarget = "0";
                if (!pvBookTime.isShowing()) {
                    pvBookTime.show();
                }
                break;
            case R.id.entime:
                pickTarget = "1";
                if (!pvBookTime.isShowing()) {
                    pvBookTime.show();
                }
                break;
            case R.id.tv_search:
                load();
                break;
            case R.id.tv_http_reload:
                load();
                break;
            case R.id.tv_empty_reload:
                load();
                break;
        }
    }
}
