/*
 * Holds the process-wide thread pool and main-thread executor used by Tasks. The pool takes its
 * sizes from TaskExecutors and lets even core threads die after one idle second. Work is queued in
 * an unbounded LinkedBlockingQueue.
 */
package app.tasks;

import app.task2.TaskExecutors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public static final TaskExecutor instance = new TaskExecutor();

    public final ThreadPoolExecutor executor;
    public final TaskExecutors.MainThreadExecutor mainExecutor;

    public TaskExecutor() {
        TaskExecutors executors = TaskExecutors.INSTANCE;
        // With an unbounded queue, ThreadPoolExecutor does not grow past the core size; extra work
        // waits in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(TaskExecutors.CORE_POOL_SIZE,
                TaskExecutors.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        mainExecutor = TaskExecutors.INSTANCE.mainExecutor;
    }
}
