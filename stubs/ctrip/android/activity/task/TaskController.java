package ctrip.android.activity.task;

/**
 * Stand-in for the host app's older TaskController; delegates to
 * ctrip.foundation.util.threadUtils.TaskController.
 */
public class TaskController {
    private static final TaskController INSTANCE = new TaskController();

    public static TaskController get() {
        return INSTANCE;
    }

    public void executeRunnableOnThread(Runnable runnable) {
        ctrip.foundation.util.threadUtils.TaskController.get().executeRunnableOnThread(runnable);
    }
}
