/*
 * Stacks a platform ProgressBar above a centred text view, both centred in the layout; after
 * construction only the text can change, given either as a character sequence or as a string
 * resource.
 */
package com.cytadex.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * An indeterminate spinner with a message under it, shown while work is in progress.
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Built from just a context, the bar uses the default progress bar style.
        addView(ProgressBar(context))
        textView.gravity = Gravity.CENTER
        addView(textView)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setText(@StringRes textResId: Int) {
        textView.setText(textResId)
    }
}
