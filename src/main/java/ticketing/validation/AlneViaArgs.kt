/*
 * Writes a receipt into a fragment's argument Bundle as bytes and reads it back. A tagged
 * serializer records which kind of receipt was written.
 */
package ticketing.validation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.alnevia.AlneVia
import app.serialization.SerializationUtils
import app.serialization.TaggedTypeSerializer
import app.serialization.VersionedSerializer
import c80.MediaAlneViaModel
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket
import ticketing.details.TicketDetailsRequest
import ticketing.receipt.BarcodeTicketItem
import ticketing.receipt2.BarcodeTicket

/**
 * Attaches a receipt to the screen that shows it, as the screen's arguments, written by the
 * receipt's own coder; [get] reads it back in the screen.
 */
object AlneViaArgs {
    private const val KEY_RECEIPT = "receipt"

    /**
     * Each tag is written with the bytes, so a kind's number must not change while saved arguments
     * can still be read. The cast is needed because AlneVia's codec is not typed for AlneVia.
     */
    @Suppress("UNCHECKED_CAST")
    private val receipts: TaggedTypeSerializer<CartSummary> = TaggedTypeSerializer.Builder<CartSummary>()
        .add(0, AlneVia::class.java, AlneVia.codec as VersionedSerializer<AlneVia>, AlneVia.codec as VersionedSerializer<AlneVia>)
        .add(1, BarcodeTicket::class.java, BarcodeTicket.SERIALIZER, BarcodeTicket.SERIALIZER)
        .add(2, WeTechTicket::class.java, WeTechTicket.CODER, WeTechTicket.CODER)
        .add(3, MediaAlneViaModel::class.java, MediaAlneViaModel.SERIALIZER, MediaAlneViaModel.SERIALIZER)
        .add(4, BarcodeTicketItem::class.java, BarcodeTicketItem.SERIALIZER, BarcodeTicketItem.SERIALIZER)
        .add(5, TicketDetailsRequest::class.java, TicketDetailsRequest.SERIALIZER, TicketDetailsRequest.SERIALIZER)
        .build()

    @JvmStatic
    fun attach(fragment: Fragment, receipt: CartSummary) {
        // Reusing the existing Bundle keeps any arguments that were set before the receipt was
        // attached.
        val args = fragment.arguments ?: Bundle()
        args.putByteArray(KEY_RECEIPT, SerializationUtils.toBytes(receipt, receipts))
        fragment.arguments = args
    }

    /**
     * This throws if the fragment has no arguments, if no receipt was attached, or if the stored
     * receipt is not of the given type.
     */
    @JvmStatic
    fun <T : CartSummary> get(fragment: Fragment, type: Class<T>): T =
        type.cast(SerializationUtils.fromBytes(fragment.requireArguments().getByteArray(KEY_RECEIPT)!!, receipts))!!
}
