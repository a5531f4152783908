/*
 * Orders MotQrCodeTrip objects by the absolute distance between each trip's time and a target time
 * in milliseconds, nearest first. Both branches of the switch compute the same comparison, so the
 * type does not change the order.
 */
package app.mot.activation3;

import com.cytadex.app.mot.purchase.model.MotQrCodeTrip;

import java.util.Comparator;

public final class TripProximityComparator
    implements Comparator
{

    public final int type;

    public final long targetTime;

    public TripProximityComparator(long targetTime, int type)
    {
        this.type = type;
        this.targetTime = targetTime;
    }

    @Override
    public final int compare(Object lhs, Object rhs)
    {
        int type = this.type;
        MotQrCodeTrip lhsTrip = (MotQrCodeTrip) lhs;
        MotQrCodeTrip rhsTrip = (MotQrCodeTrip) rhs;
        switch (type) {
            case 0:
                {
                    long lhsMillis = lhsTrip.time.getTime();
                    long targetTime = this.targetTime;
                    // With a target of 1,000,000 ms, trips at 940,000 and 1,120,000 give distances
                    // 60,000 and 120,000, so the first trip sorts ahead.
                    return Long.compare(Math.abs(targetTime - lhsMillis), Math.abs(targetTime - rhsTrip.time.getTime()));
                }
            default:
                {
                    long lhsMillis = lhsTrip.time.getTime();
                    long targetTime = this.targetTime;
                    return Long.compare(Math.abs(targetTime - lhsMillis), Math.abs(targetTime - rhsTrip.time.getTime()));
                }
        }
    }
}
