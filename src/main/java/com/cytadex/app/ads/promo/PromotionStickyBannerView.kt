/*
 * A promotional banner view that inflates its own layout and sets itself up from styled
 * attributes, whose defaults come from the promotionStickyBannerStyle theme attribute. The
 * attributes set the minimum height, image, tinted background, Lottie background animation, title
 * and subtitle text and look, and an optional accessory view. Public setters restyle the banner
 * later, either with direct values or through a ContentCardStyle whose fields are theme attributes
 * and are resolved at call time. The current accessory is shared state: the action-text setters
 * only act when that accessory is a TextView, so the accessory must be in place before its text is
 * set.
 */
package com.cytadex.app.ads.promo

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.image.glide.ImageLoadHelper
import app.util.TextUtilities
import app.util.ThemeAttrUtils

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.cytadex.app.AppStyleables
import com.cytadex.braze.contentcards.ContentCardStyle
import com.cytadex.commons.utils.UiUtils
import com.cytadex.image.model.Image
import com.passportparking.mobile.transit.jta.R

class PromotionStickyBannerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val dismissButton: ImageButton
    val imageView: ImageView
    val titleView: TextView
    val subtitleView: TextView
    /**
     * The view currently inside accessory_container, or null when there is none; setAccessoryView
     * compares against it to skip a swap that changes nothing.
     */
    private var accessoryView: View? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.promotionStickyBannerStyle)

    init {
        // Attaches the inflated children to this view, which must happen before the findViewById
        // calls below.
        LayoutInflater.from(context).inflate(R.layout.promotion_sticky_banner_view, this, true)
        // Passing 0 as defStyleRes means that values the layout does not set fall back only to the
        // style named by the theme attribute in defStyleAttr.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, AppStyleables.PromotionStickyBannerView, defStyleAttr, 0)
        dismissButton = findViewById(R.id.dismiss_button)
        imageView = findViewById(com.appsflyer.R.id.image)
        titleView = findViewById(com.appsflyer.R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        try {
            // When the attribute is absent, the fallback is 52dp converted to pixels; setMinHight
            // skips negative results.
            setMinHight(
                ThemeAttrUtils.getDimensionPixelSize(
                    context,
                    typedArray,
                    5,
                    UiUtils.dpToPixels(context.resources, 52.0f)
                )
            )
            // A missing drawable attribute yields 0, which hides the image.
            loadImageResource(this, typedArray.getResourceId(4, 0))
            // The selectable background is set first so that the tint applied next colours this
            // drawable.
            setBackgroundResource(R.drawable.selectable_bg)
            setBackgroundTint(ThemeAttrUtils.getColor(context, typedArray, 3, com.appsflyer.R.attr.colorPrimary))
            setBackgroundAnimation(typedArray.getResourceId(2, 0))
            setTitle(typedArray.getString(10))
            setTitleTextAppearance(typedArray.getResourceId(11, 0))
            setTitleColor(ThemeAttrUtils.getColor(context, typedArray, 9, com.appsflyer.R.attr.colorOnPrimary))
            setSubtitle(typedArray.getString(7))
            setSubtitleTextAppearance(typedArray.getResourceId(8, 0))
            setSubtitleColor(ThemeAttrUtils.getColor(context, typedArray, 6, com.appsflyer.R.attr.colorOnPrimary))
            // Runs before setActionButtonText, so the text below is applied to the accessory
            // inflated here.
            setAccessoryLayout(typedArray.getResourceId(0, 0))
            // -1 is the default, so a missing attribute leaves the accessory's own layout text
            // unchanged.
            setActionButtonText(typedArray.getResourceId(1, -1))
        } finally {
            // The recycle runs in finally, so the TypedArray is released even if one of the
            // setters throws.
            typedArray.recycle()
        }
    }

    private fun setAccessoryLayout(@LayoutRes accessoryLayout: Int) {
        // 0 means no accessory. The layout is inflated with attachToRoot false because
        // setAccessoryView adds it to the container.
        val newAccessoryView = when (accessoryLayout) {
            0 -> null
            else -> LayoutInflater.from(context).inflate(accessoryLayout, this, false)
        }
        setAccessoryView(newAccessoryView)
    }

    fun setAccessoryView(newAccessoryView: View?) {
        // Passing the same view again does nothing. Passing null removes the current accessory.
        if (newAccessoryView != accessoryView) {
            val accessoryContainer = findViewById<ViewGroup>(R.id.accessory_container)
            if (accessoryView != null) {
                // This clears every child of the container, not only the old accessory.
                accessoryContainer.removeAllViews()
            }
            accessoryView = newAccessoryView
            if (newAccessoryView != null) {
                accessoryContainer.addView(newAccessoryView)
            }
        }
    }

    fun setActionButtonText(@StringRes resId: Int) {
        // A non-TextView accessory, or no accessory at all, makes this a no-op.
        if (resId == -1) return
        (accessoryView as? TextView)?.let { UiUtils.setTextOrHide(it, resId, View.GONE) }
    }

    fun setActionButtonText(text: CharSequence?) {
        (accessoryView as? TextView)?.let { UiUtils.setTextOrHide(it, text, View.GONE) }
    }

    fun setBackgroundAnimation(@RawRes animationResId: Int) {
        val animationView = findViewById<LottieAnimationView>(R.id.animation_view)

        animationView.run {
            c()
        }
        // A resource id of 0 hides the animation view; any other id loads that raw resource and
        // shows the view.
        if (animationResId != 0) {
            animationView.run {
                setAnimation(animationResId)
                f()
                visibility = View.VISIBLE
            }
        } else {
            animationView.visibility = View.GONE
        }
    }

    fun setBackgroundTint(@ColorInt color: Int) {
        val colorStateList = ColorStateList.valueOf(color)
        // A single-colour state list, so every state (pressed, focused, etc.) gets the same tint
        // over the background drawable.
        backgroundTintList = colorStateList
    }

    fun setDismissClickListener(listener: OnClickListener) {
        dismissButton.setOnClickListener(listener)
    }

    fun setImage(image: Image?) {
        if (image != null) {
            // FIT_CENTER together with adjustViewBounds lets the view take the image's aspect
            // ratio.
            imageView.run {
                setScaleType(ImageView.ScaleType.FIT_CENTER)
                adjustViewBounds = true
                ImageLoadHelper.load(this, image).into(this)
                visibility = View.VISIBLE
            }
        } else {
            imageView.visibility = View.GONE
        }
    }

    fun setMinHight(minHeight: Int) {
        // Zero is accepted; only negative values leave the current minimum height in place.
        if (minHeight < 0) return
        setMinHeight(minHeight)
    }

    /**
     * Every colour and appearance here is a theme attribute resolved against the current theme.
     * The accessory is replaced last, so any action text must be set again after this call.
     */
    fun setStyle(style: ContentCardStyle) {
        setMinHight(UiUtils.dpToPx(context, style.minHeightInDp))
        setThemeBackgroundTint(style.backgroundColor)
        setBackgroundAnimation(style.backgroundAnimation)
        setTitleThemeTextAppearance(style.titleTextAppearance)
        setTitleThemeColor(style.titleTextColor)
        setSubtitleThemeTextAppearance(style.subtitleTextAppearance)
        setSubtitleThemeColor(style.subtitleTextColor)
        setAccessoryLayout(style.accessoryLayout)
    }

    fun setSubtitle(subtitle: Int) {
        UiUtils.setTextResOrGone(subtitleView, subtitle)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        UiUtils.setTextOrGone(subtitleView, subtitle)
    }

    fun setSubtitleColor(@ColorInt color: Int) {
        subtitleView.setTextColor(color)
    }

    fun setSubtitleTextAppearance(@StyleRes textAppearance: Int) {
        if (textAppearance == 0) return
        subtitleView.setTextAppearance(textAppearance)
    }

    fun setSubtitleThemeColor(resId: Int) {
        // The resolved .data is used directly as a colour int, so the attribute is expected to
        // resolve to a colour value.
        val currentThemeColor = ThemeAttrUtils.resolveTypedValue(subtitleView.context, resId).data

        setSubtitleColor(currentThemeColor)
    }

    /**
     * Applied through TextUtilities instead of TextView.setTextAppearance; 0 leaves the current
     * appearance unchanged.
     */
    fun setSubtitleThemeTextAppearance(@StyleRes textAppearance: Int) {
        if (textAppearance == 0) return
        TextUtilities.setTextAppearanceFromResource(subtitleView, textAppearance)
    }

    fun setThemeBackgroundTint(themeAttr: Int) {
        val typedValue = ThemeAttrUtils.resolveTypedValue(context, themeAttr)
        // setBackgroundColor replaces the background drawable with a plain colour, unlike
        // setBackgroundTint, which tints the existing drawable.
        setBackgroundColor(typedValue.data)
    }

    fun setTitle(title: Int) {
        UiUtils.setTextResOrGone(titleView, title)
    }

    fun setTitle(title: CharSequence?) {
        UiUtils.setTextOrGone(titleView, title)
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleTextAppearance(@StyleRes textAppearance: Int) {
        if (textAppearance == 0) return
        titleView.setTextAppearance(textAppearance)
    }

    fun setTitleThemeColor(resId: Int) {
        // The attribute is resolved against the title view's own context, so any theme overlay on
        // that view applies.
        val currentThemeColor = ThemeAttrUtils.resolveTypedValue(titleView.context, resId).data

        setTitleColor(currentThemeColor)
    }

    fun setTitleThemeTextAppearance(@StyleRes textAppearance: Int) {
        if (textAppearance == 0) return
        TextUtilities.setTextAppearanceFromResource(titleView, textAppearance)
    }

    companion object {
        // Shows the drawable resource in the banner image, or hides the image when resId is 0.
        @JvmStatic
        fun loadImageResource(view: PromotionStickyBannerView, @DrawableRes resId: Int) {
            val scaleType = ImageView.ScaleType.FIT_CENTER
            val imageView = view.imageView
            if (resId != 0) {
                imageView.run {
                    setScaleType(scaleType)
                    adjustViewBounds = true
                    // Glide loads the drawable with the view's theme, so theme attributes inside
                    // the drawable resolve against it.
                    Glide.with(this).load(resId).theme(context.theme).f().into(this)
                    visibility = View.VISIBLE
                }
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

}
