/*
 * Draws the wait before a taxi pickup: the line, icon and title circle are tinted from the leg's
 * taxi provider or a default colour, the title shows the origin name, and the subtitle and logo
 * come from the provider. A promo button is shown only when a provider exists, the next leg in the
 * itinerary is a TaxiLeg and displayLegActions is set. In every other case the button is GONE.
 */
package com.cytadex.app.itinerary2.view.leg.taxi

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.image.glide.ImageLoadHelper
import app.taxi2.WaitToTaxiClickListener
import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.app.taxi.TaxiButtonUtils
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.commons.extension.findView as findChildView
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.TaxiLeg
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView

class ItineraryWaitToTaxiLegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseItineraryLegView<Leg>(context, attrs, defStyleAttr, 0) {
    init {
        View.inflate(context, R.layout.itinerary_wait_to_taxi_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, legIndex: Int) {
        val mLeg = leg as WaitToTaxiLeg
        // Declared var because it is narrowed further down by the promo-button conditions.
        var taxiProvider: TaxiProvider? = taxiProvidersManager.getProvider(mLeg.taxiProviderId)

        val verticalLine = findChildView<ImageView>(R.id.vertical_line, this)
        val verticalLineIcon = findChildView<ImageView>(R.id.vertical_line_icon, this)
        val titleCircle = findChildView<ImageView>(R.id.title_circle, this)

        val color = taxiProvider?.color
            ?: Color.fromResource(context, R.color.wdg_itinerary_default_Line_color)
        val mainColor = color.colorInt
        @ColorInt val higherContrastColor = ItineraryUiUtils.getHigherContrastColor2(context, color).colorInt

        ItineraryUiUtils.setLayerColors(verticalLine.drawable, mainColor, R.id.line_shape)
        ItineraryUiUtils.setLayerColors(verticalLineIcon.background, higherContrastColor, com.appsflyer.R.id.icon)
        // The icon's background layer takes the contrast colour, while the icon image itself is
        // tinted with the main colour.
        verticalLineIcon.imageTintList = ColorStateList.valueOf(mainColor)

        ItineraryUiUtils.setLayerColors(titleCircle.background, mainColor, R.id.circle_mid_1, R.id.circle_mid_2)
        titleCircle.setColorFilter(higherContrastColor)

        val title = findChildView<TextView>(com.appsflyer.R.id.title, this)
        var startingPointName: String? = mLeg.origin.name
        // Null or empty origin names are replaced by the start placeholder string.
        if (startingPointName.isNullOrEmpty()) {
            startingPointName = context.getString(R.string.tripplan_itinerary_passive_leg_start_caption_placeholder)
        }
        title.text = startingPointName
        title.contentDescription = context.getString(R.string.tripplan_itinerary_arrive_picker, title.text)

        val subtitle = findChildView<TextView>(R.id.subtitle, this)
        // Null when there is no provider, in which case setTextOrHide receives null.
        val waitLegCaption = taxiProvider?.tripPlanConfig?.label
        UiUtils.setTextOrHide(subtitle, waitLegCaption)

        ImageLoadHelper.loadImage(findChildView<ImageView>(R.id.logo, this), taxiProvider?.image)

        val legs: List<Leg> = itinerary.legs
        // getOrNull returns null when this is the last leg: legIndex 3 in a four-leg itinerary
        // asks for index 4, which is not a TaxiLeg and so hides the promo button.
        val nextLeg = legs.getOrNull(legIndex + 1)

        val promoButton = findChildView<Button>(R.id.promo_action_button, this)

        // After this, taxiProvider is non-null only if all three conditions hold, so the smart
        // cast below can read tripPlanConfig without null checks.
        taxiProvider = taxiProvider.takeIf {
            it != null && ((nextLeg is TaxiLeg) && displayLegActions) }

        val promoButtonVisibility: Int

        if (taxiProvider != null) {
            TaxiButtonUtils.applySpec(promoButton, taxiProvider.tripPlanConfig.buttonSpec)
            // A new listener is built on every bind with this bind's itinerary, leg index and leg.
            promoButton.setOnClickListener(WaitToTaxiClickListener(this, taxiProvider, itinerary, legIndex, mLeg))
            promoButtonVisibility = View.VISIBLE
        } else {
            promoButtonVisibility = View.GONE
        }

        promoButton.visibility = promoButtonVisibility
    }
}
