/*
 * Runs TimeQuickActionClickAction for two quick actions against the same sent list and menu
 * states. TAKE_LAST_LINE sends a SetTime with type LAST and clears the selected type. ARRIVE_BY
 * sends nothing and sets the selected type to ARRIVE. Both set menuExpanded to false.
 */
package com.cytadex.feature.tripplan.ui.options

import androidx.compose.runtime.mutableStateOf
import app.analytics2.EventListener2
import com.cytadex.app.lanlelin.TimeQuickAction
import com.cytadex.data.tripplan.model.TripPlanTime
import feature.tripplan.action.TripPlanContentAction
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeQuickActionClickActionTest {

    @Test
    fun lastLineSetsTheTimeAtOnceWhileArriveByOnlyOpensThePickerAndBothCloseTheMenu() {
        val sent = mutableListOf<TripPlanContentAction>()
        val menuExpanded = mutableStateOf(true)
        val selectedType = mutableStateOf<TripPlanTime.Type?>(TripPlanTime.Type.DEPART)

        TimeQuickActionClickAction(EventListener2 { }, TimeQuickAction.TAKE_LAST_LINE, { sent += it }, menuExpanded, selectedType)()
        assertEquals(listOf(TripPlanContentAction.SetTime(TripPlanTime(null, TripPlanTime.Type.LAST, false))), sent)
        // The selected type is cleared to null and the menu closes, compared as one pair.
        assertEquals(null to false, selectedType.value to menuExpanded.value)

        // Reopened, so that the second call closing the menu can be seen.
        menuExpanded.value = true
        TimeQuickActionClickAction(EventListener2 { }, TimeQuickAction.ARRIVE_BY, { sent += it }, menuExpanded, selectedType)()
        // Still only the first action's SetTime, because ARRIVE_BY added nothing.
        assertEquals(1, sent.size)
        // ARRIVE is left selected for the picker, and the menu is closed again.
        assertEquals(TripPlanTime.Type.ARRIVE to false, selectedType.value to menuExpanded.value)
    }
}
