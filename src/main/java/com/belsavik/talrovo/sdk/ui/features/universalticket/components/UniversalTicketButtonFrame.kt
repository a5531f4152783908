/*
 * A FrameLayout that wraps one Button and takes clicks and focus itself, while the inner button is
 * only drawn and is neither clickable nor focusable. The constructor arguments give the colour,
 * text and corner radius. The init block applies them, builds the button's background and the
 * frame's pressed-state foreground, and then adds the button. Because both layers depend on the
 * corner radius, setBackgroundWithCornerRadius rebuilds both, and setEnabled passes the enabled
 * state down to the button.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.components

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.ui.configuration.DrawableFactory
import com.belsavik.talrovo.sdk.ui.displayMetrics

class UniversalTicketButtonFrame
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        private var backgroundColour: Int = Color.BLACK,
        private var text: CharSequence = "",
        private var cornerRadius: Float = 0f,
    ) : FrameLayout(context, attrs, defStyleAttr) {

        @ColorInt
        private val textColour = Color.WHITE

        // A black overlay at alpha 102 of 255, roughly 40% opaque, drawn over the button only
        // while the frame is pressed.
        @ColorInt
        private val pressedStateColour = Color.argb(102, 0, 0, 0)

        // Black at alpha 51 of 255, roughly 20% opaque, used as the button's shadow colour.
        @ColorInt
        private val shadowColour = Color.argb(51, 0, 0, 0)

        @ColorInt
        private val disabledStateColour: Int = Color.parseColor("#FFE4E4E4")

        // The button is created on first access, in init, with the given style. It has touch and
        // focus turned off, so presses reach the frame and trigger the frame's foreground overlay.
        private val button by lazy {
            Button(context, null, 0, R.style.TalroVoSDKUniversalTicketButton).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                isClickable = false
                isFocusable = false
            }
        }

        private var leftDrawable: Int? = null

        init {
            isClickable = true
            isFocusable = true

            button.text = text
            button.setTextColor(textColour)

            leftDrawable?.let {
                button.addTintedLeftDrawable(it)
            }

            // The background goes on the child button, while the pressed overlay is the frame's
            // foreground, which is drawn above the child.
            updateBackground()
            updateForeground()
            addView(button)
        }

        private fun updateBackground() {
            button.setBackground(
                defaultStateColor = backgroundColour,
                disabledStateColor = disabledStateColour,
                shadowColor = shadowColour,
                cornerRadius = cornerRadius,
            )
        }

        // The StateListDrawable holds only a pressed entry, so nothing is drawn in any other
        // state. It uses the same cornerRadius as the background, so the overlay matches the
        // button's shape.
        private fun updateForeground() {
            val drawable = DrawableFactory(displayMetrics).create(pressedStateColour, cornerRadius)
            val stateListDrawable = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), drawable)
            }
            foreground = stateListDrawable
        }

        fun setBackgroundWithCornerRadius(@ColorInt backgroundColour: Int, cornerRadius: Float) {
            this.backgroundColour = backgroundColour
            this.cornerRadius = cornerRadius
            updateBackground()
            updateForeground()
        }

        fun setButtonId(buttonId: Int) {
            button.id = buttonId
        }

        fun setButtonText(text: CharSequence) {
            this.text = text
            button.text = text
        }

        // The inner button is disabled as well, so that it shows its disabled colour.
        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            button.isEnabled = enabled
        }

        fun setLeftDrawable(@DrawableRes leftDrawable: Int?) {
            this.leftDrawable = leftDrawable
            // Resource id 0 means "no drawable", so a null argument clears every compound drawable
            // on the button.
            if (leftDrawable == null) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                button.addTintedLeftDrawable(leftDrawable)
            }
        }
    }
