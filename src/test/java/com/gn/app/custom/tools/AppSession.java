/*
 * Runs the app as a console inside a Robolectric device. run() launches the splash screen as a
 * launcher would and then reads one command per line. After each command it drains background work
 * and follows started or finished activities until nothing changes, then prints the screen. stack
 * and requestCodes mirror the back stack, which follow() keeps in lifecycle order. dialog() and
 * root() pick what the user would see on top, and find, tap, dump and shot all work from that
 * root. dump's [n] numbering and tap's index count visible views with the same id in the same
 * depth-first order.
 */
package com.gn.app.custom.tools;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gn.app.custom.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * 应用的控制台（由 AppDriver 运行，不是测试）：像桌面图标那样打开 SplashActivity，再从标准输入或
 * -Dapp.script="cmd; cmd" 读命令，每条命令后打印当前屏幕（最上面的界面或对话框、新的 Toast、
 * 每个可见控件的 id 名、类名和文字，列表行在内）：
 * <pre>
 * tap ID [n]                     点击 id 为 ID 的控件（有多个时第 n 个，从 1 数，如列表行）
 * type ID TEXT                   设置输入框的文字
 * back                           返回键
 * wait [ms]                      主线程和后台任务运行到空闲（或运行 ms 毫秒，时钟同步前进）
 * start CLASS [key=value ...]    启动界面，字符串 extras，同 am start（CLASS 可省去包名 com.gn.app.custom）
 * broadcast ACTION [key=value ...]  发广播，字符串 extras，同 am broadcast
 * push FILE                      把电脑上的文件复制到设备的图片文件夹（Pictures），同 adb push，选图页就列出它
 * geo LNG LAT                    设置设备的上次定位（经度 纬度），同 adb emu geo fix
 * shot FILE.png                  屏幕截图
 * quit
 * </pre>
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp") // 常见手机屏幕大小
public class AppSession extends AppTestBase {
    /** 打开着的界面，最后一个在最上面 */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** 界面 -> 打开它的 startActivityForResult 的 requestCode（-1：普通 startActivity） */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * Toast count already printed, so show() prints a toast only when one appeared since the last
     * screen.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 桌面图标：MAIN / LAUNCHER 的 Intent，新任务；开页停留时已启动的下一个界面留到第一条命令再跟过去
        stack.add(Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup());
        // The launch activity gets -1 like a plain startActivity, so no result is delivered below
        // it when it finishes.
        requestCodes.put(top(), -1);
        show();
        String script = System.getProperty("app.script", "").trim();
        // A non-empty app.script replaces standard input; every ';' becomes a line break, so a
        // typed TEXT cannot contain ';'.
        BufferedReader in = new BufferedReader(script.isEmpty() ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
                : new StringReader(script.replace(';', '\n')));
        for (String line; (line = in.readLine()) != null; ) {
            // Split into at most three parts so that for "type et_name two words" p[2] is "two
            // words", keeping the spaces; the full split passed as words serves the key=value
            // extras.
            String[] p = line.trim().split("\\s+", 3);
            if (p[0].isEmpty()) continue;
            if (p[0].equals("quit")) break;
            System.out.println("> " + line.trim());
            try {
                command(app, p, line.trim().split("\\s+"));
                // Waiting and following repeat because a newly built activity can load data or
                // start or finish another one; each wait is bounded to 3 s, and the loop ends on
                // the first pass where follow() sees no change.
                do {
                    awaitIdle(3000);
                } while (follow());
                show();
            } catch (Exception e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
        }
    }

