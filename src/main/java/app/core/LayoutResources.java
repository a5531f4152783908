/*
 * Copies layout resource ids from the generated R.layout class into constants of this package,
 * sorted by name, one per layout file. Each int is an id to inflate, for example with
 * LayoutInflater.inflate or setContentView; it is not a view, and each inflation builds a new view
 * tree.
 */
package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Layout ids of the app, as the code beside this class reads them.
 */
public final class LayoutResources {
    /**
     * The value is the id of R.layout.content_card_arrow. If that layout file is renamed or
     * removed, this line fails to compile, so such a change shows up at build time rather than as
     * a missing resource at run time.
     */
    public static final int content_card_arrow = R.layout.content_card_arrow;
    public static final int content_card_promotion_button = R.layout.content_card_promotion_button;
    public static final int content_card_promotion_button_on_primary = R.layout.content_card_promotion_button_on_primary;
    public static final int cytadex_plus_arrow = R.layout.cytadex_plus_arrow;
    public static final int cytadex_plus_contained_button = R.layout.cytadex_plus_contained_button;
    public static final int cytadex_plus_outlined_button = R.layout.cytadex_plus_outlined_button;
    public static final int embedded_gallery_add_image = R.layout.embedded_gallery_add_image;
    public static final int embedded_gallery_fragment = R.layout.embedded_gallery_fragment;
    public static final int embedded_gallery_image = R.layout.embedded_gallery_image;
    public static final int embedded_gallery_image_in_progress = R.layout.embedded_gallery_image_in_progress;
    public static final int general_error_view = R.layout.general_error_view;
    public static final int map_bottom_sheet_dialog = R.layout.map_bottom_sheet_dialog;
    public static final int map_display_bottom_sheet_dialog_fragment = R.layout.map_display_bottom_sheet_dialog_fragment;
    public static final int metro_rev_mismatch_layout = R.layout.metro_rev_mismatch_layout;
    /**
     * The collapsed and expanded notification layouts are two separate ids. Code that shows a
     * notification must pass each one on its own; neither id includes the other.
     */
    public static final int navigation_notification_collapsed = R.layout.navigation_notification_collapsed;
    public static final int navigation_notification_expanded = R.layout.navigation_notification_expanded;
    public static final int search_location_list_item = R.layout.search_location_list_item;
    public static final int spinner_date_picker_dialog_fragment = R.layout.spinner_date_picker_dialog_fragment;
    public static final int std_dialog = R.layout.std_dialog;
    public static final int stop_embarkation_popup = R.layout.stop_embarkation_popup;
    public static final int tool_bar_bottom_sheet_dialog = R.layout.tool_bar_bottom_sheet_dialog;
    public static final int upgrade_activity = R.layout.upgrade_activity;
    /**
     * The list is kept in name order, so a new layout id goes in at its sorted position.
     */
    public static final int web_view_layout = R.layout.web_view_layout;

    /**
     * The constructor is private and empty because the class holds only static constants, so no
     * code outside the class can create an instance.
     */
    private LayoutResources() {
    }
}
