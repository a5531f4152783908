/*
 * Pairs a device type string with a set of fare block ids.
 */
package schedule;

import java.util.HashSet;

public final class SelectableFareBlockRules {
    public String deviceType;
    public HashSet<Integer> fareBlockIds;
}
