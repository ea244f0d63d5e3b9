// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SKYModule.provideSKYStructureManage() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideSKYStructureManageFactory implements Factory<SKYStructureManage> {
  private final SKYModule module;

  public SKYModule_ProvideSKYStructureManageFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public SKYStructureManage get() {
    return provideInstance(module);
  }

  public static SKYStructureManage provideInstance(SKYModule module) {
    return proxyProvideSKYStructureManage(module);
  }

  public static SKYModule_ProvideSKYStructureManageFactory create(SKYModule module) {
    return new SKYModule_ProvideSKYStructureManageFactory(module);
  }

  public static SKYStructureManage proxyProvideSKYStructureManage(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideSKYStructureManage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
