package com.cytadex.ticketing.purchase.web

/**
 * Requests account info and always answers the callback exactly once with a string.
 */
class RequestAccountInfoRunnable(private val args: PurchaseWebInterface.PurchaseWebArgs) : Runnable {

    override fun run() {
        val viewModel = args.viewModel
        val job = viewModel.requestAccountInfo(args.paymentContext)
        job.invokeOnCompletion { throwable ->
            if (throwable != null) {
                // Any failure, including cancellation, is reported as a fixed error status JSON.
                args.callback("{\"status\": \"error\"}")
            } else {
                val telHelpJson = job.getCompleted()
                // toString of the result is passed on as is, since the result classes declare no
                // custom string form here.
                args.callback(telHelpJson.toString())
            }
        }
    }
}
