/*
 * Declares the singleton-scoped Dagger component, built from SKYModule, that injects
 * SKYModulesManage.
 */
package sky.core;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = SKYModule.class)
@Singleton
public interface SKYIComponent {
    void inject(SKYModulesManage sky);
}
