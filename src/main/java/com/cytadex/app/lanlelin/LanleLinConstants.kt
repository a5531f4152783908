/*
 * Exposes one A/B test group mapping as a static field for Java callers.
 */
package com.cytadex.app.lanlelin

import app.abtesting.MVABTestGroupMapping

object LanleLinConstants {
    @JvmField
    val header = MVABTestGroupMapping("SUGGESTED_ROUTES_HEADER")
}
