/*
 * Reads the SHORTCUT_SCREEN_TEST group from the app configuration to pick the shortcut sheet
 * layout and to decide whether the user is in the test.
 */
package com.cytadex.app.shrotcuts

import app.abtesting.MVABTestGroupMapping
import config.AppConfiguration
import com.cytadex.abtesting.ABTestGroup
import com.passportparking.mobile.transit.jta.R

object ShortcutScreenTest {
    val testKey = MVABTestGroupMapping("SHORTCUT_SCREEN_TEST")

    /**
     * Groups A to D map to layouts group1 to group4. A null configuration, CONTROL or any other
     * group returns 0.
     */
    fun getLayoutRes(config: AppConfiguration?): Int {
        return when (config?.get(testKey)) {
            ABTestGroup.GROUP_A -> R.layout.shortcut_screen_bottom_sheet_dialog_fragment_group1
            ABTestGroup.GROUP_B -> R.layout.shortcut_screen_bottom_sheet_dialog_fragment_group2
            ABTestGroup.GROUP_C -> R.layout.shortcut_screen_bottom_sheet_dialog_fragment_group3
            ABTestGroup.GROUP_D -> R.layout.shortcut_screen_bottom_sheet_dialog_fragment_group4
            else -> 0
        }
    }

    fun isInTest(config: AppConfiguration?): Boolean {
        // A null configuration or an unmapped group counts as outside the test; any group other
        // than control counts as inside.
        val group = config?.get(testKey)
        return group != null && group != ABTestGroup.CONTROL
    }
}
