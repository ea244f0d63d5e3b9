// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sky.core.screen.SKYScreenManager;

/**
 * Calls SKYModule.provideSKYScreenManager() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideSKYScreenManagerFactory implements Factory<SKYScreenManager> {
  private final SKYModule module;

  public SKYModule_ProvideSKYScreenManagerFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYScreenManager get() {
    return provideInstance(module);
  }

  public static SKYScreenManager provideInstance(SKYModule module) {
    return proxyProvideSKYScreenManager(module);
  }

  public static SKYModule_ProvideSKYScreenManagerFactory create(SKYModule module) {
    return new SKYModule_ProvideSKYScreenManagerFactory(module);
  }

  public static SKYScreenManager proxyProvideSKYScreenManager(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideSKYScreenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
