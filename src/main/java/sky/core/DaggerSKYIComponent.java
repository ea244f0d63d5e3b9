/*
 * Builds one dependency graph from a single SKYModule and uses it to fill the fields of
 * SKYModulesManage. The Builder must be given the module before build(), which constructs the
 * component and runs initialize once. initialize wraps each module factory in DoubleCheck, so each
 * provides method runs at most once per component and every later request gets that same instance.
 * inject then hands SKYModulesManage the Application and ISky at once, and every other service as
 * a Lazy that builds it only on first get().
 */
package sky.core;

import android.app.Application;
import android.util.SparseArray;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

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

public final class DaggerSKYIComponent implements SKYIComponent {
  /**
   * Like every provider field below, it is written only by initialize and, once
   * DoubleCheck-wrapped, yields one instance for the component's lifetime.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<ISky> provideSkyProvider;

  private Provider<SKYCacheManager> provideCacheManagerProvider;

  private Provider<SKYScreenManager> provideSKYScreenManagerProvider;

  private Provider<SKYThreadPoolManager> provideSKYThreadPoolManagerProvider;

  private Provider<SKYStructureManage> provideSKYStructureManageProvider;

  private Provider<SynchronousExecutor> provideSynchronousExecutorProvider;

  private Provider<SKYToast> provideSKYToastProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SKYPlugins.Builder> providePluginBuilderProvider;

  private Provider<SKYPlugins> providePluginsProvider;

  private Provider<SKYIViewCommon> provideViewCommonProvider;

  private Provider<ArrayList<Class<? extends SKYIModule>>> provideModuleProvider;

  private Provider<SparseArray<SKYIMethodRun>> provideMethodRunProvider;

  private Provider<SKYFileCacheManage> provideFileCachemanageProvider;

  private Provider<SKYJobService> provideJobServiceProvider;

  private Provider<SKYDownloadManager> provideDownLoadManageProvider;

  /**
   * Provider for an Integer-to-Boolean concurrent map that the module supplies and
   * SKYModulesManage receives as a Lazy.
   */
  private Provider<ConcurrentHashMap<Integer, Boolean>> provideBizTypesProvider;

