/*
 * Builds the outgoing trip confirmation server message by wrapping the payload string and the
 * user's feedback in an MVTripConfirmationRequest.
 */
package app.carbon

import android.content.Context
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationFeedback
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationRequest
import kinesis.KinesisRequest as EventFragment
import org.apache.thrift.TBase

class TripConfirmationRequest(
    context: Context,
    val confirmationPayload: String,
    val userFeedback: MVTripConfirmationFeedback
) : EventFragment(context) {
    /**
     * Each call builds a new request from the constructor values and wraps it with
     * MVServerMessage.tripConfirmation.
     */
    override fun createMessage(): TBase<*, *> {
        return MVServerMessage.tripConfirmation(
            MVTripConfirmationRequest(
                confirmationPayload,
                userFeedback
            )
        )
    }
}
