// Replaces the missing SKY framework (written from this app's callers).
package sky.core.screen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sky.core.SKYActivity;

/**
 * The stack of live SKYActivity screens (other activities are not tracked).
 */
public class SKYScreenManager {
    private final List<SKYActivity> screens = new CopyOnWriteArrayList<>();

    public void onCreate(SKYActivity activity) {
        screens.add(activity);
    }

    public void onDestroy(SKYActivity activity) {
        screens.remove(activity);
    }

    /** The newest screen that is not finishing (else the newest), or null. */
    public SKYActivity getCurrentActivity() {
        SKYActivity top = null;
        SKYActivity[] all = screens.toArray(new SKYActivity[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            SKYActivity activity = all[i];
            if (top == null) {
                top = activity;
            }
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return top;
    }
}
