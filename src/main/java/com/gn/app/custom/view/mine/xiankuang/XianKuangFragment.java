/*
 * Lists earnings entries (XianModel.ReturnInfo) for a chosen month with pull-to-refresh and
 * load-more, and shows a total in tv_search. The month string in time starts as the current month
 * and is replaced by the picker's choice. Every load, refresh and next-page request passes time to
 * XianKuangListBiz, so picking a month restarts paging from page 1. The biz answers through
 * setData, addNextData, showTotal, showEmpty, showHttpError and closeRefresh. The last list item
 * is the trailing null entry, so later pages go in before it.
 */
package com.gn.app.custom.view.mine.xiankuang;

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
import com.gn.app.custom.model.XianModel;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.mine.adapter.ShouyiAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;
import sky.core.interfaces.SKYRefreshListener;

public class XianKuangFragment extends SKYFragment<XianKuangListBiz> implements SKYRefreshListener {
    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.layout_xiankuang_list);
        builder.toolbarLayoutId(R.layout.layout_test_list);
        builder.recyclerviewId(R.id.rv_common);
        builder.tintIs(true);
        builder.tintColor(R.color.transparent);
        builder.tintFitsSystem(false);
        builder.layoutEmptyId(R.layout.layout_empty);
        builder.layoutHttpErrorId(R.layout.layout_http_error);
        builder.recyclerviewSwipRefreshId(R.id.swipeRefresh, this);
        builder.recyclerviewAdapter(new ShouyiAdapter(this));
        builder.recyclerviewColorResIds(R.color.colorAccent);
        builder.recyclerviewLinearManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return builder;
    }
    /**
     * Month filter shared by every request; the first value is "yyyy-MM" of today, and later
     * values come from StringUtil.getFormateDatetimes.
     */
    String time;
    @Override
    protected void initData(Bundle savedInstanceState) {
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM");
        time=df.format(new Date());
        startime.setText(time);
        // The first load starts before pvBookTime is built; the picker is only needed once
        // startime is tapped.
        load();
        // On selection the label and time are updated together, then load reloads page 1 for the
        // new month.
        pvBookTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
             startime.setText(StringUtil.getFormateDatetimes(date));
             time=StringUtil.getFormateDatetimes(date);
             load();
            }
        }).setType(new boolean[]{true, true,false,false,false,false})// year and month only
                .setRangDate(null,null)
                .build();
    }


    @BindView(R.id.startime)
    TextView startime;

    private TimePickerView pvBookTime = null;


    /**
     * Replaces all items with the first page, which already ends with the biz's null entry.
     */
    public void setData(List<XianModel.ReturnInfo> datas, int loadMoreEnum) {
        swipRefesh().setRefreshing(false);
        showContent();
        adapter().setItems(datas);
        setLoadMoreState(loadMoreEnum);
    }

    @BindView(R.id.tv_search)
    TextView tv_search;

    public void showTotal(double total){
        // String concatenation prints the double as Java formats it, e.g. 12.5 becomes "12.5" and
        // 12 becomes "12.0".
        tv_search.setText(total+"");
    }


    public void addNextData(List<XianModel.ReturnInfo> modelList, int loadMoreEnum){
        // Inserts before the trailing entry so it stays the last item.
        adapter().addList(adapter().getItemCount()-1,modelList);
        setLoadMoreState(loadMoreEnum);
    }
    public void setLoadMoreState(int loadMoreEnum) {
        LoadMoreUtils.changeState(recyclerView(), adapter(),loadMoreEnum);
    }

    /**
     * No request once the adapter is in NOT_DATA; otherwise asks for the next page of the current
     * month.
     */
    @Override
    public boolean onScrolledToBottom() {
        // state 1: nothing more to load
        if (null != adapter() && adapter().getState() == LoadmoreState.NOT_DATA) {
            return false;
        }
        biz().loadNextData(time);
        return false;
    }

    @Override
    public void onRefresh() {
        biz().loadData(time);
    }

    public void load() {
        showContent();
        swipRefesh().setRefreshing(true);
        biz().loadData(time);
    }
    public void closeRefresh(){
        swipRefesh().setRefreshing(false);
    }
    @OnClick({R.id.tv_empty_reload, R.id.tv_http_reload, R.id.startime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startime:
                // The isShowing check keeps repeated taps from showing the picker again while it
                // is open.
                if (!pvBookTime.isShowing()){
                    pvBookTime.show();
                }
                break;
            case R.id.tv_empty_reload:
                load();
                break;
            case R.id.tv_http_reload:
                load();
                break;
        }
    }
}
