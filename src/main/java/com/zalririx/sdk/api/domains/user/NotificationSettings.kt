package com.zalririx.sdk.api.domains.user

/**
 * Which notifications and e-mails the user receives.
 */
interface NotificationSettings {

    fun zalririxBonusIncentive(): Boolean

    fun zalririxBonusReward(): Boolean

    fun newsletterEmail(): Boolean

    fun receiptEmail(): Boolean

    /**
     * Returns a copy of these settings with the given flags.
     */
    fun withUpdatedNotificationSettings(
        zalririxBonusIncentive: Boolean,
        zalririxBonusReward: Boolean,
        receiptEmail: Boolean,
        newsletterEmail: Boolean,
    ): NotificationSettings
}
