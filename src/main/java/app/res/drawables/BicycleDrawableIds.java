/*
 * Two int constants set in a static block, so callers read them at run time.
 */
package app.res.drawables;

public final class BicycleDrawableIds {
    public static final int mvf_bicycle_background;
    public static final int mvf_bicycle_icon;

    static {
        mvf_bicycle_background = 2130903145;
        mvf_bicycle_icon       = 2130903147;
    }
}
