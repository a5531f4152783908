/*
 * Routes a click to one of nine behaviours chosen by kind: values 0 to 7 each have their own
 * branch, and every other value falls to the last branch. Each branch casts target, payload and
 * extra to the types it expects, then forwards the click to the target object or starts an
 * activity from it. The creator must pair each kind with objects of matching types, because a
 * mismatch throws ClassCastException only when the view is clicked. Several branches record an
 * analytics event before they navigate, so the event is sent even if starting the activity then
 * fails. The listener keeps no state beyond its constructor values, so repeated clicks repeat the
 * same work.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.app.mot.purchase.MotContactsFareSummeryFragment
import com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel
import com.cytadex.app.mot.purchase.MotQrCodeScanActivity
import com.cytadex.app.mot.purchase.MotStationActivationAbstractActivity
import com.cytadex.app.mot.purchase.MotStationEntranceActivationActivity
import com.cytadex.app.mot.purchase.MotStationEntranceOnlyActivationActivity
import com.cytadex.app.dordenex.LineServiceAlertSelectionActivity
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.home.lines.search.LineSearchController
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.contacts.model.PickerSettings
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.dordenex.ServiceAlert
import com.cytadex.dordenex.ServiceAlertAffectedLine
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueConfirmedActivity
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.transit.TransitType
import config.AppConfiguration
import app.analytics3.AnalyticsEvent
import app.core.MetroContext
import metro.RequestContext
import app.payment.account.VerifiedAccountItem
import paymentregistration.PaymentRegistrationDelegate
import ui.recycler.SparseViewHolder
import java.util.Collections

/**
 * Click listener whose behaviour is selected by [kind]; [target], [payload] and [extra] are the
 * objects captured for that kind.
 */
