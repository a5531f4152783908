/*
 * Builds one button per flow of an integration item and forwards each click, together with that
 * item and flow, to whatever listener setListener last gave.
 */
package com.cytadex.fentetix.integration

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R

/**
 * A leg's micro-mobility actions: one button per flow of its integration item (open the
 * provider's app, reserve or unlock the vehicle), each handed to the listener.
 */
class FenteTixIntegrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface FenteTixIntegrationListener {
        fun onRideSelected(rideId: ServerId)
        fun onIntegrationFlowSelected(item: FenteTixIntegrationItem, flow: FenteTixIntegrationFlow)
    }

    private var listener: FenteTixIntegrationListener? = null

    /**
     * The listener is looked up at click time, so one set after setIntegrationItem still reaches
     * buttons built earlier; a null listener makes clicks do nothing.
     */
    fun setListener(listener: FenteTixIntegrationListener?) {
        this.listener = listener
    }

    fun setIntegrationItem(item: FenteTixIntegrationItem) {
        // Old buttons are cleared first, so each call replaces the buttons rather than adding to
        // them; an empty flows list leaves the view empty.
        removeAllViews()
        for (flow in item.flows) {
            addView(Button(context).apply {
                // DEEP_LINK, and any flow other than RESERVE and UNLOCK, takes the else branch and
                // gets the open-app label.
                setText(
                    when (flow) {
                        FenteTixIntegrationFlow.RESERVE -> R.string.action_reserve
                        FenteTixIntegrationFlow.UNLOCK -> R.string.action_unlock
                        else -> R.string.popup_dockless_open_app_button
                    }
                )
                setOnClickListener { listener?.onIntegrationFlowSelected(item, flow) }
            })
        }
    }
}
