/*
 * Keeps one mutable PopupInfo per PopupType, loaded from shared preferences when popupInfos is
 * first read. logImpression and updateTimeThreshold change that entry on the caller's thread. Each
 * then launches savePopupInfo on an IO coroutine, which wraps the entry in a PopupEntity,
 * serializes it with PopupEntity.adapter, Base64-encodes the bytes and stores the result under
 * "<TYPE>_popup_info". The write key and the read key must stay the same.
 */
package com.cytadex.popup

import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import com.cytadex.extension.getPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import app.serialization.SerializationUtils
import app.util.ContextSingletonHolder
import app.util.Preconditions2

/*
Tracks, per popup type, the last time the popup was shown and its time threshold,
and persists both in shared preferences.
*/
class PopupManager(private val context: Context) {

    companion object {
        private val factory = object : ContextSingletonHolder<PopupManager, Context>() {
            override fun create(arg: Context): PopupManager {
                return PopupManager(arg)
            }
        }

        @JvmStatic
        fun getInstance(arg: Context): PopupManager {
            return factory.getInstance(arg)
        }

        /**
         * Locking the PopupInfo makes saves of one type run one at a time, while different types
         * do not block each other. The fields are read when the save runs, so a save writes the
         * latest values, even ones changed after it was launched.
         */
        private fun savePopupInfo(popupManager: PopupManager, popupInfo: PopupInfo) = synchronized(popupInfo) {
            popupManager.apply {
                // For example, INTERSTITIAL_AD gives the key "INTERSTITIAL_AD_popup_info", the key
                // popupInfos reads.
                val key = popupInfo.type.name + "_popup_info"
                val adapter = PopupEntity.adapter
                Preconditions2.checkNotNull(key, "name")
                Preconditions2.checkNotNull(adapter, "reader")
                context.getPreferences("POPUP_MANAGER_PREFERENCES").apply {
                    val value = PopupEntity(popupInfo.type.name, popupInfo.lastShownTime, popupInfo.timeThreshold)
                    edit {
                        // Base64 turns the binary data into a string, which preferences can store;
                        // popupInfos decodes it with the same DEFAULT flag.
                        putString(key, Base64.encodeToString(SerializationUtils.toBytes(value, adapter), Base64.DEFAULT))
                    }
                }
            }
        }
    }

    // region private properties
    internal val popupInfos: Lazy<Map<PopupType, PopupInfo>> = lazy {
        // Each type starts from what savePopupInfo stored for it, or at zero shown time and zero
        // threshold when nothing is stored.
        val preferences = context.getPreferences("POPUP_MANAGER_PREFERENCES")
        // associateWith creates an entry for every PopupType value.
        PopupType.values().associateWith { type ->
            preferences.getString(type.name + "_popup_info", null)
                ?.let { SerializationUtils.fromBytes(Base64.decode(it, Base64.DEFAULT), PopupEntity.adapter) }
                ?.let { PopupInfo(type, it.lastShownTime, it.timeThreshold) }
                ?: PopupInfo(type, 0, 0)
        }
    }
    // endregion

    // region public methods
    fun logImpression(type: PopupType) {
        // The first call loads popupInfos, reading preferences on the calling thread.
        val popupInfo = popupInfos.value[type] ?: return
        popupInfo.lastShownTime = System.currentTimeMillis()
        Logger2.d("PopupManager", "logImpression: type=$type, lastShownTime=${popupInfo.lastShownTime}")
        // The save runs asynchronously; SupervisorJob keeps one failed save from cancelling the
        // scope's other saves.
        scope.launch {
            savePopupInfo(this@PopupManager, popupInfo)
        }
    }

    fun updateTimeThreshold(type: PopupType, timeThreshold: Long) {
        val popupInfo = popupInfos.value[type] ?: return
        popupInfo.timeThreshold = timeThreshold
        Logger2.d("PopupManager", "updateTimeThreshold: type=$type, newTimeThreshold=$timeThreshold")
        scope.launch {
            savePopupInfo(this@PopupManager, popupInfo)
        }
    }
    // endregion

    // region private fields
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    // endregion
}
