/*
 * Gathers fare blocks into one rule set with a validity start time and a retail flag, indexes them
 * by ID and by name, and rejects duplicates of either at construction. The blocks, both indexes
 * and the restrictions are exposed read-only. compareTo orders sets by validity start with the
 * latest first, and toString lists each block's ID, name and description together with the start
 * time.
 */
package app.fare.rules;

import strings.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

/**
 * Holds a set of FareBlocks.
 */
public final class FareBlockRuleSet implements Comparable {

    /** The FareBlocks in this collection. */
    public final Set<FareBlock2> blocks;
    
	/** The FareBlocks in this collection, with their block IDs as the map keys. */
	public final Map<Integer, FareBlock2> blocksById;

	/** The FareBlocks in this collection, with their names as the map keys. */
	public final Map<String, FareBlock2> blocksByName;

    /** The start date/time of validity for this set of rules. */
    public final long validFromMillis;

    public final boolean enableForRetailSdk;

	public final Set<NamedIntegerSet> restrictions;

    public FareBlockRuleSet(ArrayList<FareBlock2> blocks2, long createdDate,
                            boolean retailEnabled, LinkedHashSet<Integer> consolidated, HashSet<NamedIntegerSet> restricted) {

		// Will throw NPE if null - later code assumes non-null anyway.
        blocks = Collections.unmodifiableSet(new HashSet<>(blocks2));
		HashMap<Integer, FareBlock2> blocksMap = new HashMap<>();
		// The loop walks the input list, not the deduplicated set, so even two equal blocks reach
		// the ID check and throw instead of being merged silently.
		for (FareBlock2 block : blocks2) {
			int key = block.blockId;
			if (blocksMap.containsKey(key)) {
                throw new IllegalStateException(StringUtils.concatInt(key, "Cannot have two fare blocks with the same ID! "));
			}
			blocksMap.put(key, block);
		}
		blocksById = Collections.unmodifiableMap(blocksMap);

		HashMap<String, FareBlock2> nameMap = new HashMap<>();
		for (FareBlock2 block : blocks2) {
			// Names are optional: blocks with a null name are left out of blocksByName, so several
			// unnamed blocks can coexist, but two blocks sharing a non-null name throw.
			if (block.name != null) {
				if (nameMap.containsKey(block.name)) {
					throw new IllegalStateException("Cannot have two fare blocks with the same name! " + block.name);
				}
				nameMap.put(block.name, block);
			}
		}
		blocksByName = Collections.unmodifiableMap(nameMap);

        validFromMillis = createdDate;
        enableForRetailSdk = retailEnabled;
        new LinkedHashSet<>(consolidated);
        // The restriction set is wrapped rather than copied, so the caller must not change it
        // afterwards, and a null here throws.
        this.restrictions = Collections.unmodifiableSet(restricted);
    }

    /**
     * other.validFromMillis is compared to this.validFromMillis.
     * Returns -1 if other.validFromMillis is earlier,
     *          0 if other.validFromMillis is the same,
     *          1 if other.validFromMillis is later.
     */
    @Override
    public final int compareTo(Object o) {
        FareBlockRuleSet other = (FareBlockRuleSet) o;
        // The arguments are reversed, so sorting puts the latest start first: with starts 100 and
        // 200, comparing the first to the second gives Long.compare(200, 100) = 1, which places
        // the 200 set ahead. An argument that isn't a FareBlockRuleSet throws ClassCastException.
        return Long.compare(other.validFromMillis, validFromMillis);
    }

    @Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }
		FareBlockRuleSet that = (FareBlockRuleSet) o;
		// Only the start time, the retail flag and the ID map take part; restrictions are neither
		// compared nor hashed.
		return validFromMillis == that.validFromMillis &&
				this.enableForRetailSdk == that.enableForRetailSdk &&
				blocksById.equals(that.blocksById);
	}

	@Override
	public int hashCode() { return Objects.hash(blocksById, validFromMillis, enableForRetailSdk); }
    
	@Override
	public String toString() {

        StringBuilder idText = new StringBuilder("VersionedFareBlockRuleSet [");
        boolean isFirst = true;
		for (FareBlock2 block : blocksById.values()) {

			if (!isFirst) {
                idText.append(", ");
			}
            isFirst = false;
			int id = block.blockId;
			String name = block.name;
			String descr = block.description;
            idText.append(id);
			if (name != null) {
                idText.append('/');
                idText.append(name);
			}
			if (descr != null) {
                idText.append('/');
                idText.append(descr);
			}
		}

        idText.append("] from ");
		// The JVM's default zone is used here, so the printed start time depends on the host
		// running it.
		TimeZone timeZone = TimeZone.getDefault();
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		format.setTimeZone(timeZone);

		String formatted = format.format(new Date(validFromMillis));
        idText.append(formatted);

        idText.append(", enableForRetailSDK ").append(enableForRetailSdk);
		return idText.toString();
	}
	
}
