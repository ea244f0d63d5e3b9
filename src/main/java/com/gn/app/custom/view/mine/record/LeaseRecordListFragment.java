/*
 * Lease-record list with a date-range search. One shared time picker writes either start or end,
 * depending on timeSelectType, which the start and end text views set before showing the picker.
 * Search, both reload buttons, swipe-to-refresh and scrolling to the bottom all pass the current
 * start and end to LeaseRecordListBiz. Results come back through setData, which replaces the list,
 * and addNextData, which inserts before the trailing null footer. Load-more stops once the
 * adapter's state is NOT_DATA.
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

public class LeaseRecordListFragment extends SKYFragment<LeaseRecordListBiz> implements SKYRefreshListener {


    @BindView(R.id.startime)
    TextView startime;
    @BindView(R.id.entime)
    TextView entime;

    public static final LeaseRecordListFragment getInstance() {
        LeaseRecordListFragment fragment = new LeaseRecordListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.layout_common_list);
        initialSKYBuilder.recyclerviewId(R.id.rv_common);

        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);

        initialSKYBuilder.layoutEmptyId(R.layout.layout_empty);
        initialSKYBuilder.layoutHttpErrorId(R.layout.layout_http_error);

        initialSKYBuilder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        initialSKYBuilder.recyclerviewAdapter(new LeaseRecordListAdapter(this, "0"));

        initialSKYBuilder.recyclerviewColorResIds(R.color.colorAccent);
        initialSKYBuilder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return initialSKYBuilder;
    }

    /**
     * null until a time is picked, so the first load in initData sends no dates.
     */
    private String start;
    private String end;

    private TimePickerView pvBookTime = null;

    @Override
    protected void initData(Bundle bundle) {
        // The list load starts before the picker is built; the picker is needed only when a time
        // field is clicked.
        load();
        pvBookTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timeSelectType is set in onViewClicked just before show(), so the same picker
                // fills whichever field was tapped.
                if (timeSelectType.equals("0")) {
                    startime.setText(StringUtil.getFormateDatetime(date));
                    // The same formatted string is shown on screen and sent to the biz.
                    start = StringUtil.getFormateDatetime(date);
                } else if (timeSelectType.equals("1")) {
                    entime.setText(StringUtil.getFormateDatetime(date));
                    end = StringUtil.getFormateDatetime(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, false, false})// type中true代表显示，false为隐藏
                .setRangDate(null, null)
                .build();
    }


    /**
     * Replaces every row, footer included, and stops the spinner that load() started.
     */
    public void setData(List<LeaseModel.ListBean> data, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        //分页数据员抽象
        adapter().setItems(data);
        setLoadMoreState(loadMoreEnum);
    }

    public void addNextData(List<LeaseModel.ListBean> data, int loadMoreEnum) {
        //分页数据抽象
        adapter().addList(adapter().getItemCount() - 1, data);
        setLoadMoreState(loadMoreEnum);
    }


    public void setLoadMoreState(int loadMoreEnum) {
        LoadMoreUtils.changeState(recyclerView(), adapter(), loadMoreEnum);  //数据抽象
    }

    @Override
    public boolean onScrolledToBottom() {
        // state 1: no more pages to load
        if (adapter() != null &&
                adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        }
        // Sends whatever start and end hold at this moment.
        biz().loadNextData(start, end);
        return false;
    }

    //=================================base fragment logic==================================//

    @Override
    public void onRefresh() {
        // Reloads from page 1 with the current dates.
        biz().loadData(start, end);
    }

    public void load() {
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData(start, end);
    }

    public void closeRefresh() {
        swipRefesh().setRefreshing(false);
    }


    // "0": picking the start time, "1": picking the end time
    private String timeSelectType = "0";

    @OnClick({R.id.tv_empty_reload, R.id.tv_http_reload, R.id.startime, R.id.entime, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_empty_reload:
                load();
                break;
            case R.id.tv_http_reload:
                load();
                break;
            // Search only reloads; the picked dates are already stored in start and end.
            case R.id.tv_search:
                load();
                break;
            case R.id.startime:
                timeSelectType = "0";
                // The isShowing check keeps a second tap from showing the picker again while it is
                // open.
                if (!pvBookTime.isShowing()) pvBookTime.show();
                break;
            case R.id.entime:
                timeSelectType = "1";
                if (!pvBookTime.isShowing()) pvBookTime.show();
                break;
        }
    }
}
