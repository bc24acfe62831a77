/*
 * Stand-in for the mediation SDK's task runner (the SDK is not served): one background thread.
 */
package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskManager getInstance() {
        return instance;
    }

    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
