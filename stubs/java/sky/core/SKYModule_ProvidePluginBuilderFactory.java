// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.providePluginBuilder() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvidePluginBuilderFactory implements Factory<SKYPlugins.Builder> {
  private final SKYModule module;

  public SKYModule_ProvidePluginBuilderFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYPlugins.Builder get() {
    return provideInstance(module);
  }

  public static SKYPlugins.Builder provideInstance(SKYModule module) {
    return proxyProvidePluginBuilder(module);
  }

  public static SKYModule_ProvidePluginBuilderFactory create(SKYModule module) {
    return new SKYModule_ProvidePluginBuilderFactory(module);
  }

  public static SKYPlugins.Builder proxyProvidePluginBuilder(SKYModule instance) {
    return Preconditions.checkNotNull(instance.providePluginBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
