// Stand-in for the OkGo HTTP library: the result handed to the callback (body, or the failure)
package com.lzy.okgo.model;

public final class Response<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    private Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(int code, T body) {
        return new Response<>(code, body, null);
    }

    public static <T> Response<T> error(int code, Throwable exception) {
        return new Response<>(code, null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** HTTP 状态码，未连上服务器时为 0 */
    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
