/*
 * Integer ids for eight carpool service logos and two bicycle images, whose values differ from the
 * same-named fields in Drawables, so the class a caller imports decides the id it gets.
 */
package app.resources6;

public final class CarpoolDrawables {
    public static final int blablalines_carpool_service_logo;
    public static final int ciligo_carpool_service_logo;
    public static final int img_cytadex_carpool_service_logo;
    public static final int karos_carpool_service_logo;
    public static final int klaxit_carpool_service_logo;
    public static final int mobicoop_carpool_service_logo;
    public static final int padam_carpool_service_logo;
    public static final int waze_carpool_service_logo;

    /**
     * Constant initializers make these two compile-time constants, copied into callers when they
     * compile; the icon id is the background id plus 2.
     */
    public static final int mvf_bicycle_background = 2130903145;
    public static final int mvf_bicycle_icon = 2130903147;

    static {
        // The eight logo ids are blank finals set when the class initializes, so they are not
        // compile-time constants: callers read them at run time and cannot use them as switch case
        // labels.
        blablalines_carpool_service_logo = 2130903046;
        ciligo_carpool_service_logo = 2130903049;
        img_cytadex_carpool_service_logo = 2130903127;
        karos_carpool_service_logo = 2130903128;
        klaxit_carpool_service_logo = 2130903129;
        mobicoop_carpool_service_logo = 2130903142;
        padam_carpool_service_logo = 2130903180;
        waze_carpool_service_logo = 2130903203;
    }

}
