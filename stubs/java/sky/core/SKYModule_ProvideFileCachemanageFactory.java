// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sky.core.modules.file.SKYFileCacheManage;

/**
 * Calls SKYModule.provideFileCachemanage() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideFileCachemanageFactory implements Factory<SKYFileCacheManage> {
  private final SKYModule module;

  public SKYModule_ProvideFileCachemanageFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYFileCacheManage get() {
    return provideInstance(module);
  }

  public static SKYFileCacheManage provideInstance(SKYModule module) {
    return proxyProvideFileCachemanage(module);
  }

  public static SKYModule_ProvideFileCachemanageFactory create(SKYModule module) {
    return new SKYModule_ProvideFileCachemanageFactory(module);
  }

  public static SKYFileCacheManage proxyProvideFileCachemanage(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideFileCachemanage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
