// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.provideViewCommon() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideViewCommonFactory implements Factory<SKYIViewCommon> {
  private final SKYModule module;

  public SKYModule_ProvideViewCommonFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYIViewCommon get() {
    return provideInstance(module);
  }

  public static SKYIViewCommon provideInstance(SKYModule module) {
    return proxyProvideViewCommon(module);
  }

  public static SKYModule_ProvideViewCommonFactory create(SKYModule module) {
    return new SKYModule_ProvideViewCommonFactory(module);
  }

  public static SKYIViewCommon proxyProvideViewCommon(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideViewCommon(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
