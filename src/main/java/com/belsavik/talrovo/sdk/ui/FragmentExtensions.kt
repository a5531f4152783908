/*
 * Gives any fragment short access to its resources' display metrics.
 */
package com.belsavik.talrovo.sdk.ui

import androidx.fragment.app.Fragment

internal val Fragment.displayMetrics
    get() = resources.displayMetrics
