/*
 * Describes every way a check-in can fail as a closed hierarchy, so a `when` over it can be
 * exhaustive. Singleton objects carry no detail, while data classes carry network, response or
 * field details. Their internal constructors mean only this module creates them.
 */
package com.zalririx.sdk.api.services.tracking

public sealed class CheckInError {

    public data class Network internal constructor(val networkError: Throwable) : CheckInError()

    /**
     * Fallback that keeps the raw response details; code is always set, while status, message,
     * data and debugThrowable may each be null.
     */
    public data class Unknown internal constructor(
        val status: Int?,
        val code: Int,
        val message: String?,
        val data: String?,
        val debugThrowable: Throwable?
    ) : CheckInError()

    public object UserAgeMismatch : CheckInError()

    public object UserHasFullPass : CheckInError()

    /**
     * requiredFields may be null or empty, and callers must handle both.
     */
    public data class UserInfoRequired internal constructor(val requiredFields: List<RequiredField>?) : CheckInError() {

        public sealed class RequiredField {

            public object Name : RequiredField()

            public object DateOfBirth : RequiredField()

            /**
             * Keeps the raw field identifier when it is neither Name nor DateOfBirth.
             */
            public data class Other internal constructor(val requiredField: String) : RequiredField()
        }
    }

    /**
     * A [CheckInError] which represents the state where the sdk is insolvent.
     *
     * @param reason the reason why the sdk is insolvent or null if not known.
     */
    public data class Insolvent internal constructor(val reason: Reason?) : CheckInError() {

        public sealed class Reason {

            public object UnsettledTransactions : Reason()

            public object InvalidPaymentMethodForSelectedRegion : Reason()

            public data class Other internal constructor(val otherReason: String) : Reason()
        }
    }

    public object InvalidState : CheckInError()
}
