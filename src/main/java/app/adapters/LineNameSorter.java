/*
 * Sorts line names such as "12A", "N5" or "7" by splitting each one into a leading digit run, the
 * non-digit run after it, and the digit run after that. Each split is cached in a map keyed by the
 * exact string, so repeated comparisons during a sort parse each name once. compare orders by
 * leading number, then by text ignoring case, then by trailing number, and SplitKey.compareTo uses
 * the same order. Anything after the trailing digits is not looked at, so "5A1x" and "5A1y"
 * compare equal.
 */
package app.adapters;

import androidx.annotation.NonNull;

import app.util.MiscUtils;
import text.StringBuilders;

import java.util.Comparator;
import java.util.HashMap;

// Orders line names by leading number, then text, then trailing number
public final class LineNameSorter implements Comparator
{

    @NonNull
    public final HashMap<String, SplitKey> cache;

    public LineNameSorter(int capacity)
    {
        this.cache = new HashMap(capacity);
    }

    @NonNull
    public static String digitsFrom(int start, @NonNull String s)
    {
        // Returns the run of consecutive digits that begins at start, or an empty string when
        // start is at the end or not on a digit; for example, digitsFrom(1, "N12B") gives "12".
        int length = s.length();
        int right = start;
        for (int i = right; i < length && Character.isDigit(s.charAt(i)); )
        {
            right++;
            i++;
        }
        return start == right ? "" : s.substring(start, right);
    }


    @NonNull
    public final SplitKey splitOf(@NonNull String s)
    {
        HashMap<String, SplitKey> cache = this.cache;
        SplitKey result = cache.get(s);
        if (result == null)
        {
            long trailing;
            long leading;
            String prefix = digitsFrom(0, s);
            int nextStart = prefix.length();
            int length = s.length();
            int end = nextStart;
            // Advances to the first digit after the prefix; for example, "12AB3" gives prefix
            // "12", middle "AB" and trailing "3".
            for (int i = end; i < length && !Character.isDigit(s.charAt(i)); )
            {
                end++;
                i++;
            }
            String middle = end == nextStart ? "" : s.substring(nextStart, end);
            String nextEnd = digitsFrom(middle.length() + nextStart, s);
            // Missing numbers sort after (leading) or before (trailing) present ones
            if (prefix.isEmpty())
            {
                // So "N5" sorts after "7", because MAX_VALUE is larger than any parsed leading
                // number.
                leading = Long.MAX_VALUE;
            }
            else
            {
                // A digit run too long for a long, such as 20 nines, makes parseLong throw
                // NumberFormatException.
                leading = Long.parseLong(prefix);
            }
            if (nextEnd.isEmpty())
            {
                // So "5A" sorts before "5A1", because MIN_VALUE is smaller than any parsed
                // trailing number.
                trailing = Long.MIN_VALUE;
            }
            else
            {
                trailing = Long.parseLong(nextEnd);
            }
            result = new SplitKey(leading, trailing, middle);
            // The key is the exact string, so names that differ only in case get separate entries.
            cache.put(s, result);
        }

        return result;
    }

    @Override
    public final int compare(@NonNull Object a, @NonNull Object b)
    {
        SplitKey sa = this.splitOf((String) a);
        SplitKey sb = this.splitOf((String) b);
        int r = MiscUtils.compareLongs(sa.leadingNumber, sb.leadingNumber);
        if (r != 0)
        {
            return r;
        }
        // Case is ignored here, so "5a" and "5A" tie and their trailing numbers decide the order.
        r = sa.text.compareToIgnoreCase(sb.text);
        if (r != 0)
        {
            return r;
        }
        return MiscUtils.compareLongs(sa.trailingNumber, sb.trailingNumber);
    }

    /**
     * Holds the three parsed parts of one name; compareTo uses the same three-step order as the
     * outer comparator, so sorting keys directly gives the same result.
     */
    public static final class SplitKey implements Comparable
    {
        public final long leadingNumber;
        @NonNull
        public final String text;
        public final long trailingNumber;

        public SplitKey(long leadingNumber, long trailingNumber, String text) {
            this.leadingNumber = leadingNumber;
            this.text = text;
            this.trailingNumber = trailingNumber;
        }

        @Override
        public final int compareTo(Object other)
        {
            SplitKey sa = this;
            SplitKey sb = (SplitKey) other;
            int r = MiscUtils.compareLongs(sa.leadingNumber, sb.leadingNumber);
            if (r != 0)
            {
                return r;
            }
            r = sa.text.compareToIgnoreCase(sb.text);
            if (r != 0)
            {
                return r;
            }
            return MiscUtils.compareLongs(sa.trailingNumber, sb.trailingNumber);
        }

        @Override
        @NonNull
        public final String toString()
        {
            StringBuilder builder = new StringBuilder("Split[").append(this.leadingNumber)
                    .append(",").append(this.text).append(",");
            return StringBuilders.appendAndBuild(builder, this.trailingNumber, "]");
        }
    }
}
