// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls SKYModule.provideRetrofit() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final SKYModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public SKYModule_ProvideRetrofitFactory(SKYModule module, Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider);
  }

  public static Retrofit provideInstance(SKYModule module, Provider<Retrofit.Builder> builderProvider) {
    return proxyProvideRetrofit(module, builderProvider.get());
  }

  public static SKYModule_ProvideRetrofitFactory create(SKYModule module, Provider<Retrofit.Builder> builderProvider) {
    return new SKYModule_ProvideRetrofitFactory(module, builderProvider);
  }

  public static Retrofit proxyProvideRetrofit(SKYModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNull(instance.provideRetrofit(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
