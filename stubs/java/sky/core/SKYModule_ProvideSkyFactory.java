// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.provideSky() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideSkyFactory implements Factory<ISky> {
  private final SKYModule module;

  public SKYModule_ProvideSkyFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public ISky get() {
    return provideInstance(module);
  }

  public static ISky provideInstance(SKYModule module) {
    return proxyProvideSky(module);
  }

  public static SKYModule_ProvideSkyFactory create(SKYModule module) {
    return new SKYModule_ProvideSkyFactory(module);
  }

  public static ISky proxyProvideSky(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideSky(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
