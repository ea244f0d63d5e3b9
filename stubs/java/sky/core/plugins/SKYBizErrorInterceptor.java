// Replaces the missing SKY framework (written from this app's callers).
package sky.core.plugins;

/**
 * Called when a @Background method threw anything else and its biz did not consume it.
 */
public interface SKYBizErrorInterceptor {
    void interceptorError(Object refObject, int refState, Throwable cause);
}
