package app.payment;

/**
 * Result of using a Pango card; adds nothing to the shared payment response handling.
 */
public class SetPangoCardResult extends PaymentResponse<SetPangoCardRequest, SetPangoCardResult> {
}
