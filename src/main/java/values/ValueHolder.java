package values;

/**
 * Holder of a value; DEFAULT is the shared value used when none is given.
 */
public final class ValueHolder {

    public static final Value DEFAULT = new Value();

    public static final class Value {
    }
}
