package collections;

/**
 * A type that CompositeAdapter takes on beside its callback interfaces; nothing is called through
 * it.
 */
public interface AppModule {
}
