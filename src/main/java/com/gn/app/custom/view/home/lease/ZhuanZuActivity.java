/*
 * Scan screen that builds a list of trays from barcodes, plus a group list for an
 * ExpandableListView. Tray types are fetched asynchronously in onCreate, and until that response
 * arrives getTrayType returns null, so each scan is rejected as unsupported. Each accepted scan
 * maps the barcode to a type through StringUtil.getTrayType and the loaded types, and is checked
 * against earlier scans by barcode and type name. It is then appended to trays, a group entry is
 * added to datas, and the groups are expanded.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gn.app.custom.Bean.CCBaseActivity;
import com.gn.app.custom.Bean.CateChildren;
import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.ScanManage;
import com.gn.app.custom.model.TrayTypeModel;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.util.StringUtil;
import com.gn.app.custom.view.home.lease.adapter.ExpandableListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhuanZuActivity extends CCBaseActivity {
    /**
     * Receives one group entry for each accepted scan, added through getlist.
     */
    List<CateChildren> datas;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    //周转筐
    List<CateChildren.DataBean.RecordsBean> trays=null;
    //周转筐类型
    private List<TrayTypeModel.TrayTypeInfo> trayTypes=null;
    private ExpandableListViewAdapter mAdapter;
    CateChildren.DataBean cc = new CateChildren.DataBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_sublease);
        ButterKnife.bind(this);
        // Both lists are created before the scanner is set up, because its callback reads and
        // appends to them.
        trays = new ArrayList<>();
        datas = new ArrayList<>();
        //初始化扫描插件
        CommonHelper.scan().init(new ScanManage.Callback() {
            @Override
            public void onScanSucceed(String code) {
                // getTray already shows a toast for an unsupported code, so a null result simply
                // ends the callback.
                CateChildren.DataBean.RecordsBean mo = getTray(code);
                CateChildren cd = new CateChildren();
                if (mo == null) {
                    return;
                }
                if (findTray(code, mo.getType_name()) == null) {
                    trays.add(mo);
                    getlist(mo.getType_name());
                } else {
                    CommonHelper.toast().show("条码已存在");
                }
            }
        });

        loadTrayTypes();
    }

    private void getlist(String names) {
        CateChildren cd = new CateChildren();
        cd.setName(names);
        CateChildren temp = findWeightbean(cd);
        if (temp==null) {
            datas.add(cd);
        } else {
            cd.setName("");
            datas.add(cd);
        }
        // Expands each group index up to the list view's current count, so the new entries are
        // shown open.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * A linear search for an exact name match returns the first matching entry, or null.
     */
    private CateChildren findWeightbean(CateChildren cd) {
        CateChildren result = null;
        for (CateChildren temp : datas) {
            if (cd.getName().equals(temp.getName())) {
                result = temp;
                break;
            }
        }
        return result;
    }


    /**
     * 根据输入的条码返回tray 库存类型  bar_code
     * @param code
     * @return
     */
    public CateChildren.DataBean.RecordsBean getTray(String code) {
        // The type key is derived from the barcode by StringUtil.getTrayType, and an empty key
        // means the format is not recognised.
        String trayType= StringUtil.getTrayType(code);
        if(TextUtils.isEmpty(trayType)){
            CommonHelper.toast().show("不支持的条码");
            return null;
        }

        TrayTypeModel.TrayTypeInfo typeInfo=getTrayType(trayType);
        if(typeInfo==null){
            CommonHelper.toast().show("不支持的条码");
            return null;
        }
        // Only the type code, type name and barcode are filled in; the other fields of the record
        // keep their defaults.
        CateChildren.DataBean.RecordsBean trayInfo=new CateChildren.DataBean.RecordsBean();
        trayInfo.type_code=typeInfo.checkCode;
        trayInfo.type_name=typeInfo.name;
        trayInfo.bar_code=code;
        return trayInfo;
    }
    /**
     * Matches on checkCode, the same value that getTray copies into type_code.
     */
    public TrayTypeModel.TrayTypeInfo getTrayType(String type){
        //类型尚未加载成功
        if(trayTypes==null)
            return null;
        for(TrayTypeModel.TrayTypeInfo info:trayTypes){
            if(info.checkCode.equals(type))
                return info;
        }
        return null;
    }


    /**
     * 加载周转筐类型
     */
    public void loadTrayTypes(){
        HashMap<String,String> params=new HashMap<>();
        OkgoUtils.get("http://www.tray-service.example/api/logistics/trayType/findAll",
                params,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String s) {//s为返回的json字符串
                        TrayTypeModel mo=GsonUtil.gsonIntance().gsonToBean(s,TrayTypeModel.class);
                        // Only a SUCCESS reply stores the types; any other reply leaves trayTypes
                        // as it was, so scans stay rejected while it is null.
                        if(mo.returnCode.equals("SUCCESS")){
                            //获取成功
                            trayTypes = mo.obj;
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                    }
                });
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick(R.id.tv_scan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                // Starts the scanner for this activity; results come back through the callback
                // registered in onCreate.
                CommonHelper.scan().startScan(this);
                break;
        }
    }

    public CateChildren.DataBean.RecordsBean findTray(String code,String name){
        if(trays.size()>0){
            for(CateChildren.DataBean.RecordsBean mo:trays){
                // Both barcode and type name must match, and since the type is derived from the
                // barcode, a repeated barcode always counts as a duplicate.
                if(mo.bar_code.equals(code)&&mo.type_name.equals(name)){
                    return mo;
                }
            }
        }
        return null;
    }
}
