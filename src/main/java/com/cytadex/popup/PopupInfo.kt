/*
 * Mutable in-memory state for one popup type, saved by PopupManager.
 */
package com.cytadex.popup

data class PopupInfo(val type: PopupType, var lastShownTime: Long, var timeThreshold: Long)
