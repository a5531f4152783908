/*
 * Orders objects by how far their time lies from a fixed target time in milliseconds, so the
 * nearest sorts first. The type, fixed at construction, decides how each element is cast and read,
 * and the ordering rule is the same for both kinds.
 */
package app.mot.activation3;

import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;
import com.cytadex.util.time.Time;

import java.util.Comparator;

public final class TimeProximityComparator
    implements Comparator
{

    public final int type;

    public final long targetTime;

    public TimeProximityComparator(long targetTime, int type)
    {
        this.type = type;
        this.targetTime = targetTime;
    }

    @Override
    public final int compare(Object lhs, Object rhs)
    {
        // Type 0 compares times, any other type compares trip times
        switch (type) {
            case 0:
                {
                    Time lhsTime = (Time) lhs;
                    Time rhsTime = (Time) rhs;
                    long lhsMillis = lhsTime.getTime();
                    long targetTime = this.targetTime;
                    // The distance is absolute, so times 5 minutes before and 5 minutes after the
                    // target compare as equal and return 0.
                    return Long.compare(Math.abs(targetTime - lhsMillis), Math.abs(targetTime - rhsTime.getTime()));
                }
            default:
                {
                    MotQrCodeTrip lhsTrip = (MotQrCodeTrip) lhs;
                    MotQrCodeTrip rhsTrip = (MotQrCodeTrip) rhs;
                    long lhsMillis = lhsTrip.time.getTime();
                    long targetTime = this.targetTime;
                    // Same rule for trips: with a target of 1,000,000 ms, trip times of 990,000
                    // and 1,030,000 give distances 10,000 and 30,000, so the first sorts ahead.
                    return Long.compare(Math.abs(targetTime - lhsMillis), Math.abs(targetTime - rhsTrip.time.getTime()));
                }
        }
    }
}
