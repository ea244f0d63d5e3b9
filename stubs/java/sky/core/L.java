// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.util.Log;

/**
 * Log lines, written only while the app's log switch (ISky.isLogOpen) is on.
 */
public class L {
    private static volatile String tag = "SKY";

    /** the tag of the following lines */
    public static void tag(String tag) {
        L.tag = tag;
    }

    public static void i(String msg) {
        if (SKYHelper.isLogOpen()) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
