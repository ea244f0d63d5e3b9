// Replaces the missing SKY framework (written from this app's callers).
package sky.core;

import java.util.concurrent.Executor;

/**
 * Runs each task on the calling thread.
 */
public class SynchronousExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
