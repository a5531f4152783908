/*
 * Converts between the SDK's companion domain types and the REST models used over HTTPS. Incoming
 * CompanionRest values become Companion values, with their passes mapped through PassRestMapper.
 * Outgoing CompanionDraft values become either create or update payloads. Each public method
 * dispatches on the sealed subtype with a when expression and hands off to a per-type builder. The
 * class holds no state, so calls may come in any order.
 */
package com.zalririx.sdk.internal.services.companion.data

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.services.user.PassRestMapper

internal class CompanionData {

    /**
     * Every known subtype copies id and displayName, and only Human also carries first name, last
     * name and date of birth. An UnknownType from the server cannot be mapped and throws
     * IllegalArgumentException naming that type.
     */
    fun toCompanion(rest: CompanionRest): Companion {
        return when (rest) {
            is CompanionRest.Dog -> Companion.Dog(
                id = rest.id,
                displayName = rest.displayName,
                passes = PassRestMapper.toPasses(rest.passes),
            )
            is CompanionRest.Human -> Companion.Human(
                id = rest.id,
                displayName = rest.displayName,
                firstName = rest.firstName,
                lastName = rest.lastName,
                dateOfBirth = rest.dateOfBirth,
                passes = PassRestMapper.toPasses(rest.passes),
            )
            is CompanionRest.Bike -> Companion.Bike(
                id = rest.id,
                displayName = rest.displayName,
                passes = PassRestMapper.toPasses(rest.passes),
            )
            is CompanionRest.UnknownType -> throw IllegalArgumentException("Cannot map ${CompanionRest.UnknownType::class.java.simpleName}")
        }
    }

    /**
     * Create payloads carry no id, unlike the update payloads built below.
     */
    fun toCreateRest(draft: CompanionDraft): CreateCompanionRest {
        return when (draft) {
            is CompanionDraft.Dog -> toCreateDogRest(draft)
            is CompanionDraft.Human -> toCreateHumanRest(draft)
            is CompanionDraft.Bike -> toCreateBikeRest(draft)
        }
    }

    /**
     * The id comes from the parameter, not the draft, and goes into the update payload for
     * whichever subtype the draft is.
     */
    fun toUpdateRest(id: String, draft: CompanionDraft): UpdateCompanionRest {
        return when (draft) {
            is CompanionDraft.Dog -> toUpdateDogRest(draft, id)
            is CompanionDraft.Human -> toUpdateHumanRest(draft, id)
            is CompanionDraft.Bike -> toUpdateBikeRest(draft, id)
        }
    }

    /**
     * The draft's displayName is sent under the create model's name field.
     */
    private fun toCreateDogRest(companionDraft: CompanionDraft.Dog): CreateCompanionRest.Dog {
        return CreateCompanionRest.Dog(name = companionDraft.displayName)
    }

    private fun toCreateBikeRest(companionDraft: CompanionDraft.Bike): CreateCompanionRest.Bike {
        return CreateCompanionRest.Bike(name = companionDraft.displayName)
    }

    /**
     * A null first or last name is sent as an empty string on create, while the update builder
     * below passes nulls through unchanged. No displayName is sent for humans.
     */
    private fun toCreateHumanRest(companionDraft: CompanionDraft.Human): CreateCompanionRest.Human {
        return CreateCompanionRest.Human(
            firstName = companionDraft.firstName ?: "",
            lastName = companionDraft.lastName ?: "",
            dateOfBirth = companionDraft.dateOfBirth
        )
    }

    private fun toUpdateDogRest(
        companionDraft: CompanionDraft.Dog,
        companionId: String,
    ): UpdateCompanionRest.Dog {
        return UpdateCompanionRest.Dog(
            id = companionId,
            displayName = companionDraft.displayName
        )
    }

    private fun toUpdateBikeRest(
        companionDraft: CompanionDraft.Bike,
        companionId: String,
    ): UpdateCompanionRest.Bike {
        return UpdateCompanionRest.Bike(
            id = companionId,
            displayName = companionDraft.displayName
        )
    }

    private fun toUpdateHumanRest(
        companionDraft: CompanionDraft.Human,
        companionId: String,
    ): UpdateCompanionRest.Human {
        return UpdateCompanionRest.Human(
            id = companionId,
            firstName = companionDraft.firstName,
            lastName = companionDraft.lastName,
            dateOfBirth = companionDraft.dateOfBirth
        )
    }
}
