package com.cytadex.core.common.extension

import android.content.Context
import com.cytadex.commons.utils.UiUtils

/**
 * Whether the context's configuration is in night mode.
 */
val Context.isDarkMode: Boolean
    get() = UiUtils.isDarkMode(this)
