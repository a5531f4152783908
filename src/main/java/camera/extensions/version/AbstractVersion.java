/*
 * Defines a major.minor.patch version with an optional text suffix, parses it from strings, and
 * orders, compares and prints it through the abstract getters that SemanticVersion fills in.
 * Ordering and equality use only the three numbers, so a suffix never changes the outcome.
 */
package camera.extensions.version;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractVersion implements Comparable<Object> {

    @SuppressWarnings("unused")
    private static final SemanticVersion V1_0_0 = new SemanticVersion(1, 0, 0, "");

    @SuppressWarnings("unused")
    private static final SemanticVersion V1_1_0 = new SemanticVersion(1, 1, 0, "");

    @SuppressWarnings("unused")
    private static final SemanticVersion V1_2_0 = new SemanticVersion(1, 2, 0, "");

    public static final SemanticVersion V1_3_0 = new SemanticVersion(1, 3, 0, "");

    public static final SemanticVersion V1_4_0 = new SemanticVersion(1, 4, 0, "");

    public static BigInteger toBigInteger(AbstractVersion v) {
        // Packs the parts into one number with major shifted 64 bits, minor 32 and patch in the
        // low bits, so 1.4.0 becomes 2^64 + 4·2^32 and comparing packed values orders by major,
        // then minor, then patch for non-negative parts.
        return BigInteger.valueOf(v.getMajor()).shiftLeft(32)
                .or(BigInteger.valueOf(v.getMinor())).shiftLeft(32)
                .or(BigInteger.valueOf(v.getPatch()));
    }

    public abstract int getMajor();

    public abstract int getMinor();

    public abstract int getPatch();

    public abstract String getDescription();

    private static final String VERSION_REG_EXT = "(?:\\-(.+))?";
    /**
     * All three numeric groups are required and a suffix follows a hyphen, so 1.4.0 and 1.4.0-beta
     * match but 1.4 does not.
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))" + VERSION_REG_EXT);

    /**
     * Returns null for null, empty or non-matching input; a numeric part too large for an int
     * makes parseInt throw NumberFormatException.
     */
    public static SemanticVersion parse(@NonNull final String version) {

        if (!TextUtils.isEmpty(version)) {
            Matcher matcher = VERSION_PATTERN.matcher(version);

            if (matcher.matches()) {
                int major = Integer.parseInt(matcher.group(1));
                int minor = Integer.parseInt(matcher.group(2));
                int patch = Integer.parseInt(matcher.group(3));
                String description = "";

                if (matcher.group(4) != null) {
                    description = matcher.group(4);
                }

                return new SemanticVersion(major, minor, patch, description);
            }
        }

        return null;
    }

    @Override
    public final int compareTo(@NonNull Object obj) {
        // Any argument that is not a version fails this cast with ClassCastException.
        AbstractVersion other = (AbstractVersion) obj;
        BigInteger v1 = toBigInteger(this);
        BigInteger v2 = toBigInteger(other);
        return v1.compareTo(v2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AbstractVersion) {
            AbstractVersion v1 = this;
            AbstractVersion v2 = (AbstractVersion) obj;

            // The suffix is ignored, so 1.4.0-beta equals 1.4.0, in line with hashCode and
            // compareTo.
            return Integer.valueOf(v1.getMajor()).equals(v2.getMajor()) &&
                    Integer.valueOf(v1.getMinor()).equals(v2.getMinor()) &&
                    Integer.valueOf(v1.getPatch()).equals(v2.getPatch());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getMajor(), getMinor(), getPatch());
    }

    @NonNull
    @Override
    public final String toString() {
        int major = getMajor();
        int minor = getMinor();
        int patch = getPatch();
        StringBuilder builder = new StringBuilder(major + "." + minor + "." + patch);
        // The suffix is appended after a hyphen only when non-empty, giving text that parse can
        // read back.
        if (!TextUtils.isEmpty(getDescription())) {
            builder.append("-" + getDescription());
        }
        return builder.toString();
    }
}
