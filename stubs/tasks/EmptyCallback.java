package tasks;

/**
 * Stand-in for the task executor's plain per-task callback, which does
 * nothing of its own.
 */
public class EmptyCallback implements Callback {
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
