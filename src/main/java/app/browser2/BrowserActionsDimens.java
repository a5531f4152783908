/*
 * Holds two integer resource identifiers for browser-action context-menu dimensions.
 */
package app.browser2;

public final class BrowserActionsDimens {
    public static final int browser_actions_context_menu_max_width = 2131165288;
    public static final int browser_actions_context_menu_min_padding = 2131165289;
}
