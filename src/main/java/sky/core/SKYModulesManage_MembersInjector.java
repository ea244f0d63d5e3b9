/*
 * Fills the dependency fields of a SKYModulesManage instance from seventeen javax.inject Providers
 * handed in once at construction. Nothing is resolved when the injector is built. Each
 * injectMembers call writes every field through the static inject methods. Application and ISky
 * are obtained right away. The other fifteen are wrapped in Dagger Lazy handles, so each one is
 * created only when the manager first calls get() on it. The static methods assign straight to
 * SKYModulesManage fields, so those fields must stay visible within package sky.core.
 */
package sky.core;

import android.app.Application;
import android.util.SparseArray;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sky.core.methodModule.SKYIMethodRun;
import sky.core.methodModule.SKYIModule;
import sky.core.modules.download.SKYDownloadManager;
import sky.core.modules.file.SKYFileCacheManage;
import sky.core.modules.job.SKYJobService;
import sky.core.screen.SKYScreenManager;

public final class SKYModulesManage_MembersInjector implements MembersInjector<SKYModulesManage> {
  /**
   * Provider for the Application and, below, the ISky. These two are the only providers that
   * injectMembers calls get() on directly, so they are resolved eagerly at injection time.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ISky> skyProvider;

  private final Provider<SKYCacheManager> skyCacheManagerProvider;

  private final Provider<SKYScreenManager> skyScreenManagerProvider;

  private final Provider<SKYThreadPoolManager> skyThreadPoolManagerProvider;

  private final Provider<SKYStructureManage> skyStructureManageProvider;

  private final Provider<SynchronousExecutor> synchronousExecutorProvider;

  private final Provider<SKYToast> skyToastProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SKYPlugins> skyPluginsProvider;

  private final Provider<SKYIViewCommon> skyiViewCommonProvider;

  /**
   * The three provide* providers supply plain collections: method runners keyed by int, module
   * classes, and an Integer-to-Boolean map. Each is handed over lazily like the manager objects.
   */
  private final Provider<SparseArray<SKYIMethodRun>> provideMethodRunProvider;

  private final Provider<ArrayList<Class<? extends SKYIModule>>> provideModuleProvider;

  private final Provider<SKYFileCacheManage> skyFileCacheManageProvider;

  private final Provider<SKYJobService> skyJobServiceProvider;

  private final Provider<SKYDownloadManager> skyDownloadManagerProvider;

  private final Provider<ConcurrentHashMap<Integer, Boolean>> provideBizTypesProvider;

