/*
 * Declares the shared-element activity launch, and the Impl annotation names CommonDisplay as the
 * class that carries it out.
 */
package com.gn.app.custom.display;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.gn.app.custom.common.view.photo.model.DisplayModel;

import sky.Impl;
import sky.core.SKYIDisplay;

@Impl(CommonDisplay.class)
public interface CommonIDisplay extends SKYIDisplay {

    void intentSceneTransitionAnimation(@NonNull Class clazz, @NonNull Bundle bundle, DisplayModel... skyDisplayModel);

}
