// Stand-in for the SoulPermission library: checks permissions and asks for the missing ones on the current activity
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static SoulPermission instance;
    private Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
            // The library itself starts up through a content provider when the app launches, with
            // no reflection.
            try { // 未调用 init 时取当前进程的 Application
                instance.init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                Log.w("SoulPermission", "no application", e);
            }
        }
        return instance;
    }

    /** 在 Application.onCreate 中调用，之后打开的界面都能被找到 */
    public static void init(Application app) {
        getInstance().track(app);
    }

    private void track(Application app) {
        if (app == null || application == app) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { current = new WeakReference<>(a); }
            public void onActivityStarted(Activity a) { current = new WeakReference<>(a); }
            public void onActivityResumed(Activity a) { current = new WeakReference<>(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { if (current.get() == a) current.clear(); }
        });
    }

    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permission), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        Activity activity = current.get();
        Context context = activity != null ? activity : application;
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (context == null || ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) missing.add(name);
        }
        if (missing.isEmpty()) {
            answer(context, names, listener);
        } else if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            // 用一个不可见的 Fragment 发起申请并接收结果
            RequestFragment f = new RequestFragment();
            f.names = names;
            f.listener = listener;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(f, "soul_permission").commitNowAllowingStateLoss();
            f.requestPermissions(missing.toArray(new String[0]), 1);
        } else {
            answer(context, names, listener);
        }
    }

    static void answer(Context context, String[] names, CheckRequestPermissionsListener listener) {
        List<Permission> all = new ArrayList<>(), refused = new ArrayList<>();
        for (String name : names) {
            boolean ok = context != null && ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            Permission p = new Permission(name, ok);
            all.add(p);
            if (!ok) refused.add(p);
        }
        if (refused.isEmpty()) listener.onAllPermissionOk(all.toArray(new Permission[0]));
        else listener.onPermissionDenied(refused.toArray(new Permission[0]));
    }

    public static class RequestFragment extends Fragment {
        String[] names;
        CheckRequestPermissionsListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) remove(); // 界面重建后无人等待结果
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Context context = getActivity();
            remove();
            if (listener != null) answer(context, names, listener);
        }

        private void remove() {
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
