// Stand-in for the Matisse image picker library: starts the picker and reads back the picked images
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    static final String EXTRA_RESULT = "extra_result_selection";
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Ignores mediaTypeExclusive, which in Matisse stops images and videos being picked together.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> list = data == null ? null : data.<Uri>getParcelableArrayListExtra(EXTRA_RESULT);
        return list != null ? list : new ArrayList<Uri>();
    }
}
