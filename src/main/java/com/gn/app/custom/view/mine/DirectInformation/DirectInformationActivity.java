/*
 * Hub screen for the direct-sales information section: it shows a titled page with three rows and
 * a back icon, and sends each tap to the matching screen. The SKY base builds the page from the
 * two layouts given in build, and initData sets the title on the bound TextView. The static intent
 * method is how other screens open this one.
 */
package com.gn.app.custom.view.mine.DirectInformation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class DirectInformationActivity extends SKYActivity<DirectInformationBiz> {


    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_release_list)
    RelativeLayout rlReleaseList;
    @BindView(R.id.rl_release)
    RelativeLayout rlRelease;
    @BindView(R.id.iv_back)
    ImageView      ivBack;

    /**
     * Starts this screen through the SKY display helper with no extras, so callers need no Context
     * or Bundle.
     */
    public static final void intent() {
        SKYHelper.display(SKYIDisplay.class).intent(DirectInformationActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder builder) {
        builder.layoutId(R.layout.activity_directinformation);
        builder.toolbarLayoutId(R.layout.layout_title_common_back);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("直销资讯");
    }

    @OnClick({R.id.rl_collect, R.id.rl_release_list, R.id.rl_release,R.id.iv_back})
    public void onViewClicked(View view) {
        // Every id handled here must also be in the @OnClick list above. An id that is only listed
        // there reaches no case and is ignored, and a case for an id that is not listed is never
        // reached.
        switch (view.getId()) {
            case R.id.rl_collect://我的收藏
                MyCollectListActivity.intent();
                break;
            case R.id.rl_release_list://我的发布
                MyReleaseActivity.intent();
                break;
            case R.id.rl_release://发布资讯
                ReleaseInformationActivity.intent();
                break;
            case R.id.iv_back:
                close();
                break;
        }
    }
}
