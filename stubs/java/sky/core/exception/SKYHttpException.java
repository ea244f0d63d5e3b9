// Replaces the missing SKY framework (written from this app's callers).
package sky.core.exception;

/**
 * Thrown by httpBody when a call fails (I/O error or a response that is not 2xx).
 */
public class SKYHttpException extends RuntimeException {
    public SKYHttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
