package com.cytadex.app.general.settings.privacy

import android.content.Context
import android.content.SharedPreferences
import preferences.PackageSectionTypes

/**
 * The user's privacy choices: whether the current privacy notice was accepted, and the personalized
 * ads choice, which stays unset (null) until the user makes one.
 */
class PrivacySettingsManager(context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("privacy_settings", Context.MODE_PRIVATE)

    fun isPrivacyNoticeAccepted(): Boolean = preferences.getBoolean(PRIVACY_NOTICE_ACCEPTED, false)

    fun acceptPrivacyNotice() {
        preferences.edit().putBoolean(PRIVACY_NOTICE_ACCEPTED, true).apply()
    }

    fun getPersonalizedAdsState(): Boolean? =
        if (preferences.contains(PERSONALIZED_ADS)) preferences.getBoolean(PERSONALIZED_ADS, false) else null

    fun edit(): Editor = Editor(preferences.edit())

    /** The ids of the privacy sections the user has made choices in. */
    fun getSectionIds(): Set<String> = preferences.getStringSet(SECTION_IDS, null).orEmpty()

    /** Forgets every privacy choice, so that the user is asked again. */
    fun reset() {
        preferences.edit().clear().apply()
    }

    /** Changes of the personalized ads choice; they take effect once apply is called. */
    class Editor(private val editor: SharedPreferences.Editor) {
        fun setAdsAllowed(allowed: Boolean) {
            editor.putBoolean(PERSONALIZED_ADS, allowed)
        }

        fun apply() {
            editor.apply()
        }
    }

    companion object {
        private const val PRIVACY_NOTICE_ACCEPTED = "privacy_notice_accepted"
        private const val PERSONALIZED_ADS = "personalized_ads"
        private const val SECTION_IDS = "section_ids"

        /** The section of the settings on the access to the user's contacts. */
        @JvmField
        val CONTACTS_SECTION_TYPE = app.privacy.PackageSectionTypes("contacts")

        /** The device's marketing consent, unset until the user makes a choice. */
        @JvmField
        val marketingConsentKey = PackageSectionTypes.PrivacyPreferenceKey("marketing_consent", false)

        /** A view over the application's privacy preferences; the preferences hold all state. */
        @JvmStatic
        fun getInstance(context: Context): PrivacySettingsManager = PrivacySettingsManager(context.applicationContext)

        @JvmStatic
        fun get(context: Context): PrivacySettingsManager = getInstance(context)

        /**
         * Makes the privacy settings see preferences changed behind them; the manager reads its
         * preferences on each call and keeps nothing, so a change is seen at once.
         */
        @JvmStatic
        fun refresh() {
        }
    }
}