    private void command(Application app, String[] p, String[] words) throws Exception {
        switch (p[0]) {
            case "tap":
                // n counts from 1 over visible views with that id, matching the [n] printed by
                // dump.
                tap(find(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 1));
                break;
            case "type":
                ((TextView) find(p[1], 1)).setText(p.length > 2 ? p[2] : "");
                break;
            case "back":
                // Down then up, like a hardware key press, goes to the dialog window if one is
                // shown, otherwise to the activity window.
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    root().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                // Without an argument, waits up to 60 s for idleness; with ms, advances the main
                // looper clock and real time together in 10 ms steps, so wait 25 runs three steps,
                // 30 ms in all.
                long ms = p.length > 1 ? Long.parseLong(p[1]) : -1;
                if (ms < 0 && !awaitIdle(60000)) System.out.println("(still busy after 60 s)");
                for (long t = 0; t < ms; t += 10) {
                    shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                    Thread.sleep(10);
                }
                break;
            case "start":
                // "view.splash.SplashActivity" and ".view.splash.SplashActivity" both get the
                // package prefixed with one dot between; a name already starting with the package
                // is kept as is.
                String cls = p[1].startsWith(app.getPackageName()) ? p[1] : app.getPackageName() + (p[1].startsWith(".") ? "" : ".") + p[1];
                // The new-task flag is what lets the application context start an activity;
                // follow() then builds the activity from the recorded Intent.
                app.startActivity(extras(new Intent().setClassName(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), words));
                break;
            case "broadcast":
                app.sendBroadcast(extras(new Intent(p[1]), words));
                break;
            case "push":
                // The public Pictures folder is created if missing, and a file of the same name
                // there is overwritten.
                File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                pictures.mkdirs();
                File file = new File(p[1]);
                Files.copy(file.toPath(), new File(pictures, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                break;
            case "geo": // 像模拟器的 geo fix：GPS 定位，也成了上次定位
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLongitude(Double.parseDouble(p[1]));
                fix.setLatitude(Double.parseDouble(p[2]));
                fix.setTime(System.currentTimeMillis());
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            case "shot":
                shot(new File(p[1]));
                break;
            default:
                System.out.println("commands: tap ID [n] | type ID TEXT | back | wait [ms] | start CLASS [key=value ...]"
                        + " | broadcast ACTION [key=value ...] | push FILE | geo LNG LAT | shot FILE.png | quit");
        }
    }

    /**
     * Extras start at the third word, after the command and its target; each word splits at its
     * first '=', so a=b=c gives key a and value b=c.
     */
    private static Intent extras(Intent intent, String[] words) {
        for (int i = 2; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            intent.putExtra(words[i].substring(0, Math.max(eq, 0)), words[i].substring(eq + 1));
        }
        return intent;
    }

    /** 把应用启动的界面建起来、把 finish 的界面关掉，像系统那样走生命周期；有变化时返回 true */
    private boolean follow() throws Exception {
        // Every recorded start is drained first. Starts without a component are only printed. For
        // the others, the top is paused, the new activity is built and set up, its request code is
        // recorded, and the one below is stopped, in that order.
        boolean changed = false;
        for (IntentForResult started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null; changed = true) {
            Intent intent = started.intent;
            if (intent.getComponent() == null) {
                System.out.println("(outside the app: " + intent + ")");
                continue;
            }
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) below.pause();
            stack.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            requestCodes.put(top(), started.requestCode);
            if (below != null) below.stop();
        }
        // Walks the stack from the top down, so removing a finished entry never shifts an index
        // still to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) continue;
            changed = true;
            ActivityController<? extends Activity> c = stack.remove(i);
            // After removal, i equal to the new size means the finished one was on top; only then
            // does an activity below come back, and a result is delivered only when it was started
            // for a result with code 0 or more.
            if (i == stack.size() && i > 0) { // 最上面的关了，下面的回到前台，收到结果
                c.pause();
                ActivityController<? extends Activity> back = stack.get(i - 1);
                if (requestCodes.get(activity) >= 0) {
                    shadowOf(back.get()).receiveResult(c.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                back.restart().resume();
                c.stop();
            } else if (i == stack.size()) {
                c.pause().stop();
            }
            // Entries below the top were already stopped when something was started over them, so
            // they are only destroyed.
            c.destroy();
            requestCodes.remove(activity);
        }
        return changed;
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** 最上面界面的、还显示着的对话框 */
    private Dialog dialog() {
        // Searches the newest shown dialog first, so a later dialog wins over an earlier one.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            Dialog d = all.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            // A dialog whose context resolves to no Activity is returned whichever activity is on
            // top.
            if (d.isShowing() && (!(c instanceof Activity) || c == top())) return d;
        }
        return null;
    }

    private View root() {
        // Once every activity has finished, commands that need a screen fail with this message.
        if (top() == null) throw new IllegalArgumentException("the app is closed");
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static String idName(View v) {
        try {
            // Ids of 0 or less have no resource; ids without a resource entry, such as generated
            // ones, throw and give null, so the view counts as unnamed.
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException generated) {
            return null;
        }
    }

    private View find(String id, int n) {
        List<View> found = new ArrayList<>();
        collect(root(), id, found);
        // With two matches, "tap tv_name 3" fails with "no 3. visible view tv_name".
        if (found.size() < n) throw new IllegalArgumentException("no " + (n > 1 ? n + ". " : "") + "visible view " + id);
        return found.get(n - 1);
    }

    private static void collect(View v, String id, List<View> found) {
        // A hidden view hides its whole subtree, so nothing under it is matched.
        if (!v.isShown()) return;
        if (id.equals(idName(v))) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /** 像手指点下去：交给自己或最近的可点击的上层控件，列表行交给列表 */
    private static void tap(View v) {
        // Walks up from the view itself; the first ancestor that is clickable or has a click
        // listener takes the click, even when the tapped view is a plain label inside it.
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() || c.hasOnClickListeners()) {
                if (c.isEnabled()) c.performClick();
                else System.out.println("(disabled)");
                return;
            }
            // Rows of an AdapterView are not clickable themselves, so the list performs an item
            // click with the row's position and item id.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        System.out.println("(not clickable)");
    }

    private void show() {
        // shownToastCount only grows; when several toasts came since the last screen, only the
        // latest text is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Activity top = top();
        if (top == null) {
            System.out.println("== (no activity: the app is closed)");
            return;
        }
        Dialog d = dialog();
        String name = top.getClass().getSimpleName();
        if (d != null) {
            String dialog = d.getClass().getSimpleName();
            // A dialog owned by a DialogFragment is named after that fragment; otherwise the
            // Dialog class name stays.
            for (Fragment f : top instanceof FragmentActivity ? ((FragmentActivity) top).getSupportFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d) dialog = f.getClass().getSimpleName();
            }
            name = "dialog " + dialog + " over " + name;
        }
        System.out.println("== " + name);
        // seen starts empty for every screen, so [n] numbering restarts with each dump.
        dump(root(), "  ", new HashMap<Integer, Integer>());
    }

    private static void dump(View v, String indent, Map<Integer, Integer> seen) {
        if (!v.isShown()) return;
        // Children of lists and pagers get a row or page marker and a deeper indent, so each row's
        // views print grouped under it.
        if (v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView || v.getParent() instanceof ViewPager) {
            System.out.println(indent + (v.getParent() instanceof ViewPager ? "- page " : "- row ") + v.getClass().getSimpleName());
            indent += "  ";
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // Only views with an id name or text are printed; other containers are skipped, but their
        // children still print at the same indent.
        if (id != null || text != null && text.length() > 0) {
            // Counts printed views per id, so the second visible tv_name shows as [2], the same n
            // that tap expects.
            int n = seen.containsKey(v.getId()) ? seen.get(v.getId()) + 1 : 1;
            seen.put(v.getId(), n);
            StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (id != null) line.append('#').append(id).append(n > 1 ? "[" + n + "]" : "");
            if (text != null && text.length() > 0) line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            else if (v instanceof TextView && ((TextView) v).getHint() != null) line.append(" (").append(((TextView) v).getHint()).append(')');
            System.out.println(line);
            indent += "  ";
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), indent, seen);
        }
    }

    /** 界面（和上面变暗背景上的对话框）画成 PNG */
    private void shot(File file) throws Exception {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            // Dims the screen with black at alpha 0x99, then centres the dialog window over it.
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.translate((screen.getWidth() - dv.getWidth()) / 2f, (screen.getHeight() - dv.getHeight()) / 2f);
            dv.draw(canvas);
        }
        // Missing parent folders of the output path are created first.
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
