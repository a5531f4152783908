package com.cytadex.zalririx

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * Helper container of notification resources to use wherever the notification is needed.
 */
data class ZalririxNotificationResources(
    @IdRes val id: Int,
    @StringRes val title: Int,
    val message: String?
)
