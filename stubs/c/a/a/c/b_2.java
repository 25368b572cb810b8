package c.a.a.c;

/**
 * Stand-in, under its short name, for the task executor's plain per-task callback, which does
 * nothing of its own.
 */
public class b_2 implements Callback {
    @Override
    public void onStart(String name) {
    }

    @Override
    public void onError(String name, Throwable error) {
    }

    @Override
    public void onComplete(String name) {
    }
}
