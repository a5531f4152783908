package app.collections3;

/**
 * @param <T> The type of the value.
 */
public final class ValueHolder<T> {

    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    public volatile T value;

    public ValueHolder(String value) {
        // Unchecked cast; the stored object is a String whatever T is.
        this.value = (T) value;
    }
}
