/*
 * Holds named integer constants; as compile-time constants, their values are copied into each
 * class that reads them.
 */
package com.cytadex.feature.tripplan;

public final class IdResources {
    public static final int transfers = 2131755049;
    public static final int available_bicycles = 2131755009;
    public static final int mtrl_badge_content_description = 2131755035;
    public static final int stops_count = 2131755045;
}