class ActionClickListener(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Every cast here is unchecked until it runs, and the branch is picked again on each click
     * from the fixed kind.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val controller = target as LineSearchController
                // The holder is read as a SparseViewHolder but used only through the ViewHolder
                // members it inherits.
                val holder: RecyclerView.ViewHolder? = payload as SparseViewHolder?
                val data = extra as LineSearchController.LineEntry?
                if (data != null && data.metroId != null && data.lineGroup != null) {
                    // The click is forwarded only when the entry has both a metroId and a
                    // lineGroup; in that case payload must be non-null or the !! throws.
                    // bindingAdapterPosition is read at click time, so it gives the holder's
                    // current position, not the position it had when bound.
                    controller.onLineClicked(
                        holder!!.itemView.context,
                        data.metroId,
                        data.lineGroup,
                        holder.bindingAdapterPosition,
                        data.query
                    )
                }
            }

            // Both arguments are nullable casts, so a null payload or extra reaches openTripOnMap
            // unchanged.
            1 -> (target as TripOnMapEntryPointHelper).openTripOnMap(
                payload as RequestContext?,
                extra as AppConfiguration?
            )

            2 -> {
                val fragment = target as MotContactsFareSummeryFragment
                // The cast to ArrayList<*> does not check element types, and a null payload gives
                // a null list.
                val contacts = payload as ArrayList<*>?
                val item = extra as MotContactsFareSummeryViewModel.FareSummary.FareSummaryItem
                fragment.notifyPrimaryClick(contacts, 1, item.totalPrice)
            }

            // The reselect click is logged with the state string before any screen is opened.
            3 -> {
                val activity = target as MotStationActivationAbstractActivity
                val state = payload as String?
                val vehicleType = extra as TransitType.VehicleType?
                activity.submit(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    put(AnalyticsAttributeKey.TYPE, "mot_station_error_reselect_clicked")
                    put(AnalyticsAttributeKey.STATE, state)
                }.build())
                // The transit types come from the metro context stored under "METRO_CONTEXT",
                // wrapped in a read-only view.
                val transitTypes: List<TransitType> = Collections.unmodifiableList(
                    (activity.getAppDataPart("METRO_CONTEXT") as MetroContext).metroInfo.transitTypes
                )
                // If vehicleType is null or no listed type has it, the activity's default transit
                // type is used. For example, a stored BUS type with no BUS entry in the list falls
                // back to the default.
                val selectedTransitType =
                    transitTypes.find { it.vehicleType == vehicleType } ?: activity.getDefaultTransitType()
                val triesCounter = activity.getTriesCounter()
                // The branch follows the resolved type, which may differ from the requested
                // vehicleType after the fallback. TRAIN and the CABLE/TRAM pair carry
                // triesCounter; every other type goes to QR scanning with skipScan true and no
                // counter.
                when (selectedTransitType.vehicleType) {
                    TransitType.VehicleType.TRAIN -> {
                        val intent = Intent(activity, MotStationEntranceActivationActivity::class.java)
                        intent.putExtra("transitType", selectedTransitType)
                        intent.putExtra("triesCounter", triesCounter)
                        activity.startActivity(intent)
                    }

                    TransitType.VehicleType.CABLE, TransitType.VehicleType.TRAM -> {
                        val intent = Intent(activity, MotStationEntranceOnlyActivationActivity::class.java)
                        intent.putExtra("transitType", selectedTransitType)
                        intent.putExtra("triesCounter", triesCounter)
                        activity.startActivity(intent)
                    }

                    else -> {
                        val intent = Intent(activity, MotQrCodeScanActivity::class.java)
                        intent.putExtra("transitType", selectedTransitType)
                        intent.putExtra("skipScan", true)
                        activity.startActivity(intent)
                    }
                }
                // The current activity is finished after the next one is started, so pressing back
                // does not return to it.
                activity.finish()
            }

            4 -> {
                // Unchecking is always allowed, but checking is allowed only while fewer than
                // maxSelectedContacts contacts are selected. For example, with a limit of 3 and 3
                // selected, a click on an unchecked box leaves it unchecked.
                val checkbox: CompoundButton = target as CheckBox
                val adapter = payload as PaymentAccountContactDetailsActivity.PaymentAccountContactsAdapter
                val settings = extra as PickerSettings
                if (checkbox.isChecked) {
                    checkbox.isChecked = false
                } else if (adapter.selectedContacts.size < settings.maxSelectedContacts) {
                    checkbox.isChecked = true
                }
            }

            5 -> {
                // The activity serves as the Context. alert may be null, and the line id is taken
                // from the affected line.
                val context: Context = target as LineServiceAlertSelectionActivity
                val alert = payload as ServiceAlert?
                val alertLine = extra as ServiceAlertAffectedLine
                context.startActivity(ServiceAlertDetailsActivity.createStartIntent(context, alert, alertLine.lineId))
            }

            6 -> {
                // The same account string is passed to the click report and to the PURCHASE
                // registration intent.
                val fragment = target as VerifiedAccountItem
                val account = payload as String?
                fragment.reportAccountClick(account, extra as PaymentAccountContextStatus?)
                fragment.startActivity(
                    PaymentRegistrationActivity.createStartIntent(
                        fragment.requireContext(),
                        PaymentRegistrationType.PURCHASE,
                        account
                    )
                )
            }

            7 -> {
                val activity = target as PurchaseStoredValueConfirmedActivity
                val paymentAccountId = payload as ServerId?
                val txid = extra as String?
                activity.submit(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    put(AnalyticsAttributeKey.TYPE, "validate_clicked")
                }.build())
                activity.startActivity(TicketValidationActivity.createIntent(activity, paymentAccountId, txid, null))
            }

            else -> {
                // Any kind outside 0 to 7 lands here. It mirrors kind 6, but it reports through
                // reportRegistrationClick on the delegate.
                val delegate = target as PaymentRegistrationDelegate
                val account = payload as String?
                delegate.reportRegistrationClick(account, extra as PaymentAccountContextStatus?)
                delegate.startActivity(
                    PaymentRegistrationActivity.createStartIntent(
                        delegate.requireContext(),
                        PaymentRegistrationType.PURCHASE,
                        account
                    )
                )
            }
        }
    }
}
