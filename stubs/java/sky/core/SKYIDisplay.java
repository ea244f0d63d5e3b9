// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.os.Bundle;
import android.view.View;

import sky.Impl;

/**
 * Screen navigation, reached through SKYHelper.display(SKYIDisplay.class).
 */
@Impl(SKYDisplay.class)
public interface SKYIDisplay {
    void intent(Class clazz);

    void intent(Class clazz, Bundle bundle);

    /** starts the screen growing out of the view */
    void intentAnimation(Class clazz, View view, Bundle bundle);
}
