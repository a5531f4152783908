/*
 * Shows a promotion card with an optional image, a title, a subtitle and a slot for one accessory
 * view, all inflated from one layout. applyStyle drives the appearance: it turns a null style into
 * the primary style, then sets the height, background tints, elevation and text styling, and
 * finally the accessory layout. The content setters fill in the texts and the image.
 * setActionButtonText only works after a style has put a Button into the accessory slot, so the
 * style has to be applied first.
 */
package com.cytadex.braze.contentcards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

import com.google.android.material.card.MaterialCardView
import com.cytadex.commons.utils.UiUtils
import com.cytadex.image.model.Image

import app.image.glide.ImageLoadHelper

import com.passportparking.mobile.transit.jta.R

import theming.resolveTypedValue
import theming.setThemeTextAppearance
import theming.setThemeTextColor

import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransformation

public class ContentCardPromotionView : LinearLayout {
    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated and attached before the findViewById calls, and the non-null view
        // fields depend on that order.
        LayoutInflater.from(context).inflate(R.layout.content_card_promotion_view, this, true)

        card = findViewById(R.id.card)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
    }

    private val card: MaterialCardView
    private val image: ImageView
    private val title: TextView
    private val subtitle: TextView

    /**
     * Setting the same view does nothing. Otherwise the button container is emptied when a view
     * was held before, and then the new view is added, so the container keeps at most the current
     * accessory.
     */
    private var actionButtonView: View? = null
        set(accessoryView) {
            if (field != accessoryView) {
                val container = findViewById<ViewGroup>(R.id.button_container)
                if (field != null) {
                    container.removeAllViews()
                }
                field = accessoryView
                if (accessoryView != null) {
                    container.addView(accessoryView)
                }
            }
        }

    public fun applyStyle(style: CytadexContentCardStyle?) {
        setStyle(style ?: CytadexContentCardStyle.primaryStyle)
    }

    /**
     * Has no effect when there is no accessory or when the accessory is not a Button.
     */
    public fun setActionButtonText(text: CharSequence?) {
        (actionButtonView as? Button)?.let { UiUtils.setTextOrVisibility(it, text, GONE) }
    }

    public fun setImage(image: Image?) {
        // The rounded-corner radius is 6dp, converted to pixels for the transform.
        val cornerRadius = UiUtils.dpToPx(context, 6f)
        this.image.apply {
            // A null image hides the view with GONE. Otherwise the image loads with fit-center
            // scaling and with bounds adjusted to its aspect ratio, and the view becomes VISIBLE.
            visibility =
                image?.let {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds = true
                    ImageLoadHelper.requestViewDrawable(this, it)
                        .transform(RoundedCornersTransformation(cornerRadius))
                        .into(this)
                    VISIBLE
                } ?: GONE
        }
    }

    public fun setSubtitle(text: CharSequence?) {
        UiUtils.setText(subtitle, text)
    }

    public fun setTitle(text: CharSequence?) {
        UiUtils.setText(title, text)
    }

    public fun setTitle(@StringRes title: Int) {
        UiUtils.setTextRes(this.title, title)
    }

    private fun setActionButtonLayout(@LayoutRes layoutResId: Int) {
        // A layout id of 0 clears the accessory. The layout is inflated with this view as its
        // parent but is not attached, so the new view gets layout params, and the setter then adds
        // it to the button container.
        actionButtonView = if (layoutResId != 0) LayoutInflater.from(context).inflate(layoutResId, this@ContentCardPromotionView, false) else null
    }

    private fun setCardElevation(elevation: Int) {
        card.setCardElevation(elevation.toFloat())
    }

    private fun setCardThemeBackgroundTint(@AttrRes colorRes: Int) {
        // An attribute of 0 is skipped and the current card color stays. Otherwise the theme
        // attribute is resolved and its data is used as the color.
        if (colorRes != 0) {
            context.resolveTypedValue(colorRes).data.also { colorValue ->
                card.setCardBackgroundColor(colorValue)
            }
        }
    }

    private fun setContainerThemeBackgroundTint(@AttrRes colorRes: Int) {
        // As with the card tint, 0 leaves the container background unchanged.
        if (colorRes != 0) {
            setBackgroundColor(context.resolveTypedValue(colorRes).data)
        }
    }

    private fun setMinHeight(minHeight: Int) {
        // A negative value leaves the current minimum height in place.
        if (minHeight < 0) {
            return
        }
        setMinimumHeight(minHeight)
    }

    private fun setStyle(style: CytadexContentCardStyle) {
        // Style dimensions are in dp and are converted to pixels here. The accessory is set last
        // and replaces any accessory left by an earlier style.
        setMinHeight(UiUtils.dpToPx(context, style.minHeightInDp))
        setContainerThemeBackgroundTint(style.containerBackgroundColor)
        setCardThemeBackgroundTint(style.backgroundColor)
        setCardElevation(UiUtils.dpToPx(context, style.elevationInDp))
        setTitleThemeTextAppearance(style.titleTextAppearance)
        setTitleThemeColor(style.titleTextColor)
        setSubtitleThemeTextAppearance(style.subtitleTextAppearance)
        setSubtitleThemeColor(style.subtitleTextColor)
        setActionButtonLayout(style.accessoryLayout)
    }

    private fun setSubtitleThemeColor(@AttrRes colorAttrRes: Int) {
        subtitle.setThemeTextColor(colorAttrRes)
    }

    private fun setSubtitleThemeTextAppearance(@StyleRes textAppearance: Int) {
        subtitle.setThemeTextAppearance(textAppearance)
    }

    private fun setTitleThemeColor(@AttrRes colorAttrRes: Int) {
        title.setThemeTextColor(colorAttrRes)
    }

    private fun setTitleThemeTextAppearance(@StyleRes textAppearance: Int) {
        title.setThemeTextAppearance(textAppearance)
    }
}
