// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.provideSKYToast() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideSKYToastFactory implements Factory<SKYToast> {
  private final SKYModule module;

  public SKYModule_ProvideSKYToastFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYToast get() {
    return provideInstance(module);
  }

  public static SKYToast provideInstance(SKYModule module) {
    return proxyProvideSKYToast(module);
  }

  public static SKYModule_ProvideSKYToastFactory create(SKYModule module) {
    return new SKYModule_ProvideSKYToastFactory(module);
  }

  public static SKYToast proxyProvideSKYToast(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideSKYToast(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
