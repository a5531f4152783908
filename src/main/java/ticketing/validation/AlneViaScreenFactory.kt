/*
 * Creates the fragment shown for each kind of ticket or receipt during ticket validation, by
 * implementing CartSummary's ReceiptFactory. Most methods create a new fragment and attach the
 * given model through AlneViaArgs.attach. The universal ticket screen instead comes from an SDK
 * fragment, built from the SDK instance named by the ticket, its ticket id as the media token, and
 * the activity's theme colour.
 */
package ticketing.validation

import androidx.fragment.app.Fragment
import app.util.ThemeAttrUtils
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketScreenConfiguration
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import resource.values.ColorResources
import resource.values.DimenResources
import ticketing.validation.CartSummary.ReceiptFactory
import app.alnevia.AlneVia
import app.alnevia.AlneViaFragment as TicketReceiptFragment
import app.ticketing3.VisitableTicket
import ticketing.receipt.AlneViaFragment as ReceiptFragment
import ticketing.receipt2.BarcodeTicket
import ticketing.receipt2.AlneViaFragment as BarcodeReceiptFragment
import ticketing.receipt.BarcodeTicketItem
import c80.MediaAlneViaFragment
import c80.MediaAlneViaModel as ReceiptScreenRequest
import ticketing.details.TicketDetailsRequest
import ticketing.details.TicketDetailsScreen

/**
 * The activity supplies the theme and resources for the universal ticket screen.
 */
class AlneViaScreenFactory(val activity: TicketValidationActivity) : ReceiptFactory<Fragment, RuntimeException> {

    override fun createReceiptInfoScreen(info: ReceiptScreenRequest) =
        MediaAlneViaFragment().apply {
            AlneViaArgs.attach(this, info)
        }

    override fun createValidationScreen(info: AlneVia) =
        TicketReceiptFragment().apply {
            AlneViaArgs.attach(this, info)
        }

    override fun createUniversalTicketFragment(info: VisitableTicket): Fragment {
        // The SDK instance is looked up by the ticket's sdkName.
        val mopUiSdk = AndroidTalroVoSdk.getInstance(info.detail.sdkName)

        val mediaToken = info.detail.ticketId

        // Resolves colorPrimary from the activity theme. The resolved data value is used both for
        // the activate button background and for the navigation tint.
        val designColor = ThemeAttrUtils.resolveTypedValue(
            activity,
            ColorResources.colorPrimary
        ).data

        return UniversalTicketFragment.newInstance(
            mopUiSdk, mediaToken,
            UniversalTicketScreenConfiguration().apply {
                activateTicketButtonBackgroundColour = designColor
                // The corner radius dimension is converted to whole pixels for the current device.
                activateTicketButtonCornerRadius = activity.resources.getDimensionPixelSize(DimenResources.corner_radius)
                navigationButtonsTintColour = designColor
            }
        )
    }

    override fun createTicketDetailsScreen(info: TicketDetailsRequest) =
        TicketDetailsScreen().apply { AlneViaArgs.attach(this, info) }

    override fun createTicketScanScreen(info: BarcodeTicketItem) = ReceiptFragment().apply { AlneViaArgs.attach(this, info) }

    override fun createWeTechReceiptFragment(receipt: WeTechTicket) = WeTechAlneViaFragment().apply { AlneViaArgs.attach(this, receipt) }

    override fun createActivationScreen(info: BarcodeTicket) = BarcodeReceiptFragment().apply { AlneViaArgs.attach(this, info) }
}
