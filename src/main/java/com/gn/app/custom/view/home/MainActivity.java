/*
 * Host screen with a bottom RadioGroup that switches between two fragments, home (HomeNewFragment)
 * and mine (MineFragment), inside one container by hiding and showing them. On setup it makes the
 * status bar transparent, registers the update manager, runs an update check and queries the push
 * alias and tags, then adds the home fragment. It also receives activity results for picking and
 * cropping an image: the picked image is sent to a square crop, and the cropped file's path is
 * uploaded through MineBiz.
 */
package com.gn.app.custom.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gn.app.custom.R;
import com.gn.app.custom.helper.CommonHelper;
import com.gn.app.custom.helper.third.JPushMessage;
import com.gn.app.custom.util.UriTofilePath;
import com.gn.app.custom.view.hall.GoodsHallFragment;
import com.gn.app.custom.view.home.join.JoinActivity;
import com.gn.app.custom.view.mine.MineBiz;
import com.gn.app.custom.view.mine.MineFragment;
import com.pgyersdk.update.PgyUpdateManager;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class MainActivity extends SKYActivity<MainBiz> implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.mian_radiogroup)
    RadioGroup mianRadiogroup;
    /**
     * Index 0 is the home fragment and index 1 is the mine fragment. These positions must match
     * the values that onCheckedChanged stores in index.
     */
    private Fragment[] fragments;
    private Fragment mCurrentFragment;
    /**
     * index is the tab that was asked for and currentTabIndex is the tab now shown. Both start at
     * 0, because initData adds and shows fragments[0].
     */
    private int index = 0;
    private int currentTabIndex = 0;
    private GoodsHallFragment goodsHallFragment;
    private HomeNewFragment homeFragment;
    private MineFragment mineFragment;

    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(MainActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_main);
        initialSKYBuilder.tintIs(true);
        initialSKYBuilder.tintColor(R.color.transparent);
        initialSKYBuilder.tintFitsSystem(false);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Android 5.0 and above get a fully transparent status bar drawn over by the content;
        // Android 4.4 falls back to the translucent flag; older versions leave the status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clear the translucent status bar flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lay out behind the status bar and use dark status bar icons
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        new PgyUpdateManager.Builder().register();
        checkUpdate();
        JPushInterface.getAlias(this, JPushMessage.MSG_QUERY_ALIAS);
        JPushInterface.getAllTags(this, JPushMessage.MSG_QUERY_TAG);

        homeFragment = new HomeNewFragment();

        mineFragment = new MineFragment();
        fragments = new Fragment[]{homeFragment, mineFragment};
        // Only the home fragment is added here. The mine fragment is added the first time its tab
        // is chosen.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_home_container, fragments[index])
                .show(fragments[index]).commit();
        mianRadiogroup.setOnCheckedChangeListener(this);
    }

    /**
     * Does nothing when the requested tab is already shown. Otherwise it hides the current
     * fragment, adds the target if it was never added, shows it, and records it as current. For
     * example, the first switch from 0 to 1 hides home, adds mine, shows it and sets
     * currentTabIndex to 1; switching back only hides and shows.
     */
    public void fragmentControl() {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fl_home_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            currentTabIndex = index;
        }
    }

    @OnClick(R.id.main_ll_3)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_ll_3:
                JoinActivity.intent();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // IDs other than the two radio buttons leave index unchanged and switch nothing.
        switch (checkedId) {
            case R.id.main_radio_1:
                index = 0;
                fragmentControl();
                break;
            case R.id.main_radio_2:
                index = 1;
                fragmentControl();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    public void checkUpdate() {
        CommonHelper.version().checkUpdate(true, this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picked image is the first entry of the picker result. It is cropped to a 1:1
            // ratio into a file in the cache directory, and that crop's own result comes back
            // through the branch below.
            if (requestCode == 222) {//选择图片并进行裁剪
                List<Uri> SELECT = Matisse.obtainResult(data);
                Uri source = SELECT.get(0);
                Uri destination = Uri.fromFile(new File(getCacheDir(), " FrontIDCard.jpg"));
                UCrop.of(source, destination)
                        .withAspectRatio(1, 1)
                        .start(this);
            } else if (requestCode == UCrop.REQUEST_CROP) {//裁剪图片并提交到服务器
                Uri resultUri = UCrop.getOutput(data);
                // A crop result with no output URI only shows an error toast; otherwise the URI is
                // turned into a file path and uploaded.
                if (resultUri != null) {
                    String path = UriTofilePath.getFilePathByUri(this, resultUri);
                    CommonHelper.biz(MineBiz.class).uploadPic(path);
                } else {
                    CommonHelper.toast().show("路径返回错误");
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            CommonHelper.toast().show("裁剪失败");
        }
    }
}
