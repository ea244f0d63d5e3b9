// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import sky.BackgroundType;

/**
 * The worker pools behind @Background (HTTP: 4 threads, the rest queue; WORK: a thread per
 * running task, so long countdown loops never starve each other), and the hop to the main thread.
 */
public class SKYThreadPoolManager {

    /** code that may throw anything (a woven join point does) */
    interface Body {
        Object run() throws Throwable;
    }

    /** posts to the main looper */
    static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private final AtomicInteger pending = new AtomicInteger();
    private final ThreadPoolExecutor http = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), daemons("sky-http-"));
    private final ThreadPoolExecutor work = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), daemons("sky-work-"));

    public SKYThreadPoolManager() {
        http.allowCoreThreadTimeOut(true);
    }

    private static ThreadFactory daemons(final String name) {
        return new ThreadFactory() {
            private final AtomicInteger n = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + n.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    /** Runs the task on the pool of the type; the task must not throw. */
    void execute(BackgroundType type, final Runnable task) {
        pending.incrementAndGet();
        try {
            (type == BackgroundType.WORK ? work : http).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        pending.decrementAndGet();
                    }
                }
            });
        } catch (RuntimeException e) {
            pending.decrementAndGet();
            throw e;
        }
    }

    /** true when no @Background task is queued or running */
    public boolean isIdle() {
        return pending.get() == 0;
    }

    static boolean isMain() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Runs the body on the main thread and returns its result: directly on the main thread,
     * otherwise posted to the main looper while the caller waits. What it throws is rethrown here.
     */
    static Object callOnMain(final Body body) throws Throwable {
        if (isMain()) {
            return body.run();
        }
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        MAIN.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = body.run();
                } catch (Throwable t) {
                    failure[0] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        done.await();
        if (failure[0] != null) {
            throw failure[0];
        }
        return result[0];
    }
}
