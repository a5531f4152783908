package app.payment;

/**
 * Result of a user info update; adds nothing to the shared payment response handling.
 */
public class SetUserInfoResult extends PaymentResponse<SetUserInfoRequest, SetUserInfoResult> {
}
