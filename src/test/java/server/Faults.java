/*
 * Swaps one StubServer route for a one-shot handler that puts the saved route back and then
 * answers or throws, so only the next request to that path misbehaves. Two faults set on one path
 * before any request fire in turn, the later one first.
 */
package server;

/**
 * 测试用：让替身服务器某个接口（如 "api/logistics/pushMessage/pageList"）的下一次请求出错，之后照常应答。
 */
public final class Faults {

    private Faults() {
    }

    /** 下一次应答 returnCode FAIL */
    public static void failNext(StubServer s, String path) {
        next(s, path, Api.fail("服务暂不可用"));
    }

    /** 下一次应答体为 null（JSON null） */
    public static void nullNext(StubServer s, String path) {
        next(s, path, null);
    }

    /** 下一次应答 HTTP 500 */
    public static void errorNext(StubServer s, String path) {
        final Api.Route r = s.routes.get(path);
        s.routes.put(path, q -> {
            // The route is restored before throwing, so the failure hits only this request.
            s.routes.put(path, r);
            throw new IllegalStateException("HTTP 500 for the test");
        });
    }

    private static void next(StubServer s, String path, Object answer) {
        final Api.Route r = s.routes.get(path);
        s.routes.put(path, q -> {
            s.routes.put(path, r);
            return answer;
        });
    }
}
