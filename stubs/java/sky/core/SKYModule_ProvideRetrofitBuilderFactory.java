// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Calls SKYModule.provideRetrofitBuilder() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final SKYModule module;

  public SKYModule_ProvideRetrofitBuilderFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module);
  }

  public static Retrofit.Builder provideInstance(SKYModule module) {
    return proxyProvideRetrofitBuilder(module);
  }

  public static SKYModule_ProvideRetrofitBuilderFactory create(SKYModule module) {
    return new SKYModule_ProvideRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
