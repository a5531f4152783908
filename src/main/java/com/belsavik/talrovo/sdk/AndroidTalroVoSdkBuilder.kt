/*
 * Collects the SDK's arguments through chained setters, each of which sets one field and returns
 * the same builder. build then hands them all to the AndroidTalroVoSdk constructor. The
 * application, SDK configuration and UI configuration must be set before build. Migration data may
 * stay null, and the two logging flags keep their defaults unless changed.
 */
package com.belsavik.talrovo.sdk

import android.app.Application

import com.belsavik.talrovo.sdk.exception.MissingArgumentException
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration
import com.belsavik.talrovo.sdk.models.data_migration.MigrationData
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration

/**
 * Collects the arguments of [AndroidTalroVoSdk] (see AndroidTalroVoSdk.builder()); build() makes
 * the instance, which registers itself under its identifier.
 */
public class AndroidTalroVoSdkBuilder(private val foregroundDetectorEnabled: Boolean) {

    // On unless the host turns it off: the refresh that the foreground detector starts uploads the
    // saved error logs, which needs the error logger set up.
    private var errorLoggingEnabled = true
    /**
     * Off unless the host turns it on.
     */
    private var infoLoggingEnabled = false
    private var application: Application? = null
    private var sdkConfiguration: SdkConfiguration? = null
    private var uiConfiguration: UiConfiguration? = null
    /**
     * May stay null; build passes it on as it is.
     */
    private var migrationData: MigrationData? = null

    public fun application(application: Application): AndroidTalroVoSdkBuilder = apply { this.application = application }

    public fun sdkConfiguration(sdkConfiguration: SdkConfiguration): AndroidTalroVoSdkBuilder =
        apply { this.sdkConfiguration = sdkConfiguration }

    public fun uiConfiguration(uiConfiguration: UiConfiguration): AndroidTalroVoSdkBuilder =
        apply { this.uiConfiguration = uiConfiguration }

    /**
     * Accepts null, so a migration set earlier can be cleared.
     */
    public fun migrationData(migrationData: MigrationData?): AndroidTalroVoSdkBuilder =
        apply { this.migrationData = migrationData }

    public fun errorLoggingEnabled(enabled: Boolean): AndroidTalroVoSdkBuilder = apply { errorLoggingEnabled = enabled }

    public fun infoLoggingEnabled(enabled: Boolean): AndroidTalroVoSdkBuilder = apply { infoLoggingEnabled = enabled }

    /**
     * Kotlin evaluates the arguments left to right, so the first unset required value, checked in
     * the order application, SDK configuration, UI configuration, throws MissingArgumentException.
     * For example, with only the application set, the message names the SDK configuration.
     */
    public fun build(): AndroidTalroVoSdk = AndroidTalroVoSdk(
        foregroundDetectorEnabled,
        errorLoggingEnabled,
        infoLoggingEnabled,
        application ?: throw MissingArgumentException("Cannot build the SDK without an application."),
        sdkConfiguration ?: throw MissingArgumentException("Cannot build the SDK without an SDK configuration."),
        uiConfiguration ?: throw MissingArgumentException("Cannot build the SDK without a UI configuration."),
        migrationData
    )
}
