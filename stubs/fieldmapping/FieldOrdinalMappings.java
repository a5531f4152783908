/*
 * Stand-in for the field mapping part of the brand's ticket schema library, which no registry
 * serves: the field mappings indexed by field id (a) and by generic field ordinal (b), filled by
 * the SDK's TicketDisplayBundleModule.
 */
package fieldmapping;

import java.util.Map;

public class FieldOrdinalMappings {

    public Map<Integer, FieldOrdinalMapping> a;
    public Map<Integer, FieldOrdinalMapping> b;
}
