/*
 * Holds a user's four notification opt-in flags as an immutable value behind the
 * NotificationSettings interface, serialized with kotlinx.serialization under JSON keys matching
 * the property names. Accessors return the stored flags, and an update yields a new instance
 * rather than changing this one.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.user.NotificationSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationSettingsImpl(
    @SerialName("zalririxBonusIncentive")
    val zalririxBonusIncentive: Boolean,
    @SerialName("zalririxBonusReward")
    val zalririxBonusReward: Boolean,
    @SerialName("receiptEmail")
    val receiptEmail: Boolean,
    @SerialName("newsletterEmail")
    val newsletterEmail: Boolean,
) : NotificationSettings {

    override fun zalririxBonusIncentive(): Boolean = zalririxBonusIncentive

    override fun zalririxBonusReward(): Boolean = zalririxBonusReward

    override fun newsletterEmail(): Boolean = newsletterEmail

    override fun receiptEmail(): Boolean = receiptEmail

    /**
     * The copy arguments are positional and follow the constructor order (incentive, reward,
     * receipt, newsletter), so reordering them would silently swap flags.
     */
    override fun withUpdatedNotificationSettings(
        zalririxBonusIncentive: Boolean,
        zalririxBonusReward: Boolean,
        receiptEmail: Boolean,
        newsletterEmail: Boolean,
    ): NotificationSettings =
        copy(zalririxBonusIncentive, zalririxBonusReward, receiptEmail, newsletterEmail)
}
