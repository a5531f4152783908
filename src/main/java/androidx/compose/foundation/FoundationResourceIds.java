/*
 * Holds three static integer resource id constants, one for autofill and two for the tooltip
 * description and label.
 */
package androidx.compose.foundation;

public final class FoundationResourceIds {

    public static final int androidx_compose_foundation_autofill = 2131886371;

    public static final int tooltip_description = 2131889986;

    public static final int tooltip_label = 2131889987;
}