  /**
   * Only stores the providers and calls none of them. A provider that fails or returns null
   * therefore shows up later, in injectMembers or on the first Lazy.get(), not here.
   */
  public SKYModulesManage_MembersInjector(Provider<Application> applicationProvider,
      Provider<ISky> skyProvider, Provider<SKYCacheManager> skyCacheManagerProvider,
      Provider<SKYScreenManager> skyScreenManagerProvider,
      Provider<SKYThreadPoolManager> skyThreadPoolManagerProvider,
      Provider<SKYStructureManage> skyStructureManageProvider,
      Provider<SynchronousExecutor> synchronousExecutorProvider,
      Provider<SKYToast> skyToastProvider, Provider<Retrofit> retrofitProvider,
      Provider<SKYPlugins> skyPluginsProvider, Provider<SKYIViewCommon> skyiViewCommonProvider,
      Provider<SparseArray<SKYIMethodRun>> provideMethodRunProvider,
      Provider<ArrayList<Class<? extends SKYIModule>>> provideModuleProvider,
      Provider<SKYFileCacheManage> skyFileCacheManageProvider,
      Provider<SKYJobService> skyJobServiceProvider,
      Provider<SKYDownloadManager> skyDownloadManagerProvider,
      Provider<ConcurrentHashMap<Integer, Boolean>> provideBizTypesProvider) {
    this.applicationProvider = applicationProvider;
    this.skyProvider = skyProvider;
    this.skyCacheManagerProvider = skyCacheManagerProvider;
    this.skyScreenManagerProvider = skyScreenManagerProvider;
    this.skyThreadPoolManagerProvider = skyThreadPoolManagerProvider;
    this.skyStructureManageProvider = skyStructureManageProvider;
    this.synchronousExecutorProvider = synchronousExecutorProvider;
    this.skyToastProvider = skyToastProvider;
    this.retrofitProvider = retrofitProvider;
    this.skyPluginsProvider = skyPluginsProvider;
    this.skyiViewCommonProvider = skyiViewCommonProvider;
    this.provideMethodRunProvider = provideMethodRunProvider;
    this.provideModuleProvider = provideModuleProvider;
    this.skyFileCacheManageProvider = skyFileCacheManageProvider;
    this.skyJobServiceProvider = skyJobServiceProvider;
    this.skyDownloadManagerProvider = skyDownloadManagerProvider;
    this.provideBizTypesProvider = provideBizTypesProvider;
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor, in the same order.
   * Callers must keep that order, since several parameters have distinct generic types that all
   * erase to Provider.
   */
  public static MembersInjector<SKYModulesManage> create(
      Provider<Application> applicationProvider, Provider<ISky> skyProvider,
      Provider<SKYCacheManager> skyCacheManagerProvider,
      Provider<SKYScreenManager> skyScreenManagerProvider,
      Provider<SKYThreadPoolManager> skyThreadPoolManagerProvider,
      Provider<SKYStructureManage> skyStructureManageProvider,
      Provider<SynchronousExecutor> synchronousExecutorProvider,
      Provider<SKYToast> skyToastProvider, Provider<Retrofit> retrofitProvider,
      Provider<SKYPlugins> skyPluginsProvider, Provider<SKYIViewCommon> skyiViewCommonProvider,
      Provider<SparseArray<SKYIMethodRun>> provideMethodRunProvider,
      Provider<ArrayList<Class<? extends SKYIModule>>> provideModuleProvider,
      Provider<SKYFileCacheManage> skyFileCacheManageProvider,
      Provider<SKYJobService> skyJobServiceProvider,
      Provider<SKYDownloadManager> skyDownloadManagerProvider,
      Provider<ConcurrentHashMap<Integer, Boolean>> provideBizTypesProvider) {
    return new SKYModulesManage_MembersInjector(applicationProvider, skyProvider, skyCacheManagerProvider, skyScreenManagerProvider, skyThreadPoolManagerProvider, skyStructureManageProvider, synchronousExecutorProvider, skyToastProvider, retrofitProvider, skyPluginsProvider, skyiViewCommonProvider, provideMethodRunProvider, provideModuleProvider, skyFileCacheManageProvider, skyJobServiceProvider, skyDownloadManagerProvider, provideBizTypesProvider);
  }

  @Override
  public void injectMembers(SKYModulesManage instance) {
    // Application is fetched and assigned before ISky. These two get() calls run in that order on
    // the calling thread, so any work their providers do happens during injection.
    injectApplication(instance, applicationProvider.get());
    injectSky(instance, skyProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once and caches the result
    // under double-checked locking, so later get() calls return the same object even across
    // threads. Unless the provider itself is already a Lazy, each injectMembers call builds fresh
    // wrappers. Two injected managers therefore cache separately, unless the underlying provider
    // shares one instance.
    injectSkyCacheManager(instance, DoubleCheck.lazy(skyCacheManagerProvider));
    injectSkyScreenManager(instance, DoubleCheck.lazy(skyScreenManagerProvider));
    injectSkyThreadPoolManager(instance, DoubleCheck.lazy(skyThreadPoolManagerProvider));
    injectSkyStructureManage(instance, DoubleCheck.lazy(skyStructureManageProvider));
    injectSynchronousExecutor(instance, DoubleCheck.lazy(synchronousExecutorProvider));
    injectSkyToast(instance, DoubleCheck.lazy(skyToastProvider));
    injectRetrofit(instance, DoubleCheck.lazy(retrofitProvider));
    injectSkyPlugins(instance, DoubleCheck.lazy(skyPluginsProvider));
    injectSkyiViewCommon(instance, DoubleCheck.lazy(skyiViewCommonProvider));
    injectProvideMethodRun(instance, DoubleCheck.lazy(provideMethodRunProvider));
    injectProvideModule(instance, DoubleCheck.lazy(provideModuleProvider));
    injectSkyFileCacheManage(instance, DoubleCheck.lazy(skyFileCacheManageProvider));
    injectSkyJobService(instance, DoubleCheck.lazy(skyJobServiceProvider));
    injectSkyDownloadManager(instance, DoubleCheck.lazy(skyDownloadManagerProvider));
    // This is the last field written. Once injectMembers returns, every field holds either a
    // resolved object (application, sky) or a Lazy handle that has not been resolved yet.
    injectProvideBizTypes(instance, DoubleCheck.lazy(provideBizTypesProvider));
  }

  /**
   * Plain field writes, usable one at a time, for example to replace a single dependency in a
   * test. Each one overwrites whatever value the field held before and does no null check.
   */
  public static void injectApplication(SKYModulesManage instance, Application application) {
    instance.application = application;
  }

  public static void injectSky(SKYModulesManage instance, ISky sky) {
    instance.sky = sky;
  }

  /**
   * The Lazy is stored as given, not resolved. The manager decides when, or whether,
   * SKYCacheManager is ever created.
   */
  public static void injectSkyCacheManager(SKYModulesManage instance,
      Lazy<SKYCacheManager> skyCacheManager) {
    instance.skyCacheManager = skyCacheManager;
  }

  public static void injectSkyScreenManager(SKYModulesManage instance,
      Lazy<SKYScreenManager> skyScreenManager) {
    instance.skyScreenManager = skyScreenManager;
  }

  public static void injectSkyThreadPoolManager(SKYModulesManage instance,
      Lazy<SKYThreadPoolManager> skyThreadPoolManager) {
    instance.skyThreadPoolManager = skyThreadPoolManager;
  }

  public static void injectSkyStructureManage(SKYModulesManage instance,
      Lazy<SKYStructureManage> skyStructureManage) {
    instance.skyStructureManage = skyStructureManage;
  }

  public static void injectSynchronousExecutor(SKYModulesManage instance,
      Lazy<SynchronousExecutor> synchronousExecutor) {
    instance.synchronousExecutor = synchronousExecutor;
  }

  public static void injectSkyToast(SKYModulesManage instance, Lazy<SKYToast> skyToast) {
    instance.skyToast = skyToast;
  }

  public static void injectRetrofit(SKYModulesManage instance, Lazy<Retrofit> retrofit) {
    instance.retrofit = retrofit;
  }

  public static void injectSkyPlugins(SKYModulesManage instance, Lazy<SKYPlugins> skyPlugins) {
    instance.skyPlugins = skyPlugins;
  }

  public static void injectSkyiViewCommon(SKYModulesManage instance,
      Lazy<SKYIViewCommon> skyiViewCommon) {
    instance.skyiViewCommon = skyiViewCommon;
  }

  /**
   * Stores the lazily created SparseArray of SKYIMethodRun. Because the wrapper memoizes, every
   * get() on this field returns the same array, so anything added to it stays visible to later
   * readers.
   */
  public static void injectProvideMethodRun(SKYModulesManage instance,
      Lazy<SparseArray<SKYIMethodRun>> provideMethodRun) {
    instance.provideMethodRun = provideMethodRun;
  }

  public static void injectProvideModule(SKYModulesManage instance,
      Lazy<ArrayList<Class<? extends SKYIModule>>> provideModule) {
    instance.provideModule = provideModule;
  }

  public static void injectSkyFileCacheManage(SKYModulesManage instance,
      Lazy<SKYFileCacheManage> skyFileCacheManage) {
    instance.skyFileCacheManage = skyFileCacheManage;
  }

  public static void injectSkyJobService(SKYModulesManage instance,
      Lazy<SKYJobService> skyJobService) {
    instance.skyJobService = skyJobService;
  }

  public static void injectSkyDownloadManager(SKYModulesManage instance,
      Lazy<SKYDownloadManager> skyDownloadManager) {
    instance.skyDownloadManager = skyDownloadManager;
  }

  /**
   * Stores the lazily created ConcurrentHashMap of Integer to Boolean. As with the other
   * collections, one memoized map is shared by all get() calls on this field.
   */
  public static void injectProvideBizTypes(SKYModulesManage instance,
      Lazy<ConcurrentHashMap<Integer, Boolean>> provideBizTypes) {
    instance.provideBizTypes = provideBizTypes;
  }
}
