/*
 * Holds integer resource identifiers for two boolean resources as constants.
 */
package resource.ids;

public final class BoolIds {
	public static final int abc_action_bar_embed_tabs;
	public static final int abc_config_actionMenuItemAllCaps = 2131034118;

	static {
		abc_action_bar_embed_tabs = 2131034117;
	}
}
