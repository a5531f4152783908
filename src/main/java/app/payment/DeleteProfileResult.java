package app.payment;

/**
 * Empty result type binding the delete request to its result.
 */
public class DeleteProfileResult extends RequestResult<DeleteProfileRequest, DeleteProfileResult> {
}
