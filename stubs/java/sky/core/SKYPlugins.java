// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import java.util.ArrayList;
import java.util.List;

import sky.core.plugins.SKYBizErrorInterceptor;
import sky.core.plugins.SKYHttpErrorInterceptor;

/**
 * The global error interceptors, called in order of registration when a biz does not consume an
 * error of its @Background method.
 */
public class SKYPlugins {
    final List<SKYHttpErrorInterceptor> httpErrorInterceptors;
    final List<SKYBizErrorInterceptor> bizErrorInterceptors;

    SKYPlugins(Builder builder) {
        httpErrorInterceptors = new ArrayList<>(builder.httpErrorInterceptors);
        bizErrorInterceptors = new ArrayList<>(builder.bizErrorInterceptors);
    }

    public static class Builder {
        private final List<SKYHttpErrorInterceptor> httpErrorInterceptors = new ArrayList<>();
        private final List<SKYBizErrorInterceptor> bizErrorInterceptors = new ArrayList<>();

        public Builder httpErrorInterceptor(SKYHttpErrorInterceptor interceptor) {
            httpErrorInterceptors.add(interceptor);
            return this;
        }

        public Builder bizErrorInterceptor(SKYBizErrorInterceptor interceptor) {
            bizErrorInterceptors.add(interceptor);
            return this;
        }

        public SKYPlugins build() {
            return new SKYPlugins(this);
        }
    }
}
