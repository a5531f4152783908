/*
 * A repository object records every alert id it is asked for and either throws an IOException,
 * when failing is set, or returns a critical alert whose preview names the id. The use case is run
 * on groups built by group, each holding alerts a1 then a2, and the recorded ids show which alerts
 * were fetched.
 */
package com.cytadex.domain.dordenex

import alerts.ServiceAlert
import app.dordenex.model.ServiceAlertAffectedTransitLineGroup
import app.dordenex.model.TransitLineGroupDordeNex
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.dordenex.alerts.DordeNexRepository
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The preview line of a line group's alert digest: only a critical group shows one, the preview of
 * its first alert; a failed fetch shows none.
 */
@RunWith(RobolectricTestRunner::class)
class GetTransitLineGroupDordeNexPreviewTextUseCaseTest {

    private val asked = mutableListOf<MetroEntityId>()
    /**
     * This is read on each call; each test gets a fresh instance, so it starts false.
     */
    private var failing = false
    private val repository = object : DordeNexRepository {
        override suspend fun getServiceAlert(alertId: MetroEntityId): ServiceAlert {
            asked += alertId
            if (failing) throw IOException("offline")
            // The preview text carries the id, so "Preview of a1" shows which alert was used.
            return ServiceAlert(alertId, ServiceAlertStatus(ServiceAlertCategory.CRITICAL, "Suspended"), "Line 7",
                null, null, null, null, null, "Preview of ${alertId.id}", null, null, null)
        }
    }

    private fun group(category: ServiceAlertCategory) = TransitLineGroupDordeNex(
        ServiceAlertAffectedTransitLineGroup(MetroEntityId("12", "7"), "7", null),
        ServiceAlertStatus(category, "status"),
        listOf(MetroEntityId("12", "a1"), MetroEntityId("12", "a2")),
    )

    @Test
    fun onlyACriticalGroupShowsThePreviewOfItsFirstAlert() = runBlocking {
        val useCase = GetTransitLineGroupDordeNexPreviewTextUseCase(repository)

        assertNull(useCase(group(ServiceAlertCategory.MODIFIED)))
        // A non-critical group gives null without fetching any alert.
        assertEquals(emptyList<MetroEntityId>(), asked)

        assertEquals("Preview of a1", useCase(group(ServiceAlertCategory.CRITICAL)))
        // Only a1 is fetched; a2 is not asked for.
        assertEquals(listOf(MetroEntityId("12", "a1")), asked)
    }

    @Test
    fun aFailedFetchLeavesThePreviewOut() = runBlocking {
        failing = true

        // The IOException doesn't escape: the use case gives null.
        assertNull(GetTransitLineGroupDordeNexPreviewTextUseCase(repository)(group(ServiceAlertCategory.CRITICAL)))
    }
}
