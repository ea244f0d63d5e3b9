// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.util.SparseArray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import sky.core.methodModule.SKYIMethodRun;
import sky.core.methodModule.SKYIModule;

/**
 * Calls SKYModule.provideMethodRun() on every get(); the component's DoubleCheck keeps one instance.
 */
public final class SKYModule_ProvideMethodRunFactory implements Factory<SparseArray<SKYIMethodRun>> {
  private final SKYModule module;

  private final Provider<ArrayList<Class<? extends SKYIModule>>> modulesProvider;

  public SKYModule_ProvideMethodRunFactory(SKYModule module, Provider<ArrayList<Class<? extends SKYIModule>>> modulesProvider) {
    this.module = module;
    this.modulesProvider = modulesProvider;
  }

  @Override
  public SparseArray<SKYIMethodRun> get() {
    return provideInstance(module, modulesProvider);
  }

  public static SparseArray<SKYIMethodRun> provideInstance(SKYModule module, Provider<ArrayList<Class<? extends SKYIModule>>> modulesProvider) {
    return proxyProvideMethodRun(module, modulesProvider.get());
  }

  public static SKYModule_ProvideMethodRunFactory create(SKYModule module, Provider<ArrayList<Class<? extends SKYIModule>>> modulesProvider) {
    return new SKYModule_ProvideMethodRunFactory(module, modulesProvider);
  }

  public static SparseArray<SKYIMethodRun> proxyProvideMethodRun(SKYModule instance, ArrayList<Class<? extends SKYIModule>> modules) {
    return Preconditions.checkNotNull(instance.provideMethodRun(modules), "Cannot return null from a non-@Nullable @Provides method");
  }
}
