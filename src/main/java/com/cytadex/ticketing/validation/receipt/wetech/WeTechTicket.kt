package com.cytadex.ticketing.validation.receipt.wetech

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer
import com.cytadex.image.ImageCoders
import com.cytadex.image.model.Image
import com.cytadex.ticketing.ticket.TicketId
import ticketing.details.TicketDetailsRequest
import ticketing.validation.CartSummary
import ticketing.validation.AlneViaSecondaryAction

/**
 * A WeTech ticket receipt.
 */
class WeTechTicket(
    ticketId: TicketId,
    timestamp: Long,
    label: String?,
    /**
     * The short name / title of a WeTech ticket.
     */
    val title: String?,
    /**
     * The logo image of a WeTech ticket.
     */
    val logo: Image?,
    /**
     * The PNR code of a WeTech ticket.
     */
    val pnrCode: String?,
    /**
     * The validity description of a WeTech ticket.
     */
    val validDescription: String?,
    /**
     * Refresh interval of the visual code.
     */
    val refreshTime: Long?,
    /**
     * The address of the ticket's Lottie animation.
     */
    val lottieUrl: String?,
    /**
     * Activation info of the ticket.
     */
    val status: WeTechActivationInfo?,
    /**
     * The text of the activate button.
     */
    val activateText: String?,
    /**
     * The visual code of the ticket.
     */
    val visualCode: WeTechVisualCode?,
    /**
     * Secondary action of the receipt.
     */
    val extraInfo: AlneViaSecondaryAction?
) : CartSummary(ticketId, timestamp, label) {

    /**
     * The details of the receipt's ticket, which its details button opens.
     */
    val details: TicketDetailsRequest get() = TicketDetailsRequest(ticketId, timestamp, label)

    /**
     * Double dispatch: the factory picks its overload for WeTechTicket here.
     */
    override fun <R, E : Exception> accept(visitor: CartSummary.ReceiptFactory<R, E>): R = visitor.createWeTechReceiptFragment(this)

  companion object {
    @JvmField val CODER = WeTechTicketCoder()
  }

  /**
   * Writes at version 1; reads versions 0 and 1. Version 0 data has no activate text, visual code or
   * secondary action, so those come back null.
   */
  class WeTechTicketCoder : VersionedSerializer<WeTechTicket>(1, WeTechTicket::class.java) {
        override fun isSupportedVersion(version: Int) = version in 0..1

        override fun readBody(source: DataReader, version: Int): WeTechTicket {
            val ticketId = TicketId.CODER.read(source)
            val timestamp = source.readLong()
            val label = source.readCharString()
            val title = source.readCharString()
            val logo: Image? = source.readNullable(ImageCoders.getInstance().imageCoder)
            val pnrCode = source.readCharString()
            val validDescription = source.readCharString()
            // -1 is the wire sentinel for "no refresh interval", so a real interval of -1 cannot
            // be stored and reads back as null.
            val refreshTime: Long? = source.readLong().let { if (it == -1L) null else it }
            val lottieUrl = source.readCharString()
            val status: WeTechActivationInfo? = source.readNullable(WeTechActivationInfo.ADAPTER)
            // These three fields exist only from version 1 on. They must stay last and in this
            // order, matching writeBody, or older streams misalign.
            val activateText: String? = if (version > 0) source.readCharString() else null
            val visualCode: WeTechVisualCode? = if (version > 0) source.readNullable(WeTechVisualCode.CODER) else null
            val extraInfo: AlneViaSecondaryAction? = if (version > 0) source.readNullable(AlneViaSecondaryAction.serializer) else null

            return WeTechTicket(
                ticketId, timestamp, label, title, logo, pnrCode, validDescription, refreshTime,
                lottieUrl, status, activateText, visualCode, extraInfo)
        }

        /**
         * Field order must match readBody exactly. The stream carries no field tags, only
         * position.
         */
        override fun writeBody(obj: WeTechTicket, target: DataWriter) {
            TicketId.CODER.write(obj.ticketId, target)
            target.writeLong(obj.timestamp)
            target.writeCharString(obj.label)
            target.writeCharString(obj.title)
            target.writeNullable(obj.logo, ImageCoders.getInstance().imageCoder)
            target.writeCharString(obj.pnrCode)
            target.writeCharString(obj.validDescription)
            // Null is written as -1L so the field always takes a fixed long slot. readBody turns
            // -1 back into null.
            target.writeLong(obj.refreshTime ?: -1L)
            target.writeCharString(obj.lottieUrl)
            target.writeNullable(obj.status, WeTechActivationInfo.ADAPTER)
            target.writeCharString(obj.activateText)
            target.writeNullable(obj.visualCode, WeTechVisualCode.CODER)
            target.writeNullable(obj.extraInfo, AlneViaSecondaryAction.serializer)
        }
    }

}
