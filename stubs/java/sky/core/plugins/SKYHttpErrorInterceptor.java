// Replaces the missing SKY framework (written from this app's callers).
package sky.core.plugins;

import sky.core.exception.SKYHttpException;

/**
 * Called when a @Background method threw SKYHttpException and its biz did not consume it.
 */
public interface SKYHttpErrorInterceptor {
    void interceptorError(Object refObject, int refState, SKYHttpException exception);
}