  /**
   * Private, so a component exists only through Builder.build, which has already checked that the
   * module is present.
   */
  private DaggerSKYIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the same module reference, so all the providers read from the one module
   * the Builder was given.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the first get() under a lock, so repeated injections share one
    // Application instead of calling the module again.
    this.provideApplicationProvider = DoubleCheck.provider(SKYModule_ProvideApplicationFactory.create(builder.sKYModule));
    this.provideSkyProvider = DoubleCheck.provider(SKYModule_ProvideSkyFactory.create(builder.sKYModule));
    this.provideCacheManagerProvider = DoubleCheck.provider(SKYModule_ProvideCacheManagerFactory.create(builder.sKYModule));
    this.provideSKYScreenManagerProvider = DoubleCheck.provider(SKYModule_ProvideSKYScreenManagerFactory.create(builder.sKYModule));
    this.provideSKYThreadPoolManagerProvider = DoubleCheck.provider(SKYModule_ProvideSKYThreadPoolManagerFactory.create(builder.sKYModule));
    this.provideSKYStructureManageProvider = DoubleCheck.provider(SKYModule_ProvideSKYStructureManageFactory.create(builder.sKYModule));
    this.provideSynchronousExecutorProvider = DoubleCheck.provider(SKYModule_ProvideSynchronousExecutorFactory.create(builder.sKYModule));
    this.provideSKYToastProvider = DoubleCheck.provider(SKYModule_ProvideSKYToastFactory.create(builder.sKYModule));
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(SKYModule_ProvideRetrofitBuilderFactory.create(builder.sKYModule));
    this.provideRetrofitProvider = DoubleCheck.provider(SKYModule_ProvideRetrofitFactory.create(builder.sKYModule, provideRetrofitBuilderProvider));
    this.providePluginBuilderProvider = DoubleCheck.provider(SKYModule_ProvidePluginBuilderFactory.create(builder.sKYModule));
    // Depends on providePluginBuilderProvider from the line before, so the plugin builder used for
    // SKYPlugins is the same cached builder the component holds.
    this.providePluginsProvider = DoubleCheck.provider(SKYModule_ProvidePluginsFactory.create(builder.sKYModule, providePluginBuilderProvider));
    this.provideViewCommonProvider = DoubleCheck.provider(SKYModule_ProvideViewCommonFactory.create(builder.sKYModule));
    this.provideModuleProvider = DoubleCheck.provider(SKYModule_ProvideModuleFactory.create(builder.sKYModule));
    this.provideMethodRunProvider = DoubleCheck.provider(SKYModule_ProvideMethodRunFactory.create(builder.sKYModule, provideModuleProvider));
    this.provideFileCachemanageProvider = DoubleCheck.provider(SKYModule_ProvideFileCachemanageFactory.create(builder.sKYModule));
    this.provideJobServiceProvider = DoubleCheck.provider(SKYModule_ProvideJobServiceFactory.create(builder.sKYModule));
    this.provideDownLoadManageProvider = DoubleCheck.provider(SKYModule_ProvideDownLoadManageFactory.create(builder.sKYModule));
    this.provideBizTypesProvider = DoubleCheck.provider(SKYModule_ProvideBizTypesFactory.create(builder.sKYModule));
  }

  @Override
  public void inject(SKYModulesManage manage) {
    injectSKYModulesManage(manage);
  }

  @CanIgnoreReturnValue
  private SKYModulesManage injectSKYModulesManage(SKYModulesManage instance) {
    // get() runs here, so the Application and ISky are produced during injection itself, unlike
    // the Lazy fields that follow.
    SKYModulesManage_MembersInjector.injectApplication(instance, provideApplicationProvider.get());
    SKYModulesManage_MembersInjector.injectSky(instance, provideSkyProvider.get());
    // DoubleCheck.lazy over an already memoized provider delays creation until the first
    // Lazy.get(), and every Lazy given out returns the one cached SKYCacheManager.
    SKYModulesManage_MembersInjector.injectSkyCacheManager(instance, DoubleCheck.lazy(provideCacheManagerProvider));
    SKYModulesManage_MembersInjector.injectSkyScreenManager(instance, DoubleCheck.lazy(provideSKYScreenManagerProvider));
    SKYModulesManage_MembersInjector.injectSkyThreadPoolManager(instance, DoubleCheck.lazy(provideSKYThreadPoolManagerProvider));
    SKYModulesManage_MembersInjector.injectSkyStructureManage(instance, DoubleCheck.lazy(provideSKYStructureManageProvider));
    SKYModulesManage_MembersInjector.injectSynchronousExecutor(instance, DoubleCheck.lazy(provideSynchronousExecutorProvider));
    SKYModulesManage_MembersInjector.injectSkyToast(instance, DoubleCheck.lazy(provideSKYToastProvider));
    // Getting Retrofit through this Lazy also triggers creation of the cached Retrofit.Builder it
    // depends on, at that moment and not earlier.
    SKYModulesManage_MembersInjector.injectRetrofit(instance, DoubleCheck.lazy(provideRetrofitProvider));
    SKYModulesManage_MembersInjector.injectSkyPlugins(instance, DoubleCheck.lazy(providePluginsProvider));
    SKYModulesManage_MembersInjector.injectSkyiViewCommon(instance, DoubleCheck.lazy(provideViewCommonProvider));
    SKYModulesManage_MembersInjector.injectProvideMethodRun(instance, DoubleCheck.lazy(provideMethodRunProvider));
    SKYModulesManage_MembersInjector.injectProvideModule(instance, DoubleCheck.lazy(provideModuleProvider));
    SKYModulesManage_MembersInjector.injectSkyFileCacheManage(instance, DoubleCheck.lazy(provideFileCachemanageProvider));
    SKYModulesManage_MembersInjector.injectSkyJobService(instance, DoubleCheck.lazy(provideJobServiceProvider));
    SKYModulesManage_MembersInjector.injectSkyDownloadManager(instance, DoubleCheck.lazy(provideDownLoadManageProvider));
    SKYModulesManage_MembersInjector.injectProvideBizTypes(instance, DoubleCheck.lazy(provideBizTypesProvider));
    return instance;
  }

  /**
   * Collects the single required module; build may be called more than once, each call giving a
   * separate component with its own cached instances.
   */
  public static final class Builder {
    private SKYModule sKYModule;

    private Builder() {
    }

    public SKYIComponent build() {
      // Fails fast with IllegalStateException naming SKYModule, so initialize never sees a null
      // module.
      if (sKYModule == null) {
        throw new IllegalStateException(SKYModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSKYIComponent(this);
    }

    public Builder sKYModule(SKYModule sKYModule) {
      // checkNotNull throws NullPointerException on null, so a null can never be stored; a second
      // call simply replaces the module.
      this.sKYModule = Preconditions.checkNotNull(sKYModule);
      return this;
    }
  }
}
