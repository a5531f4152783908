package errors

import outcome.Outcome

/** A failed outcome holding [error], caused by [cause]. */
fun <E> failureOf(error: E, cause: Throwable?): Outcome<E, Nothing> = Outcome.Failure(error, cause)
