package dorrono;

/**
 * Resource IDs of the views and menu items of the app's messaging screens; the values are the ones
 * res/values/public.xml pins.
 */
public final class DorronoViewIds {

    public static final int action_edit_profile = 2131296354;

    public static final int action_profile_next = 2131296370;

    public static final int call = 2131296641;

    public static final int my_massages = 2131297896;

    public static final int report = 2131298328;

    public static final int root = 2131298389;

    public static final int terms_of_use = 2131298746;

    public static final int tool_bar = 2131298927;

    private DorronoViewIds() {
    }
}
