/*
 * Exposes a shared instance holding an executor that runs work on the Android main thread, plus
 * pool size hints derived from the processor count.
 */
package app.task2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Holds the main-thread executor and pool size hints. */
public final class TaskExecutors {

    /**
     * The two pool sizes below are computed once when the class initialises; with 4 processors the
     * core size is 5 and the max is 9.
     */
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    /** The pool core size. */
    public static final int CORE_POOL_SIZE =
            1 + Runtime.getRuntime().availableProcessors();

    /** The pool max size. */
    public static final int MAX_POOL_SIZE =
            1 + (2 * Runtime.getRuntime().availableProcessors());

    /** Posts runnables to the main looper. */
    public static final class MainThreadExecutor implements Executor {
        @Override public final void execute(Runnable runnable) {
            // Each call queues the runnable on the main looper, so it runs later even when the
            // caller is already on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public final MainThreadExecutor mainExecutor = new MainThreadExecutor();
}
