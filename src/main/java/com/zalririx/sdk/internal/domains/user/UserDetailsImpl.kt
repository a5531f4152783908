/*
 * Holds a user's profile as the serializable UserDetails implementation, where only id and
 * language are required and every other field defaults to null or false. The getters return the
 * fields unchanged. The applying and with- methods each return a new copy and leave this instance
 * as it was. For client options and community ids, @Contextual means their serializers are looked
 * up in the Json instance's serializers module at runtime.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator.PhoneNumber
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user details as the user endpoints send and take them.
 */
@Serializable
internal data class UserDetailsImpl(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val financeEmail: String? = null,
    val phone: String? = null,
    val notificationPhone: String? = null,
    val dateOfBirth: String? = null,
    val language: String,
    val paymentMethodReminder: String? = null,
    val clientOptions: Set<@Contextual UserClientOption>? = null,
    val referralCode: String? = null,
    val originalCommunity: String? = null,
    val account: String? = null,
    val additionalCommunityIds: List<@Contextual CommunityId>? = null,
    @SerialName("insolvent") override val isInsolvent: Boolean = false,
    @SerialName("blocked") override val isBlocked: Boolean = false,
    val acceptedGtcs: AcceptedGtcs? = null,
    val acceptedPp: AcceptedPp? = null,
    val defaultClassLevel: ClassLevel? = null,
) : UserDetails {

    /**
     * The details sent to create a user: the phone number and the language.
     */
    @Serializable
    data class Draft(val phone: String, val language: String)

    /**
     * isInsolvent and isBlocked override properties straight from the constructor and are read
     * from "insolvent" and "blocked" on the wire, so they have no getter here.
     */
    override fun id() = id
    override fun firstName() = firstName
    override fun lastName() = lastName
    override fun email() = email
    override fun financeEmail() = financeEmail
    override fun phone() = phone
    override fun notificationPhone() = notificationPhone
    override fun dateOfBirth() = dateOfBirth
    override fun language() = language
    override fun paymentMethodReminder() = paymentMethodReminder
    override fun clientOptions() = clientOptions
    override fun referralCode() = referralCode
    override fun originalCommunity() = originalCommunity
    override fun account() = account
    override fun additionalCommunityIds() = additionalCommunityIds
    override fun acceptedGtcs() = acceptedGtcs
    override fun acceptedPp() = acceptedPp
    override fun defaultClassLevel() = defaultClassLevel

    /**
     * Replaces ten fields with whatever the update holds, so any null it carries is copied too and
     * clears the field. id, email, paymentMethodReminder, clientOptions, referralCode,
     * originalCommunity, account, additionalCommunityIds and the insolvent and blocked flags keep
     * their current values.
     */
    override fun applying(update: UserDetails.Update): UserDetails = copy(
        firstName = update.firstName,
        lastName = update.lastName,
        phone = update.phone,
        dateOfBirth = update.dateOfBirth,
        language = update.language,
        financeEmail = update.financeEmail,
        acceptedGtcs = update.acceptedGtcs,
        acceptedPp = update.acceptedPp,
        notificationPhone = update.notificationPhone,
        defaultClassLevel = update.defaultClassLevel,
    )

    /**
     * The argument is named financialEmail but sets financeEmail, and a null clears it.
     */
    override fun withUpdatedFinancialEmail(financialEmail: String?): UserDetails =
        copy(financeEmail = financialEmail)

    /**
     * Stores the phone number's string value, and a null number clears the notification phone.
     */
    override fun withUpdatedNotificationPhone(notificationPhoneNumber: PhoneNumber?): UserDetails =
        copy(notificationPhone = notificationPhoneNumber?.value())

    override fun withUpdatedLanguage(language: String): UserDetails = copy(language = language)

    /**
     * Both acceptances are replaced together, so passing null for one of them clears it.
     */
    override fun withUpdatedAcceptedGtcsAndPp(acceptedGtcs: AcceptedGtcs?, acceptedPp: AcceptedPp?): UserDetails =
        copy(acceptedGtcs = acceptedGtcs, acceptedPp = acceptedPp)

    override fun withUpdatedDefaultClassLevel(classLevel: ClassLevel?): UserDetails =
        copy(defaultClassLevel = classLevel)

    /**
     * The birthDate argument goes into dateOfBirth, and all three fields are replaced even when
     * null.
     */
    override fun withUpdatedPersonalInfo(firstName: String?, lastName: String?, birthDate: String?): UserDetails =
        copy(firstName = firstName, lastName = lastName, dateOfBirth = birthDate)
}
