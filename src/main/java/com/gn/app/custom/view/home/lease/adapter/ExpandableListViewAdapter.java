/*
 * Shows a two-level list of PiliangBean.ListBean groups: each group header shows the type name and
 * type count, and each child row shows one tray's bar code and display status. Tapping a child's
 * detail area passes that tray's bar code to PiLiangListActivity.intent. Group and child views are
 * recycled through holder objects stored in each view's tag, so findViewById runs only when a view
 * is first inflated. Every method reads the constructor's list by position on each call, so all
 * counts and rows follow its current contents.
 */
package com.gn.app.custom.view.home.lease.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn.app.custom.Bean.PiliangBean;
import com.gn.app.custom.Interface.OnItemClickListener;
import com.gn.app.custom.R;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.piliang.PiLiangListActivity;

import java.util.List;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the caller's list by reference. Group position indexes this list, and child position
     * indexes that group's getTypeTrays() list.
     */
    private List<PiliangBean.ListBean> dataBeans;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    public ExpandableListViewAdapter(Context mContext, List<PiliangBean.ListBean> dataBeans){
        this.mContext=mContext;
        this.dataBeans=dataBeans;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener=listener;
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions inside a group, so the same id appears in several groups;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildHolder childholder;
        // A recycled view already carries the ChildHolder that was set as its tag when it was
        // inflated below.
        if(convertView != null){
            view = convertView;
            childholder = (ChildHolder) view.getTag();
        }else{
            view = View.inflate(mContext, R.layout.item_classifythree,null);
            childholder = new ChildHolder();
            childholder.tv_name3=view.findViewById(R.id.tv_item_classifythree_name3);
            childholder.ll_xiangqing=view.findViewById(R.id.ll_xiangqing);
            childholder.tv_status=view.findViewById(R.id.tv_status);
            view.setTag(childholder);
        }
        // Text and colours are rewritten on every bind, because a recycled row still shows the
        // previous tray's values.
        childholder.tv_name3.setText(dataBeans.get(groupPosition).getTypeTrays().get(childPosition).getBarCode());
        int status=dataBeans.get(groupPosition).getTypeTrays().get(childPosition).getStatus();
        childholder.tv_status.setText(StringUtil.getDisplayTrayStatus(status));
        // Status -2 turns both texts red. The else branch must reset them to black, or a recycled
        // red row would stay red for a tray with a different status.
        if (status==-2){
            childholder.tv_name3.setTextColor(mContext.getResources().getColor(R.color.red));
            childholder.tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
        }else {
            childholder.tv_name3.setTextColor(mContext.getResources().getColor(R.color.black));
            childholder.tv_status.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // A new listener replaces the old one on each bind. It captures the final positions and
        // reads the bar code at click time, so it uses whatever tray sits at those positions when
        // the click happens.
        childholder.ll_xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PiLiangListActivity.intent(dataBeans.get(groupPosition).getTypeTrays().get(childPosition).getBarCode());
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The ceiling of a whole-number double is the number itself, so the result is the tray
        // count: 3 trays give 3.0, then 3 children.
        return (int) Math.ceil((dataBeans.get(groupPosition).getTypeTrays().size() * 1.0));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeans.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataBeans.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        GroupHolder groupholder;
        // As with children, a recycled group view reuses the GroupHolder stored in its tag.
        if(convertView != null){
            view = convertView;
            groupholder = (GroupHolder) view.getTag();
        }else{
            view = View.inflate(mContext, R.layout.item_classifytwo,null);
            groupholder = new GroupHolder();
            groupholder.tv_catename=view.findViewById(R.id.tv_classifytwo_name);
            groupholder.recyclerView=view.findViewById(R.id.rv_classifytwo);
            groupholder.num=view.findViewById(R.id.num);
            view.setTag(groupholder);
        }
        groupholder.tv_catename.setText(dataBeans.get(groupPosition).getTypeName());
        // The header number comes from getTypeCount(), not from the tray list size. It is turned
        // into text by concatenation because an int passed to setText would be read as a resource
        // id.
        groupholder.num.setText(dataBeans.get(groupPosition).getTypeCount()+"");
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Caches the header's view lookups for reuse, filled once when item_classifytwo is inflated.
     */
    static class GroupHolder{
        private TextView tv_catename;
        private TextView num;
        private RecyclerView recyclerView;
    }
    /**
     * Caches a child row's view lookups, filled once when item_classifythree is inflated.
     */
    static class ChildHolder{
        private TextView tv_name3;
        private LinearLayout ll_xiangqing;
        private TextView tv_status;
    }
}
