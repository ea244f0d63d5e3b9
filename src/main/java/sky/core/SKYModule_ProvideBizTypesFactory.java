/*
 * Adapts SKYModule.provideBizTypes to Dagger's Factory: get goes through provideInstance to
 * proxyProvideBizTypes, which calls the module each time, with no caching of its own.
 */
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ConcurrentHashMap;

public final class SKYModule_ProvideBizTypesFactory implements Factory<ConcurrentHashMap<Integer, Boolean>> {
  private final SKYModule module;

  public SKYModule_ProvideBizTypesFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public ConcurrentHashMap<Integer, Boolean> get() {
    return provideInstance(module);
  }

  public static ConcurrentHashMap<Integer, Boolean> provideInstance(SKYModule module) {
    return proxyProvideBizTypes(module);
  }

  public static SKYModule_ProvideBizTypesFactory create(SKYModule module) {
    return new SKYModule_ProvideBizTypesFactory(module);
  }

  public static ConcurrentHashMap<Integer, Boolean> proxyProvideBizTypes(SKYModule instance) {
    // A null from the module throws NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideBizTypes(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
