// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls SKYModule.providePlugins() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvidePluginsFactory implements Factory<SKYPlugins> {
  private final SKYModule module;

  private final Provider<SKYPlugins.Builder> builderProvider;

  public SKYModule_ProvidePluginsFactory(SKYModule module, Provider<SKYPlugins.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public SKYPlugins get() {
    return provideInstance(module, builderProvider);
  }

  public static SKYPlugins provideInstance(SKYModule module, Provider<SKYPlugins.Builder> builderProvider) {
    return proxyProvidePlugins(module, builderProvider.get());
  }

  public static SKYModule_ProvidePluginsFactory create(SKYModule module, Provider<SKYPlugins.Builder> builderProvider) {
    return new SKYModule_ProvidePluginsFactory(module, builderProvider);
  }

  public static SKYPlugins proxyProvidePlugins(SKYModule instance, SKYPlugins.Builder builder) {
    return Preconditions.checkNotNull(instance.providePlugins(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
