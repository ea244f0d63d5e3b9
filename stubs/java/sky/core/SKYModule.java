// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.app.Application;
import android.util.SparseArray;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import sky.core.methodModule.SKYIMethodRun;
import sky.core.methodModule.SKYIModule;
import sky.core.modules.download.SKYDownloadManager;
import sky.core.modules.file.SKYFileCacheManage;
import sky.core.modules.job.SKYJobService;
import sky.core.screen.SKYScreenManager;

/**
 * The framework's bindings. Holds the Application and the app's configuration (ISky).
 */
@Module
public class SKYModule {
    private final Application application;
    private final ISky sky;

    public SKYModule(Application application, ISky sky) {
        this.application = application;
        this.sky = sky;
    }

    @Provides @Singleton Application provideApplication() {
        return application;
    }

    @Provides @Singleton ISky provideSky() {
        return sky;
    }

    @Provides @Singleton SKYCacheManager provideCacheManager() {
        return new SKYCacheManager();
    }

    @Provides @Singleton SKYScreenManager provideSKYScreenManager() {
        return new SKYScreenManager();
    }

    @Provides @Singleton SKYThreadPoolManager provideSKYThreadPoolManager() {
        return new SKYThreadPoolManager();
    }

    @Provides @Singleton SKYStructureManage provideSKYStructureManage() {
        return new SKYStructureManage();
    }

    @Provides @Singleton SynchronousExecutor provideSynchronousExecutor() {
        return new SynchronousExecutor();
    }

    @Provides @Singleton SKYToast provideSKYToast() {
        return new SKYToast();
    }

    /** The app's settings (base URL, converters) go onto the builder. */
    @Provides @Singleton Retrofit.Builder provideRetrofitBuilder() {
        return sky.httpAdapter(new Retrofit.Builder());
    }

    @Provides @Singleton Retrofit provideRetrofit(Retrofit.Builder builder) {
        return builder.build();
    }

    /** The app registers its error interceptors on the builder. */
    @Provides @Singleton SKYPlugins.Builder providePluginBuilder() {
        return sky.pluginInterceptor(new SKYPlugins.Builder());
    }

    @Provides @Singleton SKYPlugins providePlugins(SKYPlugins.Builder builder) {
        return builder.build();
    }

    @Provides @Singleton SKYIViewCommon provideViewCommon() {
        return new SKYIViewCommon() {
        };
    }

    @Provides @Singleton ArrayList<Class<? extends SKYIModule>> provideModule() {
        return new ArrayList<>();
    }

    @Provides @Singleton SparseArray<SKYIMethodRun> provideMethodRun(ArrayList<Class<? extends SKYIModule>> modules) {
        return new SparseArray<>();
    }

    @Provides @Singleton SKYFileCacheManage provideFileCachemanage() {
        return new SKYFileCacheManage();
    }

    @Provides @Singleton SKYJobService provideJobService() {
        return new SKYJobService();
    }

    @Provides @Singleton SKYDownloadManager provideDownLoadManage() {
        return new SKYDownloadManager();
    }

    @Provides @Singleton ConcurrentHashMap<Integer, Boolean> provideBizTypes() {
        return new ConcurrentHashMap<>();
    }
}
