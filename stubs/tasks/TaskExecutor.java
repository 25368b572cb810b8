package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's task executor library (not served), on java.util.concurrent: {@link #next()} gives
 * the settings for the next {@link #execute(Runnable)}, which runs the task on the pool under that
 * name and tells the builder's default callback and the task's own of its start, error and
 * completion.
 */
public class TaskExecutor {
    private final ExecutorService pool;
    private final Callback defaultCallback;
    private Settings next = new Settings();

    TaskExecutor(ExecutorService pool, Callback defaultCallback) {
        this.pool = pool;
        this.defaultCallback = defaultCallback;
    }

    public Settings next() {
        return next;
    }

    public void execute(final Runnable task) {
        final Settings settings = next;
        next = new Settings();
        pool.execute(() -> {
            Thread thread = Thread.currentThread();
            String poolName = thread.getName();
            String name = settings.name == null ? poolName : settings.name;
            thread.setName(name);
            try {
                tell(settings.callback, c -> c.onStart(name));
                task.run();
                tell(settings.callback, c -> c.onComplete(name));
            } catch (Throwable error) {
                tell(settings.callback, c -> c.onError(name, error));
            } finally {
                thread.setName(poolName);
            }
        });
    }

    private void tell(Callback own, java.util.function.Consumer<Callback> event) {
        if (defaultCallback != null) {
            event.accept(defaultCallback);
        }
        if (own != null) {
            event.accept(own);
        }
    }

    /** Settings of the next task: its thread name and callback. */
    public static class Settings {
        public String name;
        public Callback callback;
    }

    /** Builder: pool size, pool type, an existing pool or null; thread priority and default callback. */
    public static class Builder {
        private final int size;
        private final ExecutorService pool;
        public int priority = Thread.NORM_PRIORITY;
        public Callback callback;

        /** Type 1, the only one the app asks for, is a fixed pool of {@code size} threads. */
        public Builder(int size, int type, ExecutorService pool) {
            this.size = size;
            this.pool = pool;
        }

        public TaskExecutor build() {
            ExecutorService executor = pool;
            if (executor == null) {
                final int threadPriority = priority;
                executor = Executors.newFixedThreadPool(size, runnable -> {
                    Thread thread = new Thread(runnable);
                    thread.setDaemon(true);
                    thread.setPriority(threadPriority);
                    return thread;
                });
            }
            return new TaskExecutor(executor, callback);
        }
    }
}
