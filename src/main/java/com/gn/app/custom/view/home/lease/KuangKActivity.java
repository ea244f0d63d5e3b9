/*
 * Shows the trays for the user's current shipment site in a plain RecyclerView. Each onResume runs
 * initData, which empties the shared list and sends an HTTP GET with the site code and a barcode
 * filter. On success it parses the reply with Gson, refills the list and gives the adapter a new
 * list built from it; on failure it only shows a toast.
 */
package com.gn.app.custom.view.home.lease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gn.app.custom.Bean.CCBaseActivity;
import com.gn.app.custom.Bean.ErrorBean;
import com.gn.app.custom.model.TrayModel;
import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.util.GsonUtil;
import com.gn.app.custom.util.MyStringCallback;
import com.gn.app.custom.util.OkgoUtils;
import com.gn.app.custom.view.home.lease.adapter.TrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sky.core.SKYActivity;

public class KuangKActivity extends CCBaseActivity {

    @BindView(R.id.rv_common)
    RecyclerView rv1;
     String text ="";
    /**
     * Holds only the rows from the latest reply. It is emptied when a request starts, not when the
     * reply arrives.
     */
    private List<TrayModel.TrayInfo> list=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuangk);
        ButterKnife.bind(this);
        rv1.setLayoutManager(new LinearLayoutManager(this));
        // The rows need no SKY screen behind them.
        rv1.setAdapter(new TrayAdapter((SKYActivity) null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen. The barcode filter comes from the text field,
        // which starts as an empty string.
        initData(text);
    }

    private void initData(String text) {
        list.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("currentSite", CommonHelper.user().getShipmentCode());
        params.put("barCode_like",text);
        OkgoUtils.get("http://www.logistics.example/api/logistics/tray/list", params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
             TrayModel  kk=GsonUtil.gsonIntance().gsonToBean(result,TrayModel.class);
             // A reply without a list leaves the list empty, so the adapter is given an empty list
             // and shows no rows.
             if (kk.getList()!=null){
                 list.addAll(kk.getList());
             }
             // A copy, so the clear on the next resume leaves the rows on screen until new ones come.
             ((TrayAdapter) rv1.getAdapter()).setItems(new ArrayList<>(list));
            }

            @Override
            public void onTransformError(ErrorBean err) {
                // The adapter is not touched here, so rows from the last successful load stay
                // visible even though the list was already cleared.
                CommonHelper.toast().show(err.message);
            }
        });
    }

}
