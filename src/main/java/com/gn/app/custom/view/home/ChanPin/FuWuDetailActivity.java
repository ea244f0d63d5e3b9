/*
 * Shows a plain service text under a "服务详情" title. intent() stores the text in the static fuWuText
 * field and then opens this screen, and initData() reads the field back. The text must therefore
 * be set before the activity starts.
 */
package com.gn.app.custom.view.home.ChanPin;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gn.app.custom.R;

import sky.core.SKYActivity;
import sky.core.SKYBuilder;
import sky.core.SKYHelper;
import sky.core.SKYIDisplay;

public class FuWuDetailActivity extends SKYActivity<FuBiz> {

    /**
     * The text is passed through a static field, not the intent. The last intent() call wins for
     * every later instance.
     */
    private static String fuWuText;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tv_content;

    public static final void intent(String text) {
        fuWuText = text;
        SKYHelper.display(SKYIDisplay.class).intent(FuWuDetailActivity.class);
    }

    @Override
    protected SKYBuilder build(SKYBuilder initialSKYBuilder) {
        initialSKYBuilder.layoutId(R.layout.activity_detail);
        initialSKYBuilder.toolbarLayoutId(R.layout.layout_title_common_back);
        initialSKYBuilder.swipBackIsOpen(true);
        return initialSKYBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("服务详情");

        // Prefixes two ideographic spaces as a first-line indent. A null fuWuText would appear as
        // "null".
        tv_content.setText("\u3000\u3000"+fuWuText);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        close();
    }
}
