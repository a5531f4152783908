/*
 * Supplies the Android implementations of the platform services, each through a getter that takes
 * the service locator. Most getters build their object on the first call, keep it in a nullable
 * field and return that same object afterwards. The credential, geolocation, plain-file and zip
 * getters build a new object on every call. Collaborators come from the locator at build time, so
 * they must be registered before each getter first runs. The HTTP client wraps a lazily built
 * OkHttpClient that pins the configured hostname, uses 60-second timeouts, does not follow
 * redirects, and uses a TLS socket factory over the platform's default trust manager.
 */
package com.belsavik.talrovo.sdk.platform

import android.app.Application
import com.belsavik.talrovo.sdk.crypto.AESBytesDecryptor
import com.belsavik.talrovo.sdk.crypto.AESBytesEncryptor
import com.belsavik.talrovo.sdk.crypto.InitVectorGenerator
import com.belsavik.talrovo.sdk.crypto.KeyStorageAES
import com.belsavik.talrovo.sdk.crypto.SecretKeyProvider
import com.belsavik.talrovo.sdk.exception.TalroVoSdkException
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration
import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements
import com.belsavik.talrovo.sdk.platform.crypto.PlatformSecureRandomDataGenerator
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator
import com.belsavik.talrovo.sdk.platform.crypto.SecureRandomDataGenerator
import com.belsavik.talrovo.sdk.platform.crypto.UUIDGenerator
import com.belsavik.talrovo.sdk.platform.events.EventBus
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier
import com.belsavik.talrovo.sdk.platform.geolocation.AndroidGeolocationService
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService
import com.belsavik.talrovo.sdk.platform.info.AndroidDeviceIdSupplier
import com.belsavik.talrovo.sdk.platform.info.AndroidInfo
import com.belsavik.talrovo.sdk.platform.info.PlatformInfo
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor
import com.belsavik.talrovo.sdk.platform.log.AndroidLog
import com.belsavik.talrovo.sdk.platform.log.PlatformLog
import com.belsavik.talrovo.sdk.platform.network.AndroidHttpClient
import com.belsavik.talrovo.sdk.platform.network.PlatformHttpClient
import com.belsavik.talrovo.sdk.platform.network.ResponseCallback
import com.belsavik.talrovo.sdk.platform.network.TLSSocketFactory
import com.belsavik.talrovo.sdk.platform.storage.AndroidCredentialStorage
import com.belsavik.talrovo.sdk.platform.storage.AndroidEncryptedFileStorage
import com.belsavik.talrovo.sdk.platform.storage.AndroidEncryptedMemoryStorage
import com.belsavik.talrovo.sdk.platform.storage.AndroidPlainFileStorage
import com.belsavik.talrovo.sdk.platform.storage.AndroidZipUtils
import com.belsavik.talrovo.sdk.platform.storage.BrandedFileStorage
import com.belsavik.talrovo.sdk.platform.storage.ErrorLogStorage
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage
import com.belsavik.talrovo.sdk.platform.storage.PlatformErrorLogStorage
import com.belsavik.talrovo.sdk.platform.storage.PlatformPlainFileStorage
import com.belsavik.talrovo.sdk.platform.storage.PlatformZipUtils
import com.belsavik.talrovo.sdk.platform.storage.SimpleFileStorage
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/**
 * A [PlatformModule2] implementation for Android.
 */
