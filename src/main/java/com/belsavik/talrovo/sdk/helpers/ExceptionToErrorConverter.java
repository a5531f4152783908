/*
 * Converts between the SDK's Error values and ConvertedErrorException in both directions. Each
 * direction recurses through the nested chain, underlying errors or exception causes, so a nested
 * error becomes a nested cause and back again.
 */
package com.belsavik.talrovo.sdk.helpers;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.Error;

public class ExceptionToErrorConverter {

    private ConvertedErrorException convertNullableErrorToException(Error error) {
        if (error == null) {
            return null;
        } else {
            return convertErrorToException(error);
        }
    }

    public ConvertedErrorException convertErrorToException(Error error) {
        // Each level of the underlying-error chain becomes a nested cause, and the null check in
        // the nullable helper ends the recursion.
        return new ConvertedErrorException(
                error.getDomain(),
                error.getCode(),
                error.getDescription(),
                convertNullableErrorToException(error.getUnderlyingError())
        );
    }

    public Error convertExceptionToError(Throwable throwable) {
        if (throwable instanceof ConvertedErrorException) {
            ConvertedErrorException errorException = (ConvertedErrorException) throwable;
            // Domain and code carry over unchanged; the description comes from the localized
            // message.
            return new Error(
                    errorException.getDomain(),
                    errorException.getCode(),
                    throwable.getLocalizedMessage(),
                    convertNullableExceptionToError(throwable.getCause())
            );
        } else {
            // Any other throwable gets its class name as domain and -1 as code, so an
            // IllegalStateException becomes domain "java.lang.IllegalStateException" with code -1.
            return new Error(
                    throwable.getClass().getName(),
                    -1,
                    throwable.getLocalizedMessage(),
                    convertNullableExceptionToError(throwable.getCause())
            );
        }
    }

    public Error convertNullableExceptionToError(Throwable throwable) {
        if (throwable == null) {
            return null;
        } else {
            return convertExceptionToError(throwable);
        }
    }
}
