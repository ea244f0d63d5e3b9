// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.app.Application;
import android.util.SparseArray;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

import sky.core.methodModule.SKYIMethodRun;
import sky.core.methodModule.SKYIModule;
import sky.core.modules.download.SKYDownloadManager;
import sky.core.modules.file.SKYFileCacheManage;
import sky.core.modules.job.SKYJobService;
import sky.core.screen.SKYScreenManager;

/**
 * The framework's managers, filled in by SKYIComponent.inject (SKYModulesManage_MembersInjector).
 * Apps subclass it for their own managers; SKYHelper.getManage() returns it.
 */
public class SKYModulesManage {
    @Inject protected Application application;
    @Inject ISky sky;
    @Inject Lazy<SKYCacheManager> skyCacheManager;
    @Inject Lazy<SKYScreenManager> skyScreenManager;
    @Inject Lazy<SKYThreadPoolManager> skyThreadPoolManager;
    @Inject Lazy<SKYStructureManage> skyStructureManage;
    @Inject Lazy<SynchronousExecutor> synchronousExecutor;
    @Inject Lazy<SKYToast> skyToast;
    @Inject Lazy<Retrofit> retrofit;
    @Inject Lazy<SKYPlugins> skyPlugins;
    @Inject Lazy<SKYIViewCommon> skyiViewCommon;
    @Inject Lazy<SparseArray<SKYIMethodRun>> provideMethodRun;
    @Inject Lazy<ArrayList<Class<? extends SKYIModule>>> provideModule;
    @Inject Lazy<SKYFileCacheManage> skyFileCacheManage;
    @Inject Lazy<SKYJobService> skyJobService;
    @Inject Lazy<SKYDownloadManager> skyDownloadManager;
    @Inject Lazy<ConcurrentHashMap<Integer, Boolean>> provideBizTypes;
}
