// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import sky.core.methodModule.SKYIModule;

/**
 * Calls SKYModule.provideModule() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideModuleFactory implements Factory<ArrayList<Class<? extends SKYIModule>>> {
  private final SKYModule module;

  public SKYModule_ProvideModuleFactory(SKYModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Class<? extends SKYIModule>> get() {
    return provideInstance(module);
  }

  public static ArrayList<Class<? extends SKYIModule>> provideInstance(SKYModule module) {
    return proxyProvideModule(module);
  }

  public static SKYModule_ProvideModuleFactory create(SKYModule module) {
    return new SKYModule_ProvideModuleFactory(module);
  }

  public static ArrayList<Class<? extends SKYIModule>> proxyProvideModule(SKYModule instance) {
    return Preconditions.checkNotNull(instance.provideModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
