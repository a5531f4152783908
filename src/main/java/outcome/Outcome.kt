package outcome

/**
 * The outcome of an operation of the tracking SDK: a [Success] holding the value, or a [Failure]
 * holding the error (and the throwable that caused it, if any). The error type comes first.
 */
sealed class Outcome<out E, out T> {
    data class Success<out T>(val value: T) : Outcome<Nothing, T>()

    data class Failure<out E>(val error: E, val cause: Throwable? = null) : Outcome<E, Nothing>()
}

/** Merges an outcome that holds an outcome into one: any failure, outer or inner, is the failure. */
fun <E, T> Outcome<E, Outcome<E, T>>.flatten(): Outcome<E, T> = when (this) {
    is Outcome.Success -> value
    is Outcome.Failure -> this
}

/** The value of a success, or what [onFailure] makes of the failure's error. */
inline fun <E, T> Outcome<E, T>.getOrElse(onFailure: (E) -> T): T = when (this) {
    is Outcome.Success -> value
    is Outcome.Failure -> onFailure(error)
}

/** What [onSuccess] makes of the value, or what [onError] makes of the error. */
inline fun <E, T, R> Outcome<E, T>.fold(onSuccess: (T) -> R, onError: (E) -> R): R = when (this) {
    is Outcome.Success -> onSuccess(value)
    is Outcome.Failure -> onError(error)
}
