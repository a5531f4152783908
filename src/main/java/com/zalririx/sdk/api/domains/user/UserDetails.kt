package com.zalririx.sdk.api.domains.user

import annotations.ExperimentalApi
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator.PhoneNumber
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * Represents the user details.
 */
interface UserDetails {

    /**
     * Represents the Zalririx `User` ID.
     */
    fun id(): String

    /**
     * Represents the user first name.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun firstName(): String?

    /**
     * Represents the user last name.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun lastName(): String?

    /**
     * Represents the user email address.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun email(): String?

    /**
     * Represents the user finance email address.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun financeEmail(): String?

    /**
     * Represents the user phone number.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun phone(): String?

    /**
     * Represents the user notification phone number.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun notificationPhone(): String?

    /**
     * Represents the user date of birth.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun dateOfBirth(): String?

    /**
     * Represents the language used by the user.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun language(): String

    /**
     * Represents the payment method reminder displayed status.
     *
     */
    fun paymentMethodReminder(): String?

    /**
     * Represents the user's client options.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun clientOptions(): Set<UserClientOption>?

    /**
     * Represents the user referral code.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun referralCode(): String?

    /**
     * Represents the community the user has been acquired from.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun originalCommunity(): String?

    /**
     * Represents the user's account number.
     * This field is available *after* the user has been registered with the SDK.
     */
    fun account(): String?

    /**
     * Represents the additional communities for which the user's activity is tracked.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun additionalCommunityIds(): List<CommunityId>?

    /**
     * Represents whether the user is insolvent.
     * This field is available *after* the user has been registered with the SDK.
     */
    val isInsolvent: Boolean

    /**
     * Represents whether the user is blocked or not.
     * This field is available *after* the user has been registered with the SDK.
     */
    val isBlocked: Boolean

    /**
     * Represents the last community consent acceptance version.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun acceptedGtcs(): AcceptedGtcs?

    /**
     * Represents the last community privacy policy acceptance version.
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun acceptedPp(): AcceptedPp?

    /**
     * Represents the user default class level for tickets
     *
     * This field is available *after* the user has been registered with the SDK.
     */
    fun defaultClassLevel(): ClassLevel?

    /**
     * Represents a set of changes to apply to [UserDetails].
     * Each builder method returns a modified copy.
     */
    data class Update(var firstName: String?,
                 var lastName: String?,
                 var phone: String?,
                 var dateOfBirth: String?,
                 var language: String,
                 var financeEmail: String?,
                 var acceptedGtcs: AcceptedGtcs?,
                 var acceptedPp: AcceptedPp?,
                 var notificationPhone: String?,
                 var defaultClassLevel: ClassLevel?) {

        // Takes a snapshot of the ten editable fields from an existing details object. Later
        // changes to the Update do not touch the source object.
        constructor(userDetails: UserDetails) : this(
            userDetails.firstName(),
            userDetails.lastName(),
            userDetails.phone(),
            userDetails.dateOfBirth(),
            userDetails.language(),
            userDetails.financeEmail(),
            userDetails.acceptedGtcs(),
            userDetails.acceptedPp(),
            userDetails.notificationPhone(),
            userDetails.defaultClassLevel()
        )

        // Each builder call returns a new Update through copy. The receiver keeps its old values,
        // so callers must use the returned object, as in update = update.firstName("A").
        fun firstName(firstName: String?): Update = copy(firstName = firstName)
        fun lastName(lastName: String?): Update = copy(lastName = lastName)
        fun phone(phone: String?): Update = copy(phone = phone)
        fun dateOfBirth(dateOfBirth: String?): Update = copy(dateOfBirth = dateOfBirth)
        // Language is non-null here, matching language() on UserDetails, so an Update always
        // carries a language.
        fun language(language: String): Update = copy(language = language)
        // No builder method exists for notificationPhone or defaultClassLevel. Those two are set
        // through the constructor or the public var properties.
        fun financeEmail(financeEmail: String?) = copy(financeEmail = financeEmail)
        fun acceptedGtcs(acceptedGtcs: AcceptedGtcs?) = copy(acceptedGtcs = acceptedGtcs)
        fun acceptedPp(acceptedPp: AcceptedPp?) = copy(acceptedPp = acceptedPp)
    }

    /**
     * Returns an updated details object with the passed [update].
     *
     * @param update the changes to apply.
     * @return [UserDetails] object with the passed [update].
     */
    fun applying(update: Update): UserDetails

    /**
     * Returns an updated details object with the passed [financialEmail].
     *
     * @param financialEmail the new finance email address.
     * @return [UserDetails] object with the updated finance email address.
     */
    @ExperimentalApi
    fun withUpdatedFinancialEmail(financialEmail: String?): UserDetails


    // Interface methods for modification of the object

    @ExperimentalApi
    fun withUpdatedNotificationPhone(notificationPhoneNumber: PhoneNumber?): UserDetails

    /**
     * Language takes a non-null String, unlike most other with-methods here, which accept null.
     */
    @ExperimentalApi
    fun withUpdatedLanguage(language: String): UserDetails

    /**
     * Terms and privacy acceptance are changed together in one call; either may be passed as null.
     */
    @ExperimentalApi
    fun withUpdatedAcceptedGtcsAndPp(acceptedGtcs: AcceptedGtcs?, acceptedPp: AcceptedPp?): UserDetails

    /**
     * A null class level is accepted here, matching defaultClassLevel(), which may return null.
     */
    @ExperimentalApi
    fun withUpdatedDefaultClassLevel(classLevel: ClassLevel?): UserDetails

    /**
     * All three personal fields are replaced in one call; each may be null.
     */
    @ExperimentalApi
    fun withUpdatedPersonalInfo(firstName: String?, lastName: String?, birthDate: String?): UserDetails
}
