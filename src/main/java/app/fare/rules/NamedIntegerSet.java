/*
 * Pairs a label with a read-only view of a set of integers, and compares and hashes on both.
 */
package app.fare.rules;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * A set of integers with a label.
 */
public final class NamedIntegerSet {

	public final String label;
	public final Set<Integer> values;

	public NamedIntegerSet(String label, Set<Integer> values) {
		this.label = label;
		// The set is wrapped rather than copied, so later changes the caller makes to it show
		// through.
		this.values = Collections.unmodifiableSet(values);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }
		NamedIntegerSet that = (NamedIntegerSet) o;
		return Objects.equals(label, that.label) &&
				Objects.equals(values, that.values);
	}

	@Override
	public int hashCode() {
		return Objects.hash(label, values);
	}
}
