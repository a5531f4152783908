package com.zalririx.sdk.internal.domains.user

import outcome.Outcome

/** The value as a successful outcome. */
internal val <T> T.ok: Outcome<Nothing, T> get() = Outcome.Success(this)

/** The exception as a failed outcome. */
internal val <E : Throwable> E.fail: Outcome<E, Nothing> get() = Outcome.Failure(this)
