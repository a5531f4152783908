/*
 * Turns the server's cancel-fee reply into app models: the fee as a CurrencyAmount, and a
 * TodCancelFeeDialogInfo that holds the image, title, message, cancel options and close-button
 * text for the confirmation dialog. Both fields stay null until onResponseParsed runs, and after
 * that they hold the values from the latest reply.
 */
package app.tod.cancelfee

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolConverters
import app.collections3.CollectionConverters
import com.cytadex.app.tod.cancellation.TodCancelFeeDialogInfo
import com.cytadex.app.tod.cancellation.TodCancelOption
import com.cytadex.image.ImageConverter
import com.cytadex.image.model.Image
import com.cytadex.util.CurrencyAmount
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationOption
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelFeeScreenInfo
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeResponse

class GetCancelFeeResponse : AbstractThriftHandler<GetCancelFeeRequest, GetCancelFeeResponse, MVTodGetCancelFeeResponse>(MVTodGetCancelFeeResponse::class.java) {

    var feeAmount: CurrencyAmount? = null
    var feeDialogInfo: TodCancelFeeDialogInfo? = null

    override fun onResponseParsed(request: GetCancelFeeRequest, response: MVTodGetCancelFeeResponse) {
        feeAmount = ProtocolConverters.decodeCurrencyAmount(response.cancelFee)

        val screenInfo: MVTodCancelFeeScreenInfo = response.cancelFeeScreenInfo
        // Each optional screen field is checked with its isSet flag, so an absent value becomes
        // null.
        val image: Image? = if (screenInfo.isSetImage()) ImageConverter.toImageFromProto(screenInfo.image) else null
        val title: String? = if (screenInfo.isSetTitle()) screenInfo.title else null
        val message: String? = if (screenInfo.isSetMessage()) screenInfo.message else null
        // Each option maps to a TodCancelOption built from its id and title, in the server's
        // order; that order matters because the dialog styles the first option differently.
        val options: ArrayList<TodCancelOption> = CollectionConverters.mapToList<MVCancellationOption, TodCancelOption, RuntimeException>(screenInfo.options, null) { option ->
            TodCancelOption(option.id, option.title)
        }
        // A null close-button text makes RideDialogFragment hide its discard button.
        val closeButtonText: String? = if (screenInfo.isSetCloseButtonText()) screenInfo.closeButtonText else null
        feeDialogInfo = TodCancelFeeDialogInfo(image, title, message, options, closeButtonText)
    }
}
