/*
 * Holds one view id written as a literal integer rather than an R reference.
 */
package app.res4;

public final class IdIds {
    public static final int item_touch_helper_previous_elevation = 2131297567;
}
