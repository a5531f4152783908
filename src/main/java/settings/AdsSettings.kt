package settings

import com.google.android.ump.ConsentDebugSettings
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Ads settings for debugging the consent flow; both are off until set.
 */
object AdsSettings {
    @JvmField
    val cmpDebugEnabled = MutableStateFlow(false)

    /** Whether the user is ad-free (bought or rewarded); false until set. */
    @JvmField
    val isAdFree = MutableStateFlow(false)

    @JvmField
    val cmpDebugGeography = MutableStateFlow(CmpDebugGeography.DISABLED)

    /** The geography the consent SDK is told the device is in while debugging. */
    enum class CmpDebugGeography(val mode: Int) {
        DISABLED(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED),
        EEA(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA),
        NOT_EEA(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
    }
}
