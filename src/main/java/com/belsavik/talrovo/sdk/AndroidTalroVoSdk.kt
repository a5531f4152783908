/*
 * Sets up the Android entry point of the SDK. The constructor builds an AndroidServiceLocator from
 * the configuration and Application and passes it to the platform base class, and every use-case
 * group then shares that locator and a single UseCaseExecutor. On init it starts file storage
 * migration, and it can register a foreground detector that submits a saved-data refresh job and
 * an old-cache cleanup job to the platform job executor. It then records the instance in a
 * companion map keyed by brand id and environment, which getInstance reads later.
 */
package com.belsavik.talrovo.sdk

import android.app.Application

import com.belsavik.talrovo.sdk.exception.TalroVoSdkException
import com.belsavik.talrovo.sdk.exception.MissingSDKException
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration
import com.belsavik.talrovo.sdk.jobs.common.refresh.RefreshSavedDataJob
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger
import com.belsavik.talrovo.sdk.jobs.info.get.GetLocalEnvironmentInfoUseCase
import com.belsavik.talrovo.sdk.jobs.storage.DeleteOldCachedFilesJob
import com.belsavik.talrovo.sdk.models.data_migration.MigrationData
import com.belsavik.talrovo.sdk.models.info.LocalEnvironmentInfo
import com.belsavik.talrovo.sdk.platform.PlatformTalroVoSdk
import com.belsavik.talrovo.sdk.platform.events.EventBus
import com.belsavik.talrovo.sdk.platform.events.NotificationService
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor
import com.belsavik.talrovo.sdk.platform.lifecycle.ForegroundDetector
import com.belsavik.talrovo.sdk.platform.storage.FileStorageMigrationExecutor
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator
import com.belsavik.talrovo.sdk.ui.UiElements
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration

/**
 * Each construction stores itself in instanceMap at the end of init, so the most recently built
 * instance for a given brand id and environment is the one getInstance returns.
 */
