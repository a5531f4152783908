/*
 * Holds one static integer resource id constant, compose_prefetch_scheduler.
 */
package androidx.compose.foundation;

public final class ComposePrefetchResourceIds {

    public static final int compose_prefetch_scheduler = 2131296866;
}
