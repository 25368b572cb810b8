package tasks;

/**
 * Stand-in for the task executor's callback interface: told of a task's start, error and
 * completion, by the task's name.
 */
public interface Callback {
    void onStart(String name);

    void onError(String name, Throwable error);

    void onComplete(String name);
}
