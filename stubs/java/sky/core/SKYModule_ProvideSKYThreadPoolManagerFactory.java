// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.provideSKYThreadPoolManager() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideSKYThreadPoolManagerFactory implements Factory<SKYThreadPoolManager> {
  private final SKYModule module;

  public SKYModule_ProvideSKYThreadPoolManagerFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYThreadPoolManager get() {
    return provideInstance(module);
  }

  public static SKYThreadPoolManager provideInstance(SKYModule module) {
    return proxyProvideSKYThreadPoolManager(module);
  }

  public static SKYModule_ProvideSKYThreadPoolManagerFactory create(SKYModule module) {
    return new SKYModule_ProvideSKYThreadPoolManagerFactory(module);
  }

  public static SKYThreadPoolManager proxyProvideSKYThreadPoolManager(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideSKYThreadPoolManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
