// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sky.core.modules.job.SKYJobService;

/**
 * Calls SKYModule.provideJobService() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideJobServiceFactory implements Factory<SKYJobService> {
  private final SKYModule module;

  public SKYModule_ProvideJobServiceFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYJobService get() {
    return provideInstance(module);
  }

  public static SKYJobService provideInstance(SKYModule module) {
    return proxyProvideJobService(module);
  }

  public static SKYModule_ProvideJobServiceFactory create(SKYModule module) {
    return new SKYModule_ProvideJobServiceFactory(module);
  }

  public static SKYJobService proxyProvideJobService(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideJobService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
