/*
 * A photo picker screen with a three-column grid of device images, a pop-up folder list, a
 * selection counter and a finish button. initData checks the camera and storage permissions first.
 * SelectPhotoBiz then loads the media store on a background worker and hands the images and
 * folders back through setInitData. Picking a folder comes back through setFolderData, and the biz
 * drives the counter through showSelectCount and hideSelectCount. Camera results reach
 * onActivityResult, go to the biz, and return as notifySystemPhoto. The launch bundle is kept in
 * mData so loading can resume once a permission request is answered.
 */
package com.gn.app.custom.common.view.photo.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;
import com.gn.app.custom.common.view.photo.adapter.PhotoAdapter;
import com.gn.app.custom.common.view.photo.adapter.PhotoFolderAdapter;
import com.gn.app.custom.common.view.photo.model.PhotoFolder;
import com.gn.app.custom.common.view.photo.model.PhotoImage;
import com.gn.app.custom.helper.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

/**
 * 图片选择
 */
public class SelectPhotoActivity extends SKYActivity<SelectPhotoBiz> {

    public static final String EXTRA_RESULT = "select_result";
    /**
     * Paths the caller has already selected. intent stores them only when the list is non-empty,
     * and loadAllPhoto turns any path the media store lacks into a draft folder.
     */
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    /**
     * Carries the launch mode. Only TYPE_HEAD changes behavior here, switching the grid to single
     * selection; SelectPhotoBiz also reads it into its type field.
     */
    public static final String KEY_TYPE = "key_type";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_HEAD = 3;
    /**
     * Used here as the permission request code; SelectPhotoBiz uses it for the camera capture
     * request.
     */
    public static final int REQUEST_CAMERA = 200;

