/*
 * Defines the A/B test mapping that picks the intercity promo cell's test group.
 */
package com.cytadex.app.home.dashboard.intercitysection

import app.abtesting.MVABTestGroupMapping

object IntercityPromoTest {
    val PROMO_TEST = MVABTestGroupMapping("INTERCITY_PROMO_CELL_TEST")
}
