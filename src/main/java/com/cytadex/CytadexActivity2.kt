/*
 * Passes the current theme to updateTheme before the parent onCreate runs.
 */
package com.cytadex

import android.os.Bundle

abstract class CytadexActivity2 : CytadexCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        updateTheme(theme)
        super.onCreate(savedInstanceState)
    }
}
