// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live bizzes (each attached to its screen), newest last: biz(Class), ui(Class), isExist.
 */
public class SKYStructureManage {
    private final List<SKYBiz> live = new CopyOnWriteArrayList<>();

    /** Creates the biz named by the screen's type argument, attaches it to the screen and registers it. */
    SKYBiz attach(Object ui) {
        SKYBiz biz = newBiz(bizClass(ui.getClass()));
        biz.skyAttach(ui);
        live.add(biz);
        return biz;
    }

    void detach(SKYBiz biz) {
        if (biz != null) {
            live.remove(biz);
            biz.skyDetach();
        }
    }

    boolean isExist(Class<?> bizClass) {
        return find(bizClass) != null;
    }

    /** The newest live biz of the class, or a new one attached to no screen. */
    @SuppressWarnings("unchecked")
    <B extends SKYBiz> B biz(Class<B> bizClass) {
        B biz = (B) find(bizClass);
        return biz != null ? biz : newBiz(bizClass);
    }

    /** The newest live screen of the class, or null. */
    @SuppressWarnings("unchecked")
    <U> U ui(Class<U> uiClass) {
        SKYBiz[] all = live.toArray(new SKYBiz[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            Object ui = all[i].ui();
            if (uiClass.isInstance(ui)) {
                return (U) ui;
            }
        }
        return null;
    }

    private SKYBiz find(Class<?> bizClass) {
        SKYBiz[] all = live.toArray(new SKYBiz[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            SKYBiz biz = all[i];
            if (bizClass.isInstance(biz)) {
                return biz;
            }
        }
        return null;
    }

    /** The SKYBiz type argument of the nearest generic superclass of the screen class. */
    private static Class<? extends SKYBiz> bizClass(Class<?> uiClass) {
        for (Class<?> c = uiClass; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && SKYBiz.class.isAssignableFrom((Class<?>) arg)) {
                        return ((Class<?>) arg).asSubclass(SKYBiz.class);
                    }
                }
            }
        }
        throw new IllegalStateException(uiClass.getName() + " names no biz class");
    }

    private static <B extends SKYBiz> B newBiz(Class<B> bizClass) {
        try {
            Constructor<B> constructor = bizClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + bizClass.getName(), e);
        }
    }
}
