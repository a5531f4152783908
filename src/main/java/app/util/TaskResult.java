package app.util;

/**
 * A result of a task.
 * If the task succeeded then {@link TaskResult#success} is true and {@link TaskResult#value } contains the result.
 * If the task failed then {@link TaskResult#success} is false and {@link TaskResult#error } contains the error.
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection", "unused"})
public final class TaskResult<T> {

    /**
     * A flag if this task has succeeded or not.
     */
    public final boolean success;
    /**
     * Contains the task's result if {@link TaskResult#success} is true.
     */
    public final T value;
    /**
     * Contains the task's error if {@link TaskResult#success} is false.
     */
    public final Exception error;


    public TaskResult(T value) {
        this.success = true;
        this.value = value;
        this.error = null;
    }

    // A null error still makes a failed result.
    public TaskResult(Exception error) {
        //noinspection ConstantConditions
        this.success = false;
        this.value = null;
        this.error = error;
    }
}
