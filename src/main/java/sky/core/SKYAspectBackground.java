package sky.core;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import sky.Background;
import sky.BackgroundType;
import sky.core.exception.SKYHttpException;
import sky.core.plugins.SKYBizErrorInterceptor;
import sky.core.plugins.SKYHttpErrorInterceptor;

/**
 * The framework's thread rules, woven into the app's classes after javac:
 * <ul>
 * <li>a @Background method returns at once and its body runs on the pool of its type; what it
 *     throws goes to its biz's interceptHttpError / interceptBizError, then (not consumed) to the
 *     plugins' interceptors, and never reaches the pool;</li>
 * <li>a call from biz code to a public instance method of a screen (activity, fragment, dialog)
 *     runs on the main thread, the caller waiting for its result; on a screen that is gone
 *     (null) it is skipped and gives null / 0 / false.</li>
 * </ul>
 */
@Aspect
public class SKYAspectBackground {

    @Around(value = "execution(@sky.Background * *(..)) && @annotation(background)", argNames = "joinPoint,background")
    public Object background(final ProceedingJoinPoint joinPoint, Background background) {
        final Object self = joinPoint.getThis();
        final BackgroundType type = background.value();
        SKYHelper.threadPoolHelper().execute(type, new Runnable() {
            @Override
            public void run() {
                try {
                    joinPoint.proceed();
                } catch (Throwable t) {
                    try {
                        error(self, type.ordinal(), t);
                    } catch (Throwable inHandler) {
                        Log.e("SKYAspectBackground", "error handler failed", inHandler);
                    }
                }
            }
        });
        return null;
    }

    @Around(value = "call(public !static * (sky.core.SKYActivity+ || sky.core.SKYFragment+ || sky.core.SKYDialogFragment+).*(..))"
            + " && within(sky.core.SKYBiz+)", argNames = "joinPoint")
    public Object ui(final ProceedingJoinPoint joinPoint) throws Throwable {
        if (joinPoint.getTarget() == null) {
            return null;
        }
        return SKYThreadPoolManager.callOnMain(new SKYThreadPoolManager.Body() {
            @Override
            public Object run() throws Throwable {
                return joinPoint.proceed();
            }
        });
    }

    private static void error(Object self, int code, Throwable t) {
        SKYPlugins plugins = SKYHelper.plugins();
        if (t instanceof SKYHttpException) {
            SKYHttpException e = (SKYHttpException) t;
            if (self instanceof SKYBiz && ((SKYBiz) self).interceptHttpError(code, e)) {
                return;
            }
            for (SKYHttpErrorInterceptor interceptor : plugins.httpErrorInterceptors) {
                interceptor.interceptorError(self, code, e);
            }
        } else {
            if (self instanceof SKYBiz && ((SKYBiz) self).interceptBizError(code, t)) {
                return;
            }
            for (SKYBizErrorInterceptor interceptor : plugins.bizErrorInterceptors) {
                interceptor.interceptorError(self, code, t);
            }
        }
    }
}
