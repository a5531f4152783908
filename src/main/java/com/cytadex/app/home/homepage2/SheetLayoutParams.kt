/*
 * Plain holder grouping the homepage fragment, a view and a float offset.
 */
package com.cytadex.app.home.homepage2

import android.view.View

class SheetLayoutParams(
    val fragment: Homepage2Fragment,
    val view: View,
    val offset: Float
)
