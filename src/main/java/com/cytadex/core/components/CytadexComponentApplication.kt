package com.cytadex.core.components

import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import javax.inject.Inject
import app.work.MapWorkerFactory

/**
 * Base application that builds the WorkManager configuration with the injected worker factory.
 */
abstract class CytadexComponentApplication : MultiDexApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: MapWorkerFactory

    /**
     * Read only after injection has set workerFactory; reading it earlier throws because the
     * lateinit field is still unset.
     */
    final override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
