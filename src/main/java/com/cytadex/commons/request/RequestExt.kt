package com.cytadex.commons.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.Requests

suspend fun <RQ, RS> RQ.execute(): RS where  RQ : Request2<RQ, RS>, RS : Response2<RQ, RS> {
    // Switching to the IO dispatcher keeps the blocking run() off the caller's thread.
    return withContext(Dispatchers.IO) { run() }
}

/** The same run in the form `execute(request)` that view models call it in. */
@JvmName("executeRequest")
suspend fun <RQ, RS> execute(request: RQ): RS where RQ : Request2<RQ, RS>, RS : Response2<RQ, RS> = request.execute()

suspend fun Requests.executeMulti(): Any {
    return withContext(Dispatchers.IO) { runMulti() }
}
