package c.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import c.a.a.c.Callback;

/**
 * Stand-in, under its short name, for a task executor on java.util.concurrent: {@link #a()} gives
 * the settings for the next {@link #execute(Runnable)}, which runs the task on the pool under that
 * name and tells the builder's default callback and the task's own of its start, error and
 * completion.
 */
public class b_2 {
    private final ExecutorService pool;
    private final Callback defaultCallback;
    private Settings next = new Settings();

    b_2(ExecutorService pool, Callback defaultCallback) {
        this.pool = pool;
        this.defaultCallback = defaultCallback;
    }

    public Settings a() {
        return next;
    }

    public void execute(final Runnable task) {
        final Settings settings = next;
        next = new Settings();
        pool.execute(() -> {
            Thread thread = Thread.currentThread();
            String poolName = thread.getName();
            String name = settings.a == null ? poolName : settings.a;
            thread.setName(name);
            try {
                tell(settings.c, c -> c.onStart(name));
                task.run();
                tell(settings.c, c -> c.onComplete(name));
            } catch (Throwable error) {
                tell(settings.c, c -> c.onError(name, error));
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

    /** Settings of the next task: thread name {@code a}, callback {@code c}. */
    public static class Settings {
        public String a;
        public Callback c;
    }

    /** Builder: pool size, pool type, an existing pool or null; thread priority {@code c_4}, default callback {@code e}. */
    public static class a_2 {
        private final int size;
        private final ExecutorService pool;
        public int c_4 = Thread.NORM_PRIORITY;
        public Callback e;

        /** Type 1, the only one the app asks for, is a fixed pool of {@code size} threads. */
        public a_2(int size, int type, ExecutorService pool) {
            this.size = size;
            this.pool = pool;
        }

        public b_2 a() {
            ExecutorService executor = pool;
            if (executor == null) {
                final int priority = c_4;
                executor = Executors.newFixedThreadPool(size, runnable -> {
                    Thread thread = new Thread(runnable);
                    thread.setDaemon(true);
                    thread.setPriority(priority);
                    return thread;
                });
            }
            return new b_2(executor, e);
        }
    }
}
