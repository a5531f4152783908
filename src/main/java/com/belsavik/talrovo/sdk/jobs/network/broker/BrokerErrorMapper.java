/*
 * Turns a BrokerError from a reply into a ServerError with defaults filled in, so the result never
 * carries a null module or description.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.network.ServerError;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerError;

public class BrokerErrorMapper {

    public Error mapError(BrokerError brokerError) {
        String module = brokerError.getModule();
        String code = brokerError.getCode();
        String description = brokerError.getDescription();

        String convertedModule = (module == null || module.isEmpty()) ? "unknown" : module;
        // Stays -1 when the code is null or not a whole number: "42" gives 42, while "E7" or null
        // gives -1.
        int convertedCode = -1;
        try {
            convertedCode = Integer.valueOf(code);
        } catch (NumberFormatException ignored) {
        }

        String convertedDescription = (description == null) ? "" : description;

        return new ServerError(convertedModule, convertedCode, convertedDescription);
    }
}