    /**
     * Also registered in build as the framework's recycler, so adapter() returns the PhotoAdapter
     * shown in this grid.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    /**
     * Hosts rvBottom as a pop-up menu; switchMenu toggles it and reports whether it is now shown.
     */
    @BindView(R.id.fl_content)
    PopBottomFrameLayout flContent;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_check_count)
    TextView tvCheckCount;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    PhotoFolderAdapter photoFolderAdapter;

    /**
     * Launch bundle kept so onRequestPermissionsResult can start loading with the same default
     * selection once permission is granted.
     */
    private Bundle mData;
    /**
     * Arrow rotations for the folder toggle. Both keep their end state (fillAfter), so the arrow
     * holds its angle until the next toggle.
     */
    Animation rotate180;
    Animation rotate360;


    /**
     * Starts the picker. The title argument is stored under KEY_TYPE, not as display text. With a
     * view, the start is animated from that view; with null, a plain start is used.
     */
    public static void intent(View v, ArrayList<String> resultList, int title) {

        Bundle bundle = new Bundle();
        if (resultList != null && resultList.size() > 0) {
            bundle.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, resultList);
        }

        bundle.putInt(KEY_TYPE, title);


        if (v == null){
            SKYHelper.display(SKYIDisplay.class).intent(SelectPhotoActivity.class, bundle);
        }else{
            SKYHelper.display(SKYIDisplay.class).intentAnimation(SelectPhotoActivity.class, v, bundle);
        }
    }


    /**
     * Sets the layout and makes rv_content the managed recycler, backed by a PhotoAdapter in
     * multi-select mode and laid out vertically three columns wide; tint is turned off.
     */
    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_photoselect);
        builder.recyclerviewId(R.id.rv_content);
        builder.tintIs(false);
        builder.recyclerviewAdapter(new PhotoAdapter(this, PhotoAdapter.TYPE_SELECT_PHOTO));
        builder.recyclerviewGridLayoutManager(RecyclerView.VERTICAL, 3, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {

        // getInt yields 0 when the key is missing, which matches no TYPE_ constant, so the adapter
        // stays in multi-select mode.
        int type = bundle.getInt(KEY_TYPE);

        if (type == TYPE_HEAD){
            ((PhotoAdapter) adapter()).setType(PhotoAdapter.TYPE_SELECT_SINGLE_PHOTO);
        }

        // Stored before checkPermission, because when permission has to be requested, loading
        // restarts later from mData.
        mData = bundle;
        checkPermission(bundle);
        initAnimation();
        initBottomRecyclerView();
        // Finish stays disabled until showSelectCount reports at least one selection.
        rlFinish.setEnabled(false);

    }

    private void initAnimation() {
        rotate180 = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_180);
        LinearInterpolator lin180=new LinearInterpolator();//速度线性渐变
        rotate180.setInterpolator(lin180);
        rotate180.setFillAfter(true);//保持旋转后的效果

        rotate360 = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_360);
        LinearInterpolator lin360=new LinearInterpolator();//速度线性渐变
        rotate360.setInterpolator(lin360);
        rotate360.setFillAfter(true);//保持旋转后的效果
    }

    private void initBottomRecyclerView() {
        rvBottom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        photoFolderAdapter = new PhotoFolderAdapter(this);
        rvBottom.setAdapter(photoFolderAdapter);
        rvBottom.setHasFixedSize(true);

        // The listener handed to flContent toggles the menu and arrow the same way the title bar
        // click does.
        flContent.init(rvBottom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFolder();
            }
        });

    }


    /**
     * Called by the biz after loading. data is the all-photos list, which already begins with the
     * camera tile. The default paths let the grid mark pre-selected items, and foldData fills the
     * folder menu in the same order that loadFolder indexes.
     */
    public void setInitData(List<PhotoImage> data, ArrayList<PhotoFolder> foldData, ArrayList<String> defaultSelectedList) {

        adapter().setItems(data);
        ((PhotoAdapter) adapter()).setDefaultSelected(defaultSelectedList);

        photoFolderAdapter.setItems(foldData);

    }

    /**
     * The title shows the folder's name, and changeFolder toggles the menu (closing it when the
     * pick came from the open list). The grid then switches to that folder's images, which start
     * with a camera tile.
     */
    public void setFolderData(PhotoFolder folder) {
        tvCenter.setText(folder.name);
        changeFolder();
        adapter().setItems(folder.images);
    }

    public void deletePhotoByPosition(int currentItem) {
        ((PhotoAdapter) adapter()).deleteSelect(currentItem);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Shows the count and enables finish; the biz calls this only for sizes above zero.
     */
    public void showSelectCount(int size) {
        tvCheckCount.setText(String.valueOf(size));
        tvCheckCount.setVisibility(View.VISIBLE);
        tvFinish.setTextColor(ContextCompat.getColor(this,R.color.red));
        rlFinish.setEnabled(true);
    }

    public void hideSelectCount() {
        tvCheckCount.setText("");
        tvCheckCount.setVisibility(View.GONE);
        tvFinish.setTextColor(ContextCompat.getColor(this,R.color.font_light));
        rlFinish.setEnabled(false);
    }

    /**
     * Adds a freshly captured photo to the grid and asks the media scanner to index the file. It
     * then calls next(), which ends the screen.
     */
    public void notifySystemPhoto(PhotoImage photoImage, File mTmpFile) {
        ((PhotoAdapter) adapter()).addCameraImage(photoImage);

        // Notify system
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));

        next();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The biz matches REQUEST_CAMERA and owns the temporary file, so the result is handled
        // there.
        biz().resultHandler(requestCode, resultCode, data);
    }

    /**
     * Cancel and finish both end the screen; the center title toggles the folder menu.
     */
    @OnClick({R.id.rl_cancel, R.id.rl_center, R.id.rl_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                onKeyBack();
                break;
            case R.id.rl_center:
                changeFolder();
                break;
            case R.id.rl_finish:
                next();
                break;
        }
    }


    /**
     * Collects the selected paths from the grid and hands them to the biz, whose next closes the
     * screen.
     */
    protected void next() {
        ArrayList<String> arrayList = ((PhotoAdapter) adapter()).getSelectData();
        biz().next(arrayList);
    }

    private void changeFolder() {

        // switchMenu returns the new state. True means the menu just opened and the arrow turns
        // 180; otherwise the second rotation plays.
        boolean isMenuShow = flContent.switchMenu();

        if (isMenuShow){
            ivCenter.startAnimation(rotate180);
        }else{
            ivCenter.startAnimation(rotate360);
        }

    }

    /**
     * Drops the folder adapter and animations when the framework detaches the screen.
     */
    @Override
    protected void detach() {
        super.detach();
        photoFolderAdapter = null;
        rotate180 = null;
        rotate360 = null;
    }


    /**
     * Returning true reports the back key as handled after finishing.
     */
    @Override
    public boolean onKeyBack() {
        finish();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // Only the first result is read, which is READ_EXTERNAL_STORAGE in the order
            // checkPermission requests; an interrupted request delivers none.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                biz().loadAllPhoto(mData);
            } else {
                // Without the grant, loadAllPhoto is never called and the grid stays empty.
                CommonHelper.toast().show("获取权限失败");
            }

        }
    }

    private void checkPermission(Bundle bundle){
        // Loading starts at once only when all three permissions are already held. Otherwise all
        // three are requested together, with storage read listed first so its result lands at
        // index 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            biz().loadAllPhoto(bundle);

        } else {

            String[] arry = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

            ActivityCompat.requestPermissions(this, arry, REQUEST_CAMERA);
        }
    }


}
