/*
 * Adapts SKYModule.provideDownLoadManage to Dagger's Factory: get delegates through
 * provideInstance to proxyProvideDownLoadManage, and create is how the component builds this from
 * its module.
 */
package sky.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sky.core.modules.download.SKYDownloadManager;

public final class SKYModule_ProvideDownLoadManageFactory implements Factory<SKYDownloadManager> {
    private final SKYModule module;

    public SKYModule_ProvideDownLoadManageFactory(SKYModule module) {
        this.module = module;
    }

    @Override
    public SKYDownloadManager get() {
        return provideInstance(module);
    }

    public static SKYDownloadManager provideInstance(SKYModule module) {
        return proxyProvideDownLoadManage(module);
    }

    public static SKYModule_ProvideDownLoadManageFactory create(SKYModule module) {
        return new SKYModule_ProvideDownLoadManageFactory(module);
    }

    public static SKYDownloadManager proxyProvideDownLoadManage(SKYModule instance) {
        // Each call invokes the module's provides method anew, and a null result throws
        // NullPointerException with this message instead of reaching SKYModulesManage.
        return Preconditions
                .checkNotNull(instance.provideDownLoadManage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
