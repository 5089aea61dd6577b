package ctrip.foundation.util.threadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the host app's TaskController: runs work on a shared background thread pool (daemon
 * threads, so they don't keep the process alive).
 */
public class TaskController {
    private static final TaskController INSTANCE = new TaskController();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "TaskController");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static TaskController get() {
        return INSTANCE;
    }

    public void executeRunnableOnThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
