package com.cytadex.data.taxiconfig.model

/**
 * Thrown when the configuration of a taxi provider is missing.
 */
class MissingTaxiProviderConfigurationException(message: String) : IllegalStateException(message)
