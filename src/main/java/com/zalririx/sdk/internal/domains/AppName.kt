/*
 * Wraps an app name; of builds the instance first, then passes the input to checkNotEmpty.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.utils.Preconditions2

data class AppName private constructor(val value: String) {
    companion object {
        fun of(appName: String) =
            AppName(appName).also { Preconditions2.checkNotEmpty(appName) }
    }
}
