package com.gn.app.custom.display;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.View;

import com.gn.app.custom.common.view.photo.model.DisplayModel;

import sky.core.SKYDisplay;

public class CommonDisplay extends SKYDisplay implements CommonIDisplay {

    // api>5.0的图片共享动画
    @Override
    public void intentSceneTransitionAnimation(@NonNull Class clazz, @NonNull Bundle bundle, DisplayModel... skyDisplayModel) {
        // With no current activity there is nothing to start from, and a null model array gives no
        // shared view, so both cases just return.
        if (activity() == null || skyDisplayModel == null) {
            return;
        }
        Pair<View, String>[] pairs = new Pair[skyDisplayModel.length];
        for (int i = 0; i < skyDisplayModel.length; i++) {
            pairs[i] = Pair.create(skyDisplayModel[i].first, skyDisplayModel[i].second);
        }

        ActivityOptions options = null;
        // makeSceneTransitionAnimation exists only from API 21. Below that, options stays null and
        // the activity starts without a transition, as it does with no model. Only the first
        // model's view is shared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && skyDisplayModel.length > 0) {
            options = ActivityOptions.makeSceneTransitionAnimation(activity(), skyDisplayModel[0].first, "avator");
        }

        Intent intent = new Intent(activity(), clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity().startActivity(intent, options != null ? options.toBundle() : null);
    }
}
