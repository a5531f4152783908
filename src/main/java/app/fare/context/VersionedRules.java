/*
 * Wraps at least one fare rule set in a TreeSet. Iteration and toString therefore visit the sets
 * in the TreeSet's sort order, not in the order of the given list.
 */
package app.fare.context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import app.fare.rules.FareBlockRuleSet;

/**
 * A non-empty, ordered collection of fare rule sets.
 */
public final class VersionedRules implements Iterable<FareBlockRuleSet> {

    /**
     * The rules' sets.
     */
    @NonNull
    public final TreeSet<FareBlockRuleSet> rules = new TreeSet<>();

    /**
     * @param rules the rule sets, must not be empty.
     */
    public VersionedRules(@NonNull ArrayList<FareBlockRuleSet> rules) {
        // An empty list throws here, and a null list fails on this call with NullPointerException.
        if (rules.size() == 0) {
            throw new IllegalArgumentException("Must specify at least one set of versioned rules");
        }
        // A TreeSet keeps only one element among those that compare as equal, so such rule sets
        // collapse into one entry.
        this.rules.addAll(rules);
    }

    @NonNull
    @Override
    public Iterator<FareBlockRuleSet> iterator() {
        return rules.iterator();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int index = 1;
        for (FareBlockRuleSet rule : rules) {
            // Entries are numbered from 1, so two sets give "1)\t<first>\n2)\t<second>\n".
            builder.append(index++).append(")\t").append(rule.toString()).append('\n');
        }
        return builder.toString();
    }
}
