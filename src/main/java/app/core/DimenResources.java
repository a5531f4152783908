package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Dimension resource ids of the app, as the code beside this class reads them.
 */
public final class DimenResources {
    public static final int cluster_size = R.dimen.cluster_size;
    public static final int half_screen_edge = R.dimen.half_screen_edge;
    public static final int line_group_decorator_radius = R.dimen.line_group_decorator_radius;
    public static final int line_group_decorator_start_offset = R.dimen.line_group_decorator_start_offset;
    public static final int line_group_decorator_stroke_size = R.dimen.line_group_decorator_stroke_size;
    public static final int screen_edge = R.dimen.screen_edge;

    private DimenResources() {
    }
}
