package com.cytadex.core.network

import io.ktor.client.plugins.HttpCallValidatorConfig
import validation.ResponseValidator

/**
 * Configures response validation for the HTTP client.
 * @param validator Optional validation logic.
 */
internal class ResponseValidationConfigurator(
    private val validator: ResponseValidator?
) : (HttpCallValidatorConfig) -> Unit {
    override fun invoke(config: HttpCallValidatorConfig) {
        // With no validator, the exception passes through unchanged; validate may throw its own
        // exception instead.
        config.handleResponseExceptionWithRequest { cause, request ->
            validator?.validate(cause, request)
        }
    }
}
