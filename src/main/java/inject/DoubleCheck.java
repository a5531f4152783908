package inject;

/**
 * Calls its factory at most once and then returns that same instance. It uses double-checked
 * locking on volatile fields.
 */
public final class DoubleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Factory<T> factory;

    public volatile Object instance;

    public static Provider of(Factory delegate) {
        // An already wrapped provider is returned as is, so wrapping twice adds no second lock.
        if ((Object) delegate instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck doubleCheck = new DoubleCheck<>();
        // The sentinel is used instead of null so that a factory returning null is cached too and
        // never called again.
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.factory = delegate;
        return doubleCheck;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    /* Get the current instance and test to see if the call to provider.get() recursively
                     * initialized this scope. */
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency."
                                );
                    }
                    instance = result;
                    /* Null out the reference to the provider. We are never going to need it again, so we
                     * can make it eligible for GC. */
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
