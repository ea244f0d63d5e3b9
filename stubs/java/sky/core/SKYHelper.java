// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.app.Application;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;

import sky.Impl;
import sky.core.exception.SKYHttpException;
import sky.core.screen.SKYScreenManager;

/**
 * Static access to the framework. Apps subclass it for their own accessors.
 */
public class SKYHelper {
    private static volatile SKYModulesManage manage;
    private static final ConcurrentHashMap<Class<?>, Object> HTTP = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Class<?>, Object> DISPLAYS = new ConcurrentHashMap<>();

    /**
     * Starts the framework: the app's manager (sky.modulesManage()) gets its fields from the
     * component and becomes getManage(). Call it first in Application.onCreate.
     */
    public static void init(Application application, ISky sky) {
        SKYModulesManage modulesManage = sky.modulesManage();
        DaggerSKYIComponent.builder().sKYModule(new SKYModule(application, sky)).build().inject(modulesManage);
        HTTP.clear();
        manage = modulesManage;
    }

    public static SKYModulesManage getManage() {
        return manage;
    }

    public static Application getInstance() {
        return manage.application;
    }

    public static boolean isLogOpen() {
        return manage != null && manage.sky.isLogOpen();
    }

    public static SKYToast toast() {
        return manage.skyToast.get();
    }

    /** posts tasks to the main thread */
    public static Executor mainLooper() {
        return SKYThreadPoolManager.MAIN;
    }

    public static SKYScreenManager screenHelper() {
        return manage.skyScreenManager.get();
    }

    /** the @Background pools; isIdle() tells when no task is left */
    public static SKYThreadPoolManager threadPoolHelper() {
        return manage.skyThreadPoolManager.get();
    }

    static SKYStructureManage structureHelper() {
        return manage.skyStructureManage.get();
    }

    static SKYPlugins plugins() {
        return manage.skyPlugins.get();
    }

    /** whether a live biz of the class exists */
    public static boolean isExist(Class<?> bizClass) {
        return structureHelper().isExist(bizClass);
    }

    /** the newest live biz of the class (else a new one attached to no screen) */
    public static <B extends SKYBiz> B biz(Class<B> bizClass) {
        return structureHelper().biz(bizClass);
    }

    /** the newest live screen of the class, or null */
    public static <U> U ui(Class<U> uiClass) {
        return structureHelper().ui(uiClass);
    }

    /** the Retrofit service, one per interface */
    @SuppressWarnings("unchecked")
    public static <H> H http(Class<H> service) {
        Object http = HTTP.get(service);
        if (http == null) {
            http = manage.retrofit.get().create(service);
            Object raced = HTTP.putIfAbsent(service, http);
            if (raced != null) {
                http = raced;
            }
        }
        return (H) http;
    }

    /**
     * Runs the call on this thread and returns its body (may be null). A failed response or an
     * I/O error throws SKYHttpException.
     */
    public static <T> T httpBody(Call<T> call) {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw new SKYHttpException(e.getMessage(), e);
        }
        if (!response.isSuccessful()) {
            throw new SKYHttpException("HTTP " + response.code() + " " + response.message(), null);
        }
        return response.body();
    }

    /**
     * The display named by the interface's @Impl. Its methods always run on the main thread (a
     * caller on another thread waits for them).
     */
    @SuppressWarnings("unchecked")
    public static <D extends SKYIDisplay> D display(Class<D> displayClass) {
        Object display = DISPLAYS.get(displayClass);
        if (display == null) {
            final Object impl = newDisplay(displayClass);
            display = Proxy.newProxyInstance(displayClass.getClassLoader(), new Class<?>[]{displayClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                    return SKYThreadPoolManager.callOnMain(new SKYThreadPoolManager.Body() {
                        @Override
                        public Object run() throws Throwable {
                            try {
                                return method.invoke(impl, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    });
                }
            });
            Object raced = DISPLAYS.putIfAbsent(displayClass, display);
            if (raced != null) {
                display = raced;
            }
        }
        return (D) display;
    }

    private static Object newDisplay(Class<?> displayClass) {
        Impl impl = displayClass.getAnnotation(Impl.class);
        if (impl == null) {
            throw new IllegalArgumentException(displayClass.getName() + " has no @Impl");
        }
        try {
            java.lang.reflect.Constructor<?> constructor = impl.value().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + impl.value().getName(), e);
        }
    }
}
