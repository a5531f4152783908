/*
 * Builds a vertical, horizontally centred stack of an image, a title, a subtitle and two buttons
 * in code, fills each from the layout's styled attributes once at construction, and then lets
 * callers replace parts. Every text part goes through one private helper that sets the text and
 * the visibility together, and setImage follows the same rule for the image, so a part's space
 * appears and disappears with its content.
 */
package com.cytadex.design.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.passportparking.mobile.transit.jta.R

/**
 * A full message: an image, a title, a subtitle and up to two buttons, each given by the layout's
 * attributes (icon, title, subtitle, positiveButtonText, negativeButtonText). A part without a
 * value is hidden.
 */
class AlertMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val imageView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val positiveButton = Button(context)
    private val negativeButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        titleView.gravity = Gravity.CENTER
        subtitleView.gravity = Gravity.CENTER
        // The order of adding is the order on screen, from top to bottom.
        listOf(imageView, titleView, subtitleView, positiveButton, negativeButton).forEach { addView(it) }

        // The TypedArray from obtainStyledAttributes is read once here and must be recycled after
        // the last read, as at the end of this block.
        val array = context.obtainStyledAttributes(attrs, R.styleable.AlertMessageView)
        val icon = array.getResourceId(R.styleable.AlertMessageView_icon, 0)
        // A resource id of 0 means the icon attribute is unset, so the image view is hidden
        // instead of showing nothing.
        if (icon != 0) imageView.setImageResource(icon) else imageView.visibility = GONE
        setTitle(array.getText(R.styleable.AlertMessageView_title))
        setSubtitle(array.getText(R.styleable.AlertMessageView_subtitle))
        setText(positiveButton, array.getText(R.styleable.AlertMessageView_positiveButtonText))
        setText(negativeButton, array.getText(R.styleable.AlertMessageView_negativeButtonText))
        array.recycle()
    }

    private fun setText(view: TextView, text: CharSequence?) {
        view.text = text
        // Null and "" both give GONE rather than INVISIBLE, so an empty subtitle takes no height
        // at all.
        view.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setImage(image: Drawable?) {
        imageView.setImageDrawable(image)
        // A null drawable hides the image the same way an unset icon attribute does.
        imageView.visibility = if (image == null) GONE else VISIBLE
    }

    fun setTitle(title: CharSequence?) = setText(titleView, title)

    fun setSubtitle(subtitle: CharSequence?) = setText(subtitleView, subtitle)

    /**
     * The positive button's text comes only from its layout attribute; only its listener can be
     * set from code.
     */
    fun setPositiveButtonClickListener(listener: OnClickListener?) = positiveButton.setOnClickListener(listener)

    /** The second button's word; none hides it. */
    fun setNegativeButton(text: CharSequence?) = setText(negativeButton, text)

    /**
     * Resolves the string resource and then follows the same hiding rule; an id that does not
     * exist makes getText throw.
     */
    fun setNegativeButton(textResId: Int) = setNegativeButton(context.getText(textResId))

    fun setNegativeButtonClickListener(listener: OnClickListener?) = negativeButton.setOnClickListener(listener)
}