public open class AndroidTalroVoSdk(
    foregroundDetectorEnabled: Boolean,
    errorLoggingEnabled: Boolean,
    infoLoggingEnabled: Boolean,
    private val application: Application,
    sdkConfiguration: SdkConfiguration,
    private val uiConfiguration: UiConfiguration,
    migrationData: MigrationData?
) :
    PlatformTalroVoSdk(
        AndroidServiceLocator(
            sdkConfiguration,
            application,
            uiConfiguration,
            errorLoggingEnabled,
            infoLoggingEnabled
        )
    ) {

    /**
     * Stays null unless foregroundDetectorEnabled was true; a later instance with the same
     * identifier reads it so that it can detach these lifecycle callbacks.
     */
    private var foregroundDetector: ForegroundDetector? = null

    /**
     * All use-case groups below are built from the same locator and share this one executor.
     */
    private val useCaseExecutor = UseCaseExecutor(serviceLocator)
    public val purchaseUseCases: PurchaseUseCases = PurchaseUseCases(serviceLocator, useCaseExecutor)
    public val brandDataUseCases: BrandDataUseCases = BrandDataUseCases(serviceLocator, useCaseExecutor)
    public val accountUseCases: AccountUseCases = AccountUseCases(serviceLocator, useCaseExecutor)
    private val storedValueUseCases = StoredValueUseCases(serviceLocator, useCaseExecutor)
    public val walletUseCases: WalletUseCases = WalletUseCases(serviceLocator, useCaseExecutor)
    public val ticketUseCases: TicketUseCases = TicketUseCases(serviceLocator, useCaseExecutor)
    private val storageUseCases = StorageUseCases(serviceLocator, useCaseExecutor)
    private val accountBasedTicketingUseCases =
        AccountBasedTicketingUseCases(serviceLocator, useCaseExecutor)
    private val inAppMessagingUseCases = InAppMessagingUseCases(serviceLocator, useCaseExecutor)
    /**
     * The cast requires the locator's PlatformEventsNotifier to be an EventBus, otherwise
     * construction ends with a ClassCastException.
     */
    public val notificationService: NotificationService =
        NotificationService(serviceLocator.get(PlatformEventsNotifier::class.java) as EventBus)
    /**
     * Within this class only brandId and environment are read back from this, in getIdentifier.
     */
    private val configuration: TalrovoSDKConfig = TalrovoSDKConfig(
        sdkConfiguration.brandId,
        sdkConfiguration.environment,
        sdkConfiguration.hostname
    )
    internal val uiElements: UiElements = UiElements(serviceLocator)
    internal val errorLogger: ErrorLogger = serviceLocator.get(ErrorLogger::class.java)
    private val brandId: String = sdkConfiguration.brandId

    init {
        startAsyncSdkMigrationTask()
        migrateDataFromClientApp(migrationData)
        // A previous instance with the same identifier stops listening for foreground events.
        instanceMap[getIdentifier()]?.unregisterForegroundDetector()
        if (foregroundDetectorEnabled) {
            registerForegroundDetector(application, serviceLocator)
        }
        // This must come after the lookup above, because storing first would make the lookup
        // return this instance and leave the old instance's callbacks registered.
        instanceMap[getIdentifier()] = this
    }

    private fun startAsyncSdkMigrationTask() {
        (serviceLocator.get(FileStorageMigrationExecutor::class.java)).startAsyncMigration()
    }

    @Throws(TalroVoSdkException::class)
    private fun migrateDataFromClientApp(migrationData: MigrationData?) {
    }

    /**
     * The refresh and the cache cleanup are submitted to the PlatformJobExecutor as two separate
     * tasks, so the cleanup does not wait on the refresh result and each call submits both again.
     */
    private fun refreshSavedData(serviceLocator: ServiceLocator) {
        val executor = serviceLocator.get(PlatformJobExecutor::class.java)

        val refreshSavedDataJob = serviceLocator.get(RefreshSavedDataJob::class.java)
        executor.execute { refreshSavedDataJob.execute() }

        // Removes old files from the local file cache.
        val deleteOldCachedFilesJob = serviceLocator.get(DeleteOldCachedFilesJob::class.java)
        executor.execute { deleteOldCachedFilesJob.deleteOldCachedFiles() }
    }

    /**
     * Does nothing when no detector was registered, and it leaves foregroundDetector set after
     * unregistering.
     */
    private fun unregisterForegroundDetector() {
        foregroundDetector?.let {
            application.unregisterActivityLifecycleCallbacks(it)
        }
    }

    /**
     * The detector is saved in foregroundDetector through also as it is registered, which is what
     * lets unregisterForegroundDetector find it later.
     */
    private fun registerForegroundDetector(application: Application, serviceLocator: ServiceLocator) {
        application.registerActivityLifecycleCallbacks(
            ForegroundDetector {
                refreshSavedData(serviceLocator)
            }.also {
                this.foregroundDetector = it
            })
        // Refresh once right away as well as on every return to the foreground.
        refreshSavedData(serviceLocator)
    }

    /**
     * Builds the instanceMap key, for example brandId "b1" and an environment that renders as
     * "prod" give "b1-prod".
     */
    public fun getIdentifier(): String {
        return configuration.brandId + "-" + configuration.environment
    }

    /**
     * Runs the locator's GetLocalEnvironmentInfoUseCase on each call and wraps its result in a
     * UseCaseResult.
     */
    public fun getLocalEnvironmentInfo(): UseCaseResult<LocalEnvironmentInfo> {
        return UseCaseResult<LocalEnvironmentInfo>(
            (serviceLocator.get(GetLocalEnvironmentInfoUseCase::class.java)).execute(),
        )
    }

    public companion object {

        /**
         * A single map shared by all instances for the life of the class, where init adds or
         * replaces one entry per identifier.
         */
        @JvmStatic
        public val instanceMap: MutableMap<String, AndroidTalroVoSdk> = mutableMapOf()

        @JvmStatic
        @Throws(MissingSDKException::class)
        public fun getInstance(identifier: String): AndroidTalroVoSdk {
            // Fails with MissingSDKException unless an instance whose getIdentifier equals this
            // identifier has been constructed.
            return instanceMap[identifier] ?: throw MissingSDKException("No AndroidTalroVoSdk instance found which matches the provided identifier.")
        }

        @JvmStatic
        public fun builder(): AndroidTalroVoSdkBuilder {
            return AndroidTalroVoSdkBuilder(true)
        }
    }

    /**
     * Returns the UiConfiguration given to the constructor.
     */
    public fun getUiConfiguration(): UiConfiguration {
        return uiConfiguration
    }
}
