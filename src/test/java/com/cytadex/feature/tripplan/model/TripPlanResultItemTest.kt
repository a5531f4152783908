/*
 * Checks that a section header row and the show-more row of that same section, both built for the
 * section "walk", end up with different itemId values, so one keyed list can hold both.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanSection
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertNotEquals
import org.junit.Test
import styledtext.UiText

/** Rows of the result list keyed by their own data. */
class TripPlanResultItemTest {

    @Test
    fun aSectionsShowMoreRowDoesNotShareItsHeadersId() {
        val header = TripPlanResultItem.TripPlanSectionHeaderResultItem("walk", "Walk", null, null)
        val showMore = TripPlanResultItem.TripPlanShowMoreResultItem(
            UiText.ResIdWithParams(1, persistentListOf()),
            TripPlanAction.ShowMoreActionData(
                "plan", "walk", "Walk", TripPlanSection.SectionType.SUGGESTED_ROUTES, TripPlanConfig(emptyList()), persistentListOf(),
            ),
        )
        // Both rows carry the same section id "walk", so equal ids here would make the two rows
        // collide in a list keyed by itemId.
        assertNotEquals(header.itemId, showMore.itemId)
    }
}
