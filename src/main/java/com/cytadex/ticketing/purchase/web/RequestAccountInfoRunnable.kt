package com.cytadex.ticketing.purchase.web

/**
 * Requests account info and always answers the callback exactly once with a string.
 */
internal class RequestAccountInfoRunnable(private val args: PurchaseWebInterface) : Runnable {

    override fun run() {
        val viewModel = args.viewModel
        val job = viewModel.requestAccountInfo(args.paymentContext)
        job.invokeOnCompletion { throwable ->
            if (throwable != null) {
                // Any failure, including cancellation, is reported as a fixed error status JSON.
                args.callback("{\"status\": \"error\"}")
            } else {
                val telHelpJson = job.getCompleted()
                // The result's string form is passed on: the account's JSON for an account.
                args.callback(telHelpJson.toString())
            }
        }
    }
}