open class AndroidPlatformModule2(
    private val sdkConfiguration: SdkConfiguration,
    private val application: Application,
) : PlatformModule2() {

    /**
     * Cache slots for the getters below. Each stays null until its getter first succeeds; after
     * that, the locator passed to that getter is not read again.
     */
    private var platformJobExecutor: PlatformJobExecutor? = null
    private var platformRandomDataGenerator: PlatformSecureRandomDataGenerator? = null
    private var platformEventsNotifier: PlatformEventsNotifier? = null
    private var androidHttpClient: AndroidHttpClient? = null
    private var errorLogStorage: ErrorLogStorage? = null
    private var platformUUIDGenerator: PlatformUUIDGenerator? = null
    private var encryptedFileStorage: PlatformEncryptedFileStorage? = null
    private var platformEncryptedMemoryStorage: PlatformEncryptedMemoryStorage? = null
    private var androidInfo: AndroidInfo? = null
    private var androidLog: AndroidLog? = null

    override fun getJobExecutor(locator: ServiceLocator): PlatformJobExecutor {
        return platformJobExecutor
            ?: AndroidJobExecutor().also { platformJobExecutor = it }
    }

    /**
     * Builds a new wrapper on each call, but every wrapper holds the single encrypted file storage
     * cached by getPlatformEncryptedFileStorage, so they all share it.
     */
    override fun getPlatformCredentialStorage(locator: ServiceLocator): PlatformCredentialStorage {
        return AndroidCredentialStorage(getPlatformEncryptedFileStorage(locator))
    }

    /**
     * If any lookup or the constructor throws, the slot stays null and the next call tries again.
     */
    override fun getPlatformEncryptedFileStorage(locator: ServiceLocator): PlatformEncryptedFileStorage {
        return encryptedFileStorage
            ?: AndroidEncryptedFileStorage(
                locator.get(BrandedFileStorage::class.java),
                locator.get(AESBytesDecryptor.Factory::class.java),
                locator.get(AESBytesEncryptor.Factory::class.java),
                locator.get(SecretKeyProvider::class.java),
                locator.get(ExceptionToErrorConverter::class.java),
                locator.get(InitVectorGenerator::class.java)
            ).also { encryptedFileStorage = it }
    }

    /**
     * Takes KeyStorageAES instead of SecretKeyProvider. It passes the encryptor factory before the
     * decryptor factory, the opposite order to the file storage above, so check each constructor
     * when editing.
     */
    override fun getPlatformEncryptedMemoryStorage(locator: ServiceLocator): PlatformEncryptedMemoryStorage {
        return platformEncryptedMemoryStorage ?: AndroidEncryptedMemoryStorage(
            locator.get(KeyStorageAES::class.java),
            locator.get(AESBytesEncryptor.Factory::class.java),
            locator.get(AESBytesDecryptor.Factory::class.java),
            locator.get(ExceptionToErrorConverter::class.java),
            locator.get(InitVectorGenerator::class.java)
        ).also { platformEncryptedMemoryStorage = it }
    }

    override fun getPlatformErrorLogStorage(locator: ServiceLocator): PlatformErrorLogStorage {
        return errorLogStorage
            ?: ErrorLogStorage().also { errorLogStorage = it }
    }

    override fun getPlatformEventsNotifier(locator: ServiceLocator): PlatformEventsNotifier {
        return platformEventsNotifier
            ?: EventBus().also { platformEventsNotifier = it }
    }

    /**
     * Not cached. Each call builds a new service and reads ApiEntitlements again, so
     * locationServicesEnabled reflects hasGeolocation() at that call.
     */
    override fun getPlatformGeolocationService(locator: ServiceLocator): PlatformGeolocationService {
        val apiEntitlements: ApiEntitlements = locator.get(ApiEntitlements::class.java)

        return AndroidGeolocationService(
            applicationContext = application.applicationContext,
            locationServicesEnabled = apiEntitlements.hasGeolocation()
        )
    }

    /**
     * The first call here is the first read of okHttpClient, so the lazy builds of the client and
     * its certificate pinner, and any TalroVoSdkException they throw, happen here. A throw leaves
     * androidHttpClient and the lazy value unset, so the next call retries.
     */
    override fun getPlatformHttpClient(locator: ServiceLocator): PlatformHttpClient {
        return androidHttpClient
            ?: AndroidHttpClient(
                okHttpClient = okHttpClient,
                responseCallbackFactory = ResponseCallback.Factory(
                    locator.get(ExceptionToErrorConverter::class.java)
                )
            ).also { androidHttpClient = it }
    }

    /**
     * Built once on first access and shared by the cached AndroidHttpClient.
     */
    private val okHttpClient: OkHttpClient by lazy {
        // Connect, read and write each allow 60 seconds. Because redirects are not followed, a 3xx
        // response is returned to the caller rather than followed.
        OkHttpClient.Builder()
            .certificatePinner(
                certificatePinner = certificatePinner
            )
            .connectTimeout(
                timeout = 60,
                unit = TimeUnit.SECONDS,
            )
            .readTimeout(
                timeout = 60,
                unit = TimeUnit.SECONDS,
            )
            .writeTimeout(
                timeout = 60,
                unit = TimeUnit.SECONDS
            )
            .followRedirects(false)
            .apply {
                // Any failure finding the trust manager or building the socket factory is rethrown
                // as TalroVoSdkException, so the first access of okHttpClient fails, not a later
                // request.
                try {
                    // The same trust manager goes to OkHttp alongside the socket factory, because
                    // OkHttp uses it to build the certificate chain that pinning checks.
                    val trustManager: X509TrustManager = getX509TrustManager()
                    sslSocketFactory(TLSSocketFactory(arrayOf<TrustManager>(trustManager)), trustManager)
                } catch (exception: Exception) {
                    throw TalroVoSdkException("Failed adding SSL Socket Factory to Http Client", exception)
                }
            }
            .build()
    }

    /**
     * Initialising with a null KeyStore makes the factory use the platform's default trust store,
     * and the first X509TrustManager in its list is returned.
     */
    private fun getX509TrustManager(): X509TrustManager {
        val trustManagerFactory: TrustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // The cast selects init(KeyStore); a bare null would be ambiguous with
        // init(ManagerFactoryParameters).
        trustManagerFactory.init(null as KeyStore?)
        trustManagerFactory.trustManagers.forEach {
            if (it is X509TrustManager) {
                return it
            }
        }
        // Reached only when the default algorithm offers no X509TrustManager; okHttpClient's
        // initializer rethrows this as TalroVoSdkException.
        throw IllegalStateException(
            "Failed to find an X509 trust manager for the default trust manager algorithm."
        )
    }

    /**
     * Every pin applies to the one configured hostname, and OkHttp accepts a connection to it when
     * any one pin matches a certificate in the chain.
     */
    private val certificatePinner: CertificatePinner by lazy {
        CertificatePinner.Builder()
            .apply {
                sdkConfiguration.certificatePins.forEach {
                    // Config values are the hash part only, so pins ["A", "B"] become sha256/A and
                    // sha256/B for the hostname; an empty list adds no entry.
                    add(sdkConfiguration.hostname, "sha256/$it")
                }
            }
            .build()
    }

    /**
     * Cached after the first call, so brandId and environment are read from the configuration only
     * once.
     */
    override fun getPlatformInfo(locator: ServiceLocator): PlatformInfo {
        return androidInfo
            ?: AndroidInfo(
                application,
                locator.get(AndroidDeviceIdSupplier::class.java),
                sdkConfiguration.brandId,
                sdkConfiguration.environment
            ).also { androidInfo = it }
    }

    override fun getPlatformLog(locator: ServiceLocator): PlatformLog {
        return androidLog ?: AndroidLog().also { androidLog = it }
    }

    /**
     * Not cached; each call returns a new AndroidPlainFileStorage over the locator's
     * SimpleFileStorage.
     */
    override fun getPlatformPlainFileStorage(locator: ServiceLocator): PlatformPlainFileStorage {
        return AndroidPlainFileStorage(
            locator.get(SimpleFileStorage::class.java),
            locator.get(ExceptionToErrorConverter::class.java)
        )
    }

    override fun getPlatformSecureRandomDataGenerator(locator: ServiceLocator): PlatformSecureRandomDataGenerator {
        return platformRandomDataGenerator
            ?: SecureRandomDataGenerator().also { platformRandomDataGenerator = it }
    }

    override fun getPlatformUUIDGenerator(locator: ServiceLocator): PlatformUUIDGenerator {
        return platformUUIDGenerator
            ?: UUIDGenerator().also { platformUUIDGenerator = it }
    }

    /**
     * Not cached; each call returns a new instance and needs only ExceptionToErrorConverter from
     * the locator.
     */
    override fun getPlatformZipUtils(locator: ServiceLocator): PlatformZipUtils {
        return AndroidZipUtils(locator.get(ExceptionToErrorConverter::class.java))
    }
}
