/*
 * Adapts SKYModule.provideCacheManager to Dagger's Factory; each get calls the module again, so a
 * single shared instance comes only from the component's DoubleCheck wrapper.
 */
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SKYModule_ProvideCacheManagerFactory implements Factory<SKYCacheManager> {
  private final SKYModule module;

  public SKYModule_ProvideCacheManagerFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYCacheManager get() {
    return provideInstance(module);
  }

  public static SKYCacheManager provideInstance(SKYModule module) {
    return proxyProvideCacheManager(module);
  }

  public static SKYModule_ProvideCacheManagerFactory create(SKYModule module) {
    return new SKYModule_ProvideCacheManagerFactory(module);
  }

  public static SKYCacheManager proxyProvideCacheManager(SKYModule instance) {
    // Rejects a null result with NullPointerException rather than passing it on to injected
    // fields.
    return Preconditions.checkNotNull(instance.provideCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
