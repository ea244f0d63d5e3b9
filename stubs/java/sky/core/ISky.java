// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import retrofit2.Retrofit;

/**
 * What the app hands the framework (SKYHelper.init).
 */
public interface ISky {
    /** whether L and the error interceptors log */
    boolean isLogOpen();

    /** base URL, converters, client: returns the builder */
    Retrofit.Builder httpAdapter(Retrofit.Builder builder);

    /** registers the app's error interceptors: returns the builder */
    SKYPlugins.Builder pluginInterceptor(SKYPlugins.Builder builder);

    /** the app's manager (a subclass of SKYModulesManage), injected by the framework */
    SKYModulesManage modulesManage();
}
