/*
 * Shows short text messages as an Android Toast, reusing a single Toast object. The four show
 * overloads differ only in whether the message is a string or a string resource id, and whether
 * the duration defaults to LENGTH_SHORT. Each overload makes sure showToast runs on the main
 * looper, posting to it when called from another thread. clear cancels the toast and drops it, so
 * the next message builds a new one.
 */
package sky.core;

import android.os.Looper;
import android.widget.Toast;

public class SKYToast {
  /**
   * Kept between calls, so a new message replaces the text of the visible toast instead of queuing
   * another one.
   */
  protected Toast mToast = null;

  public void show(final String msg) {
    // Off the main thread, hand the toast over to the main looper
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      SKYHelper.mainLooper().execute(new Runnable() {
        @Override
        public void run() {
          showToast(msg, Toast.LENGTH_SHORT);
        }
      });
    } else {
      showToast(msg, Toast.LENGTH_SHORT);
    }
  }

  public void show(final int msg) {
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      SKYHelper.mainLooper().execute(new Runnable() {
        @Override
        public void run() {
          // The resource id is resolved inside the runnable, on the main thread, through the
          // SKYHelper instance.
          showToast(SKYHelper.getInstance().getString(msg), Toast.LENGTH_SHORT);
        }
      });
    } else {
      showToast(SKYHelper.getInstance().getString(msg), Toast.LENGTH_SHORT);
    }
  }

  public void show(final String msg, final int duration) {
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      SKYHelper.mainLooper().execute(new Runnable() {
        @Override
        public void run() {
          showToast(msg, duration);
        }
      });
    } else {
      showToast(msg, duration);
    }
  }

  public void show(final int msg, final int duration) {
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      SKYHelper.mainLooper().execute(new Runnable() {
        @Override
        public void run() {
          showToast(SKYHelper.getInstance().getString(msg), duration);
        }
      });
    } else {
      showToast(SKYHelper.getInstance().getString(msg), duration);
    }
  }

  protected void showToast(String text, int duration) {
    if (mToast == null) {
      // The first toast is built from the SKYHelper instance used as the Context. Later calls only
      // update its text and duration.
      mToast = Toast.makeText(SKYHelper.getInstance(), text, duration);
    } else {
      mToast.setText(text);
      mToast.setDuration(duration);
    }
    mToast.show();
  }

  public void clear(){
    if (mToast != null) {
      mToast.cancel();
      mToast = null;
    }
  }
}
