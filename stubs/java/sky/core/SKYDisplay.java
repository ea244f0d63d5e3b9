// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/**
 * Starts screens from the current SKYActivity (from the Application, as a new task, when there
 * is none). Runs on the main thread (see SKYHelper.display).
 */
public class SKYDisplay implements SKYIDisplay {

    /** the current screen, or null */
    public SKYActivity activity() {
        return SKYHelper.screenHelper().getCurrentActivity();
    }

    @Override
    public void intent(Class clazz) {
        intent(clazz, null);
    }

    @Override
    public void intent(Class clazz, Bundle bundle) {
        Context context = activity();
        if (context == null) {
            context = SKYHelper.getInstance();
        }
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context == SKYHelper.getInstance()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void intentAnimation(Class clazz, View view, Bundle bundle) {
        SKYActivity activity = activity();
        if (activity == null || view == null) {
            intent(clazz, bundle);
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
