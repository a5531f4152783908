package ids;

import com.passportparking.mobile.transit.jta.R;

/**
 * Raw resource ids of the app, as the code beside this class reads them.
 */
public final class RawIds {
    public static final int mov_hauwei_protected = R.raw.mov_hauwei_protected;

    private RawIds() {
    }
}
