/*
 * Declares style-named identifiers as static final int literals. Being compile-time constants,
 * they are copied into each reading class at compile time, so a changed value reaches callers only
 * after they are recompiled.
 */
package app.resources.attrs;

public final class StyleResources {
    public static final int TextAppearance_Compat_Notification = 2131952414;
    public static final int TextAppearance_Compat_Notification_Info = 2131952415;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952417;
    public static final int TextAppearance_Compat_Notification_Time = 2131952420;
    public static final int TextAppearance_Compat_Notification_Title = 2131952422;
    public static final int Widget_Compat_NotificationActionContainer = 2131952923;
    public static final int Widget_Compat_NotificationActionText = 2131952924;
    public static final int Widget_Support_CoordinatorLayout = 2131953480;
}
