// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.provideApplication() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideApplicationFactory implements Factory<Application> {
  private final SKYModule module;

  public SKYModule_ProvideApplicationFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(SKYModule module) {
    return proxyProvideApplication(module);
  }

  public static SKYModule_ProvideApplicationFactory create(SKYModule module) {
    return new SKYModule_ProvideApplicationFactory(module);
  }

  public static Application proxyProvideApplication(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
