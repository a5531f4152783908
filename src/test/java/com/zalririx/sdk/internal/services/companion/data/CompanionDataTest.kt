package com.zalririx.sdk.internal.services.companion.data

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A travelling companion as sent to and read from the companions server. */
class CompanionDataTest {
    private val data = CompanionData()

    @Test
    fun draftsBecomeRequestsAndServerCompanionsBecomeCompanions() {
        // a new companion is sent with empty names where none were given; an update keeps them absent
        assertEquals(CreateCompanionRest.Human("", "Muster", null), data.toCreateRest(CompanionDraft.Human(null, "Muster", null)))
        assertEquals(
            UpdateCompanionRest.Human(id = "c1", firstName = null, lastName = null, dateOfBirth = "2000-01-01"),
            data.toUpdateRest("c1", CompanionDraft.Human(null, null, "2000-01-01"))
        )
        assertEquals(CreateCompanionRest.Dog("Rex"), data.toCreateRest(CompanionDraft.Dog("Rex")))

        assertEquals(Companion.Dog("d1", "Rex", emptyList()), data.toCompanion(CompanionRest.Dog("d1", "Rex")))
        assertThrows(IllegalArgumentException::class.java) { data.toCompanion(CompanionRest.UnknownType) }
    }
}
