// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.provideSynchronousExecutor() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideSynchronousExecutorFactory implements Factory<SynchronousExecutor> {
  private final SKYModule module;

  public SKYModule_ProvideSynchronousExecutorFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SynchronousExecutor get() {
    return provideInstance(module);
  }

  public static SynchronousExecutor provideInstance(SKYModule module) {
    return proxyProvideSynchronousExecutor(module);
  }

  public static SKYModule_ProvideSynchronousExecutorFactory create(SKYModule module) {
    return new SKYModule_ProvideSynchronousExecutorFactory(module);
  }

  public static SynchronousExecutor proxyProvideSynchronousExecutor(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideSynchronousExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
