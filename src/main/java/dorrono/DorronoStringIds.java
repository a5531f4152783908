package dorrono;

/**
 * String resource ids of the app's messaging screens; the values are the ones res/values/public.xml
 * pins.
 */
public final class DorronoStringIds {

    public static final int emergency_report_tnc = 2131887179;

    private DorronoStringIds() {
    }
}
