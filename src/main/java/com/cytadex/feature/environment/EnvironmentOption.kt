/*
 * Backend choices offered on the environment screen; CUSTOM loads one from a file.
 */
package com.cytadex.feature.environment

internal enum class EnvironmentOption {

    PROD,
    STAGE,
    QA,
    CUSTOM,
}
