/*
 * Implements a toggle control that the user switches by dragging a thumb along a track, built from
 * an inflated MotionLayout holding a track shape, a thumb icon and two labels. While the finger
 * moves, the MotionLayout progress cross-fades the labels; on release, onTouchUp compares that
 * progress with a threshold and picks the target state. It then plays a label fade and a color
 * animator, updates the accessibility state and notifies the listener. A click takes the same
 * route through the click listener. The shared state is isOn plus a cached set of animators, which
 * is dropped whenever tints or the drawable state change.
 */
package com.cytadex.design.view.swipebutton

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.isVisible

import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.utils.UiUtils

import animation.AnimationProperties
import com.passportparking.mobile.transit.jta.R
import logging.Logger2
import com.google.android.material.theme.overlay.MaterialThemeOverlay as ThemeOverlay
import app.ui.tint.ColorStateBinding
import app.ui.tint.DrawableHolder
import app.ui.tint.TextChangeListener
import app.util.ThemeAttrUtils

/**
 * A button toggled by a swipe gesture. Can be configured from XML.
 */
class SwipeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.swipeButtonStyle,
) : FrameLayout(ThemeOverlay.wrap(context, attrs, defStyleAttr, R.style.Widget_Cytadex_SwipeButton), attrs, defStyleAttr) {
    /**
     * True to automatically toggle [isOn] value after the user ends the swipe gesture.
     */
    var autoToggle = true

    /**
     * Returns if the button is in the "on" state or not.
     */
    var isOn = false

    /**
     * The button listener, notified when the user swipes towards the other state
     * ([SwipeButtonListener.onStateChangeRequested]) and when the state changes ([SwipeButtonListener.onStateChanged])
     */
    var listener: SwipeButtonListener? = null

    /**
     * Its progress runs from 0 for off to 1 for on, as set by updateMotionState; its children are
     * the shape, thumb and both labels.
     */
    private val motionLayout: SwipeButtonMotionLayout
    private val shape: View
    private val thumb: ImageView
    /**
     * Thumb tint for the on state. onStateAnimator uses it as its end color, and it is applied as
     * the thumb's final tint list when that animator ends.
     */
    val thumbOnColorProperty: ColorStateBinding
    val thumbOffColorProperty: ColorStateBinding

    private val onText: TextView
    /**
     * Wraps the onTextChanged lambda, which sets the label text and hides the label when the text
     * is null or empty.
     */
    val onTextProperty: TextChangeListener

    private val offText: TextView
    val offTextProperty: TextChangeListener

    val textOnColorProperty: ColorStateBinding
    val textOffColorProperty: ColorStateBinding

    /**
     * Track tint for the off state; it is the start color of onStateAnimator and the end color of
     * offStateAnimator.
     */
    val offColorProperty: ColorStateBinding
    val onColorProperty: ColorStateBinding

    /**
     * Drawable placed on the thumb when onStateAnimator starts; offIconProperty plays the same
     * role for offStateAnimator.
     */
    val onIconProperty: DrawableHolder
    val offIconProperty: DrawableHolder

    /**
     * Its color is applied as the thumb's image tint list, so it colors whichever icon is showing.
     */
    val iconColorProperty: ColorStateBinding

    // Lazily created, cleared whenever the drawable state changes
    private var animators: SwipeButtonAnimators? = null
        get() = field ?: SwipeButtonAnimators().also { field = it }

    /**
     * The steps run in a fixed order: inflate, look up children, create bindings, assign tints
     * from attributes, then set the initial state. The animators read colors from the bindings
     * when they are built, so updateMotionState must come after the tints are assigned.
     */
    init {
        // Makes the view clickable for the click listener; onInitializeAccessibilityNodeInfo also
        // reports this flag.
        isClickable = true
        // A click, the accessibility action's, asks for the other state as a completed swipe does.
        setOnClickListener {
            // The request is reported even when autoToggle is false; in that case isOn stays
            // unchanged and only the listener learns of the attempt.
            listener?.onStateChangeRequested(this, !isOn)
            if (autoToggle) {
                isOn = !isOn
                // With animate true, the color animator runs for
                // TOUCH_UP_ANIMATION_DURATION_MILLIS, while the motion progress jumps straight to
                // the end value.
                updateMotionState(isOn, animate = true)
                updateAccessibilityState(isOn)
                listener?.onStateChanged(this, isOn)
            }
        }
        // This is the theme-overlay-wrapped context passed to the superclass, so inflation and
        // attribute lookups see the Widget_Cytadex_SwipeButton overlay.
        val themedContext = this.context
        LayoutInflater.from(themedContext).inflate(R.layout.swipe_button_layout, this, true)

        motionLayout = findViewById(R.id.motion)
        // Cross-fade the on/off texts according to the transition progress
        motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                Logger2.d(TAG, "onTransitionCompleted: currentId=${resources.getResourceEntryName(currentId)}")
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                Logger2.d(TAG, "onTransitionStarted: startId=${resources.getResourceEntryName(startId)}, endId=${resources.getResourceEntryName(endId)}")

            }

            // isOn still holds the state from before the swipe, because it changes only in
            // onTouchUp. From off at progress 0.3, offText alpha is 0.7; from on at progress 0.6,
            // onText alpha is 0.6. The label of the other state stays at 0.
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                Logger2.d(TAG, "onTransitionChange: startId=${resources.getResourceEntryName(startId)}, endId=${resources.getResourceEntryName(
                    endId)}, progress=$progress")
                val offText = offText
                val onText = onText
                if (isOn) {
                    onText.alpha = progress
                    offText.alpha = 0f
                } else {
                    onText.alpha = 0f
                    offText.alpha = 1f - progress
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }

        })

        shape = motionLayout.findViewById(R.id.shape)
        thumb = motionLayout.findViewById(R.id.thumb)

        thumbOnColorProperty = ColorStateBinding(themedContext)
        thumbOffColorProperty = ColorStateBinding(themedContext)

        onText = motionLayout.findViewById(R.id.on_text)
        // Kept as a local so init can call it directly on the XML text further down;
        // onTextProperty calls the same lambda.
        val onTextChanged: (CharSequence?) -> Unit = { text ->
            onText.text = text
            onText.isVisible = !text.isNullOrEmpty()
        }
        onTextProperty = TextChangeListener(themedContext, onTextChanged)

        offText = motionLayout.findViewById(R.id.off_text)
        val offTextChanged: (CharSequence?) -> Unit = { text ->
            offText.text = text
            offText.isVisible = !text.isNullOrEmpty()
        }
        offTextProperty = TextChangeListener(themedContext, offTextChanged)

        textOnColorProperty = ColorStateBinding(themedContext) { color ->
            onText.setTextColor(color)
        }

        textOffColorProperty = ColorStateBinding(themedContext) { color ->
            offText.setTextColor(color)
        }

        // A change to the off tint rebuilds the animators and replays the touch-up animation of the
        // current state. It is posted so that it runs after the current layout and state pass, not
        // inside the tint setter.
        offColorProperty = ColorStateBinding(themedContext) {
            offText.post {
                // Each animators!! read goes through the lazy getter, so the first read after the
                // reset builds a new SwipeButtonAnimators from the current tints.
                animators = null
                (if (isOn) animators!!.onStateTouchUpAnimator else animators!!.offStateTouchUpAnimator).start()
            }
        }

        // A change to the on tint rebuilds the animators and replays the touch-up animation of the
        // current state, posted for the same reason as the off tint.
        onColorProperty = ColorStateBinding(themedContext) {
            shape.post {
                animators = null
                (if (isOn) animators!!.onStateTouchUpAnimator else animators!!.offStateTouchUpAnimator).start()
            }
        }

        onIconProperty = DrawableHolder()
        offIconProperty = DrawableHolder()
        iconColorProperty = ColorStateBinding(themedContext) { color ->
            thumb.imageTintList = color
        }

        // Reads SwipeButton attributes under the default style; every value must be read before
        // the recycle at the end of init.
        val typedArray = UiUtils.obtainStyledAttributes(themedContext, attrs, R.styleable.SwipeButton, defStyleAttr)
        // Any color the XML leaves unset falls back to a theme attribute, so every binding gets a
        // tint here.
        onColorProperty.tint = ThemeAttrUtils.resolveColorStateList(themedContext, typedArray, R.styleable.SwipeButton_onColor) ?: ThemeAttrUtils.getColorStateList(themedContext, R.attr.colorLive)
        offColorProperty.tint = ThemeAttrUtils.resolveColorStateList(themedContext, typedArray, R.styleable.SwipeButton_offColor) ?: ThemeAttrUtils.getColorStateList(themedContext, R.attr.colorPrimary)
        thumbOnColorProperty.tint = ThemeAttrUtils.resolveColorStateList(themedContext, typedArray, R.styleable.SwipeButton_thumbOnColor) ?: ThemeAttrUtils.getColorStateList(themedContext, R.attr.colorCritical)
        thumbOffColorProperty.tint = ThemeAttrUtils.resolveColorStateList(themedContext, typedArray, R.styleable.SwipeButton_thumbOffColor) ?: ThemeAttrUtils.getColorStateList(themedContext, R.attr.colorLive)
        textOnColorProperty.tint = ThemeAttrUtils.resolveColorStateList(themedContext, typedArray, R.styleable.SwipeButton_textOnColor) ?: ThemeAttrUtils.getColorStateList(themedContext, R.attr.colorSurface)
        textOffColorProperty.tint = ThemeAttrUtils.resolveColorStateList(themedContext, typedArray, R.styleable.SwipeButton_textOffColor) ?: ThemeAttrUtils.getColorStateList(themedContext, R.attr.colorOnSurface)
        iconColorProperty.tint = ThemeAttrUtils.resolveColorStateList(themedContext, typedArray, R.styleable.SwipeButton_iconColor) ?: ThemeAttrUtils.getColorStateList(themedContext, R.attr.colorSurface)
        onIconProperty.drawable = ThemeAttrUtils.resolveDrawable(themedContext, typedArray, R.styleable.SwipeButton_onIcon)
        offIconProperty.drawable = ThemeAttrUtils.resolveDrawable(themedContext, typedArray, R.styleable.SwipeButton_offIcon)
        // Calls the lambdas directly. When the attribute is absent, getText returns null and the
        // label is hidden.
        onTextChanged(typedArray.getText(R.styleable.SwipeButton_onText))
        offTextChanged(typedArray.getText(R.styleable.SwipeButton_offText))

        // Handle margin of the text
        val thumbSize = typedArray.getDimensionPixelSize(R.styleable.SwipeButton_thumbSize, 80)
        // thumbSize is in pixels and defaults to 80 when unset. At a density of 2, 20dp gives
        // 40px, so the margin is 120px. onText is inset from its end and offText from its start by
        // this amount.
        val margin = UiUtils.dpToPx(context.resources, 20f) + thumbSize
        (onText.layoutParams as? MarginLayoutParams)?.marginEnd = margin
        (offText.layoutParams as? MarginLayoutParams)?.marginStart = margin

        // isOn is assigned directly, so no listener is notified for the initial value.
        autoToggle = typedArray.getBoolean(R.styleable.SwipeButton_autoToggle, true)
        isOn = typedArray.getBoolean(R.styleable.SwipeButton_isOn, false)
        updateAccessibilityState(isOn)
        // With animate false, the color animator still runs at zero duration, so the initial tints
        // and icon are applied without a visible transition.
        updateMotionState(isOn)

        typedArray.recycle()
    }

    /**
     * Screen readers announce the control as a button rather than a layout.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.className = accessibilityClassName
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = accessibilityClassName
        info.isClickable = isClickable
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // When the state changes we should clear the animator as we will need to construct it again with the most updated colors
        animators = null
    }

    /**
     * The Bundle holds exactly two entries: the superclass state and isOn.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return Bundle(2).apply {
            putParcelable(KEY_SUPER, superState)
            putBoolean(KEY_IS_ON, isOn)
        }
    }

    /**
     * A state that is not a Bundle goes to the superclass as is, and isOn is left untouched.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        val superState = state.getParcelableCompat(KEY_SUPER, Parcelable::class.java)
        super.onRestoreInstanceState(superState)
        val isOn = state.getBoolean(KEY_IS_ON)
        // Only an actual change updates the view and calls onStateChanged; onStateChangeRequested
        // is not called on restore.
        if (this.isOn != isOn) {
            this.isOn = isOn
            updateMotionState(isOn)
            updateAccessibilityState(isOn)
            listener?.onStateChanged(this, isOn)
        }
    }

    /**
     * Called when the user ends the swipe gesture. Decides the target state from the motion progress,
     * and returns 2 when the target state is "on" or 1 when it is "off".
     */
    fun onTouchUp(): Int {
        // The threshold depends on the current state
        val progress = motionLayout.getProgress()
        // Each state needs a long drag before it switches. From off, progress 0.85 targets on but
        // 0.5 stays off. From on, progress 0.15 targets off but 0.5 stays on.
        val isTargetOn = when {
            isOn -> progress > 0.2f
            else -> progress > 0.8f
        }
        Logger2.d(TAG, "onTouchUp: currentState=$isOn, targetState=$isTargetOn, progress=$progress")
        // The fade toward the target's label plays whether or not the state changes, which
        // restores the label after an incomplete swipe.
        animators!!.let {
            val touchAnimator = when (isTargetOn) {
                true -> it.onStateTouchUpAnimator
                false -> it.offStateTouchUpAnimator
            }
            touchAnimator.start()
        }
        // Listeners hear nothing when the swipe ends in the state it began in.
        if (isOn != isTargetOn) {
            listener?.onStateChangeRequested(this, isTargetOn)
            if (autoToggle) {
                isOn = isTargetOn
                // Only the color and icon animator runs here, over
                // TOUCH_UP_ANIMATION_DURATION_MILLIS; the motion progress is not set on this path.
                updateAnimatorState(isTargetOn, animate = true)
                updateAccessibilityState(isOn)
                listener?.onStateChanged(this, isOn)
            }
        }
        // For example, a swipe from off released at progress 0.9 returns 2, and one released at
        // 0.5 returns 1.
        return if (isTargetOn) 2 else 1
    }

    /**
     * Sets the spoken state, announces the change, and relabels the click action with the verb for
     * the opposite state. The action runs performClick, so it toggles through the click listener.
     */
    fun updateAccessibilityState(isOn: Boolean) {
        val stateString = resources.getString(if (isOn) R.string.sliding_button_voice_over_state_on else R.string.sliding_button_voice_over_state_off)
        ViewCompat.setStateDescription(this, stateString)
        sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)

        val action = resources.getString(if (isOn) R.string.sliding_button_voice_over_dectivate else R.string.sliding_button_voice_over_activate)
        ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, action) { _, _ -> performClick() }
    }

    /**
     * Picks the animator for the given state; each read of animators may build a new set with the
     * current colors.
     */
    private fun updateAnimatorState(isOn: Boolean, animate: Boolean) {
        Logger2.d(TAG, "updateAnimatorState: isOn=$isOn, animate=$animate")
        val animators = animators!!
        val animator = when (isOn) {
            true -> animators.onStateAnimator
            else -> animators.offStateAnimator
        }
        // Without animation the animator still runs, with zero duration, so that the end state is applied
        animator.duration = when {
            animate -> TOUCH_UP_ANIMATION_DURATION_MILLIS
            else -> 0L
        }
        animator.start()
    }

    /**
     * The label alphas follow this.isOn rather than the parameter. Callers assign isOn first, so
     * the two match. For on, the target is 1, giving onText alpha 1 and offText 0; for off, onText
     * is 0 and offText is 1.
     */
    fun updateMotionState(isOn: Boolean, animate: Boolean = false) {
        Logger2.d(TAG, "updateMotionState: isOn=$isOn, animate=$animate")
        val targetValue = when (isOn) {
            true -> 1f
            else -> 0f
        }
        motionLayout.setInterpolatedProgress(targetValue)
        val currentIsOn = this.isOn
        val offText = offText
        val onText = onText

        when (currentIsOn) {
            true -> {
                onText.alpha = targetValue
                offText.alpha = 0f
            }

            else -> {
                onText.alpha = 0f
                offText.alpha = 1f - targetValue
            }
        }
        updateAnimatorState(isOn, animate)
    }

    /**
     * Colors are resolved once, when an instance is built, so the instance goes stale after tint
     * or drawable state changes. The owner clears the cache in those cases.
     */
    internal inner class SwipeButtonAnimators {

        /**
         * Fades the chosen label from its current alpha up to 1. When the fade starts, the other
         * label is hidden at once, so only one label is ever fading in.
         */
        private fun generateTouchUpAnimatorSet(isToEnable: Boolean):  ObjectAnimator {
            val animator = ObjectAnimator.ofFloat(if (isToEnable) onText else offText, View.ALPHA, 1f)
            if (isToEnable) {
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        offText.alpha = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            } else {
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        onText.alpha = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
            return animator
        }

        val onStateTouchUpAnimator = generateTouchUpAnimatorSet(isToEnable = true)
        val offStateTouchUpAnimator = generateTouchUpAnimatorSet(isToEnable = false)

        /**
         * Animates the track and thumb from their off colors to their on colors together, and
         * swaps in the on icon when it starts. ofArgb animates one color per view, so on end the
         * full tint lists are set again and the tint keeps following view state.
         */
        val onStateAnimator = AnimatorSet().apply {
            // Animate background color from false to true gradually
            val backgroundColorChange =
                intArrayOf(offColorProperty.resolveColor(shape), onColorProperty.resolveColor(shape)).run {
                    ObjectAnimator.ofArgb(
                        shape,
                        AnimationProperties.BACKGROUND_TINT,
                        *this)
                }

            // Animate thumb color from false to true gradually
            val thumbColorChange = ObjectAnimator.ofArgb(
                thumb,
                AnimationProperties.BACKGROUND_TINT,
                *intArrayOf(
                    thumbOffColorProperty.resolveColor(thumb),
                    thumbOnColorProperty.resolveColor(thumb))
            )

            playTogether(backgroundColorChange, thumbColorChange)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    thumb.setImageDrawable(onIconProperty.drawable)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    ViewCompat.setBackgroundTintList(shape, onColorProperty.tint)
                    ViewCompat.setBackgroundTintList(thumb, thumbOnColorProperty.tint)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }

        /**
         * Mirrors onStateAnimator in the opposite direction: on colors to off colors, the off icon
         * on start, and the off tint lists restored on end.
         */
        val offStateAnimator = AnimatorSet().apply {
            // Animate background color from true to false gradually
            val backgroundColorChange =
                AnimationProperties.BACKGROUND_TINT.run {
                    ObjectAnimator.ofArgb(
                        shape, this,
                        onColorProperty.resolveColor(shape),
                        offColorProperty.resolveColor(shape))
                }

            // Animate thumb color from true to false gradually
            val thumbColorChange = ObjectAnimator.ofArgb(
                thumb,
                AnimationProperties.BACKGROUND_TINT,
                *intArrayOf(
                    thumbOnColorProperty.resolveColor(thumb),
                    thumbOffColorProperty.resolveColor(thumb))
            )

            playTogether(backgroundColorChange, thumbColorChange)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    thumb.setImageDrawable(offIconProperty.drawable)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    ViewCompat.setBackgroundTintList(shape, offColorProperty.tint)
                    ViewCompat.setBackgroundTintList(thumb, thumbOffColorProperty.tint)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Enables or disables the button together with its swipe interaction.
     */
    fun setInteractionEnabled(value: Boolean) {
        // Changing isEnabled refreshes the drawable state, which triggers drawableStateChanged and
        // drops the cached animators.
        isEnabled = value
        // Keep the motion layout's touch handling in line with the enabled state
        motionLayout.setInteractionEnabled(value)
    }

    /**
     * Used to notify user actions on the button
     */
    interface SwipeButtonListener {
        /**
         * Called when the state of the button changes
         */
        fun onStateChanged(swipeButton: SwipeButton, isOn: Boolean) {
        }

        /**
         * Called after the user attempted to change the state of the button.
         */
        fun onStateChangeRequested(swipeButton: SwipeButton, isOn: Boolean) {
        }
    }

    /**
     * The keys name the Bundle entries written by onSaveInstanceState and read back by
     * onRestoreInstanceState.
     */
    companion object {
        private const val TAG = "SwipeButton"
        /**
         * Used by updateAnimatorState when animate is true; the touch-up label fades do not set a
         * duration.
         */
        private const val TOUCH_UP_ANIMATION_DURATION_MILLIS = 300L

        private const val KEY_SUPER = "super"
        private const val KEY_IS_ON = "isOn"
    }
}
