// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.os.Bundle;

import retrofit2.Call;

import sky.core.exception.SKYHttpException;

/**
 * The presenter of a screen (U). Its @Background methods run on the worker pools; calls it makes
 * to public methods of a screen run on the main thread (SKYAspectBackground).
 */
public class SKYBiz<U> {
    private volatile U ui;

    /** Called once per screen creation, after the views are bound and before initData. */
    protected void initBiz(Bundle bundle) {
    }

    /** the screen, or null once it is gone */
    public U ui() {
        return ui;
    }

    /** true while the screen is alive */
    public boolean isUI() {
        return ui != null;
    }

    /** this biz for its own class, else the newest live biz of that class */
    @SuppressWarnings("unchecked")
    public <C extends SKYBiz> C biz(Class<C> bizClass) {
        if (bizClass.isInstance(this)) {
            return (C) this;
        }
        return SKYHelper.biz(bizClass);
    }

    public <H> H http(Class<H> service) {
        return SKYHelper.http(service);
    }

    public <T> T httpBody(Call<T> call) {
        return SKYHelper.httpBody(call);
    }

    public <D extends SKYIDisplay> D display(Class<D> displayClass) {
        return SKYHelper.display(displayClass);
    }

    /** A @Background method threw an http error: true consumes it, false passes it on to the plugins. */
    public boolean interceptHttpError(int code, SKYHttpException e) {
        return false;
    }

    /** A @Background method threw: true consumes it, false passes it on to the plugins. */
    public boolean interceptBizError(int code, Throwable t) {
        return false;
    }

    final void skyAttach(U ui) {
        this.ui = ui;
    }

    final void skyDetach() {
        this.ui = null;
    }
}
