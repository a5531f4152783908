/*
 * Groups fare block rules with a set of codes, selectable rule sets, a retail SDK flag and a
 * validFrom string.
 */
package schedule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class VersionedFareBlockRules {
    public final ArrayList<FareBlockRule> rules = new ArrayList<>();
    /**
     * Keeps codes in insertion order and drops duplicates.
     */
    public final LinkedHashSet<Integer> codes = new LinkedHashSet<>();
    public final HashSet<SelectableFareBlockRules> selectableFareBlockRules = new HashSet<>();
    public boolean enabledForRetailSdk;
    public String validFrom;
}
