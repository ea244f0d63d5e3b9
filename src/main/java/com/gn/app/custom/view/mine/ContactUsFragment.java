/*
 * Shows the company's contact details and marks its location on a Baidu map. initData takes the
 * map from the bound MapView before anything else uses it. The reload tap asks ContactUsBiz for
 * data, and showInfo fills the three text fields and drops a marker from the received coordinates.
 * The map's resume, pause and destroy steps follow the fragment's own.
 */
package com.gn.app.custom.view.mine;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.gn.app.custom.R;
import com.gn.app.custom.model.CompanyModel;
import com.gn.app.custom.util.CommonUtil;

import sky.core.SKYBuilder;
import sky.core.SKYFragment;

public class ContactUsFragment extends SKYFragment<ContactUsBiz> {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.bd_map)
    MapView bdMap;
    /**
     * Stays null until initData runs, so addMarker and showInfo must not be called before that.
     */
    private BaiduMap mBaiduMap = null;

    public static final ContactUsFragment getInstance() {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.fragment_contact_us);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must run before addMarker, which dereferences mBaiduMap without a check.
        mBaiduMap = bdMap.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // keep the parent from stealing map gestures
                bdMap.getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    @OnClick(R.id.tv_contact_reload)
    public void onViewClicked() {
        biz().getData();
    }

    public void addMarker(double lat,double lng) {
        LatLng point = new LatLng(lat, lng);

        BitmapDescriptor bmpd = BitmapDescriptorFactory.fromResource(
                R.mipmap.ic_map_marker);

        OverlayOptions option = new MarkerOptions().position(point).icon(bmpd);
        // Overlays are only ever added here, never cleared, so calling showInfo again after a
        // reload adds a second marker at the new point.
        mBaiduMap.addOverlay(option);

        // Centres the camera on the new marker at zoom level 12, so the view follows the most
        // recent call.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(point, 12.0f);
        mBaiduMap.setMapStatus(msu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView has to be told about each lifecycle step so it can start, suspend and release
        // its rendering together with the fragment.
        bdMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        bdMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bdMap.onDestroy();
    }

    public void showInfo(CompanyModel.CompanyInfo obj) {
        // The content state is switched on first, and the text views and marker are filled in
        // afterwards.
        showContent();
        tvAddress.setText(obj.address);
        tvPhone.setText(obj.phone);
        tvEmail.setText(obj.email);
        addMarker(obj.latitude,obj.longitude);
    }

    @OnClick(R.id.tv_phone)
    public void tel() {
        CommonUtil.telCustomerService();
    }
}
