/*
 * A card that shows a coloured top bar, a title with a start icon, a subtitle and a divider. The
 * constructor wraps the context in a theme overlay with a default style, then inflates the layout
 * and finds the four child views. It then applies the styled attributes through the public
 * setters. Each title or subtitle setter re-evaluates the divider afterwards, so the divider
 * follows the current visibility of both text views.
 */
package com.cytadex.design.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.card.MaterialCardView
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.cytadex.commons.utils.LayoutDirectionUtils
import com.cytadex.commons.utils.UiUtils
import app.util.ThemeAttrUtils
import com.passportparking.mobile.transit.jta.R

class MessageBoxView : MaterialCardView {

    private val colorBar: View
    private val titleView: TextView
    private val subtitleView: TextView
    private val dividerView: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.messageBoxStyle)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
            MaterialThemeOverlay.wrap(
                    context,
                    attrs,
                    defStyleAttr,
                    R.style.Widget_Cytadex_MessageBox
            ), attrs, defStyleAttr
    ) {
        // getContext() returns the overlay-wrapped context passed to super, so inflation and
        // attribute reading below use the themed context rather than the raw parameter.
        val context = getContext()
        LayoutInflater.from(context).inflate(R.layout.message_box_layout, this, true)

        // Makes the card itself an accessibility node rather than leaving it to the framework's
        // default decision.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        colorBar = findViewById<View>(R.id.color_bar)
        titleView = findViewById<TextView>(R.id.title)
        subtitleView = findViewById<TextView>(R.id.subtitle)
        dividerView = findViewById<ImageView>(R.id.divider)

        // Read with defStyleAttr so a theme-level message box style supplies defaults; the array
        // must stay open until the last read before recycle.
        val array = UiUtils.obtainStyledAttributes(context, attrs, R.styleable.MessageBoxView, defStyleAttr)

        // Only the state list's default colour is used; if the attribute does not resolve, the bar
        // keeps whatever background the layout gave it.
        ThemeAttrUtils.resolveColorStateList(context, array, R.styleable.MessageBoxView_top_bar_color)?.let { colorStateList ->
            setBarColor(colorStateList.defaultColor)
        }

        // An absent icon attribute yields resource id 0.
        setIcon(array.getResourceId(R.styleable.MessageBoxView_icon, 0))
        // An absent title yields null, which selects the CharSequence overload.
        setTitle(array.getString(R.styleable.MessageBoxView_title))
        setSubtitle(array.getString(R.styleable.MessageBoxView_subtitle))

        array.recycle()
    }

    private fun updateDividerVisibility() {
        // The divider only appears when both texts show; for example, a title with a hidden
        // subtitle gives GONE.
        dividerView.visibility = if (titleView.visibility == VISIBLE && subtitleView.visibility == VISIBLE) {
            VISIBLE
        } else {
            GONE
        }
    }

    fun setBarColor(@ColorInt color: Int) {
        // Each call replaces the bar's background with a new solid ColorDrawable.
        colorBar.background = ColorDrawable(color)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        // The icon is placed as the title's start drawable, not as a separate view.
        LayoutDirectionUtils.setDrawableStartResource(titleView, iconRes)
    }

    fun setIcon(icon: Drawable?) {
        LayoutDirectionUtils.setDrawableStart(titleView, icon)
    }

    fun setTitle(@StringRes titleTextRes: Int) {
        UiUtils.setTextOrHide(titleView, titleTextRes)
        updateDividerVisibility()
    }

    fun setTitle(title: CharSequence?) {
        UiUtils.setTextOrHide(titleView, title)
        updateDividerVisibility()
    }

    fun setSubtitle(@StringRes subtitleTextRes: Int) {
        UiUtils.setTextOrHide(subtitleView, subtitleTextRes)
        updateDividerVisibility()
    }

    fun setSubtitle(subtitle: CharSequence?) {
        UiUtils.setTextOrHide(subtitleView, subtitle)
        updateDividerVisibility()
    }
}
