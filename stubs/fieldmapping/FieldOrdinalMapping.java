/*
 * Stand-in for the field mapping part of the brand's ticket schema library, which no registry
 * serves: one payload field id paired with the ordinal of a generic field.
 */
package fieldmapping;

public class FieldOrdinalMapping {

    public final int fieldId;
    public final int ordinal;

    public FieldOrdinalMapping(final int fieldId, final int ordinal) {
        this.fieldId = fieldId;
        this.ordinal = ordinal;
    }
}
