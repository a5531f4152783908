/*
 * Decides whether the new homepage is shown: the user must be outside the control group of the
 * homepage test, and the accessibility dashboards flag must be true.
 */
package com.cytadex.app.home.homepage2

import app.abtesting.MVABTestGroupMapping
import com.cytadex.abtesting.ABTestGroup
import config.AppConfiguration
import logging.Logger

object Homepage2AbTest {
    private val homepage2TestKey = MVABTestGroupMapping("HOMEPAGE_2_TEST")
    /**
     * Read on first use and then cached for the life of the object.
     */
    private val isAccessibilityOff: Boolean by lazy {
        getBoolean(LocalAppConstants.ACCESSIBILITY_DASHBOARDS_ENABLED)
    }

    @JvmStatic
    fun shouldShowNewHomepage(appConfiguration: AppConfiguration?): Boolean {
        // A null configuration counts as not being in the test group.
        val isTestGroup = appConfiguration != null && appConfiguration.get(homepage2TestKey) != ABTestGroup.CONTROL
        Logger.debug("Homepage2ABTest", "shouldShowNewHomepage: isTestGroup=$isTestGroup isAccessibilityOff=$isAccessibilityOff")
        return isAccessibilityOff && isTestGroup
    }
}
