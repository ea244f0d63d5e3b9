/*
 * Shows toasts with an app-supplied layout instead of the stock one. Each show overload checks the
 * calling thread and, when it is not the main thread, posts the work to SKYHelper.mainLooper();
 * all paths end in cusomShow. cusomShow inflates the layout and creates the Toast once, keeping
 * the Toast in the superclass field mToast and the view in v, then reuses both and calls init on
 * each show to bind the new message. Subclasses supply layoutId and init and may override
 * getGravity.
 */
package sky.core;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public abstract class SKYCusomToast extends SKYToast{
    /**
     * Inflated once on the first cusomShow and reused after that, so whatever init sets on it
     * persists between shows.
     */
    private View v;

    public abstract void init(View v,String msg);

    public abstract int layoutId();

    public int getGravity(){
        return Gravity.CENTER;
    }

    public int getDuration(){
        return Toast.LENGTH_SHORT;
    }

    public void show(final String msg) {
        // Compares the main looper's thread with the current one, so creating the Toast, inflating
        // the view and init's binding only ever run on the main thread.
        boolean offMainThread = Looper.getMainLooper().getThread() != Thread.currentThread();
        if (offMainThread) {
            SKYHelper.mainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    cusomShow(msg, Toast.LENGTH_SHORT);
                }
            });
        } else {
            cusomShow(msg, Toast.LENGTH_SHORT);
        }
    }

    public void show(final int msg) {
        boolean offMainThread = Looper.getMainLooper().getThread() != Thread.currentThread();
        if (offMainThread) {
            SKYHelper.mainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    // The string resource is resolved inside the posted runnable, so the lookup
                    // also happens on the main thread.
                    cusomShow(SKYHelper.getInstance().getString(msg), Toast.LENGTH_SHORT);
                }
            });
        } else {
            cusomShow(SKYHelper.getInstance().getString(msg), Toast.LENGTH_SHORT);
        }
    }

    public void show(final String msg, final int duration) {
        boolean offMainThread = Looper.getMainLooper().getThread() != Thread.currentThread();
        if (offMainThread) {
            SKYHelper.mainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    cusomShow(msg, duration);
                }
            });
        } else {
            cusomShow(msg, duration);
        }
    }

    public void show(final int msg, final int duration) {
        boolean offMainThread = Looper.getMainLooper().getThread() != Thread.currentThread();
        if (offMainThread) {
            SKYHelper.mainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    cusomShow(SKYHelper.getInstance().getString(msg), duration);
                }
            });
        } else {
            cusomShow(SKYHelper.getInstance().getString(msg), duration);
        }
    }

    protected void cusomShow(String msg, int duration) {
        // A null mToast means nothing has been shown yet; only this branch inflates, so layoutId()
        // is read once per instance.
        if (mToast == null) {
            mToast = new Toast(SKYHelper.getInstance());
            LayoutInflater inflate = (LayoutInflater) SKYHelper.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root's layout params from XML are not
            // applied.
            v = inflate.inflate(layoutId(), null);
            mToast.setView(v);
            init(v,msg);
            mToast.setDuration(duration);
            mToast.setGravity(getGravity(), 0, 0);
        } else {
            // On later calls the same view gets the new message, so init must overwrite every
            // field it set before or old text shows through.
            init(v,msg);
            mToast.setDuration(duration);
            // Gravity is read again on each call with zero x and y offsets, so an override of
            // getGravity that changes over time takes effect.
            mToast.setGravity(getGravity(), 0, 0);
        }
        mToast.show();
    }

}
