/*
 * Gives any view short access to its resources' display metrics.
 */
package com.belsavik.talrovo.sdk.ui

import android.view.View

internal val View.displayMetrics
    get() = resources.displayMetrics
