/*
 * Immutable pair of two integers, set once by the constructor.
 */
package identity;

public final class FieldOrdinalMapping {
    public final int first;
    public final int second;

    public FieldOrdinalMapping(int n, int n2) {
        this.first = n;
        this.second = n2;
    }
}
