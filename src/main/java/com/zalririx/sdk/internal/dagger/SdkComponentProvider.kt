package com.zalririx.sdk.internal.dagger

import android.content.Context
import com.zalririx.sdk.internal.adapters.preferences.SharedPreferencesAdapter
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.SharedPreferencesZalririxSdkParametersStorage
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.Unused

/**
 * The [SdkComponentProvider] is responsible for creating an [SdkComponent] which means defining
 * all of the dependencies that can be injected within the SDK. In order to control the component
 * creation, the [SdkComponentProvider] will guarantee that in case that the component was already
 * created, it won't create a new instance, but will return the old one. It's also possible to
 * overwrite the default behavior and pass custom stubs to the component being created.
 */
internal object SdkComponentProvider {
    /**
     * Set only by createComponent and reset only by clearComponent, both synchronized, so
     * concurrent callers share one component.
     */
    private var component: SdkComponent? = null

    /**
     * Creates an [SdkComponent], or returns the one that was already created.
     */
    @Synchronized
    fun createComponent(
        context: Context,
        // Optional values that can be set to override the default ones on the AppModule
        parameters: ZalririxSdkParameters? = null,
        sharedPreferencesProvider: SharedPreferencesProvider? = null,
        // Optional modules that can be set to override the default ones on the SdkComponent
        storageModule: StorageModule? = null,
        adapterModule: AdapterModule? = null,
        coreModule: CoreModule? = null,
        servicesModule: ServicesModule? = null,
        positionModule: PositionModule? = null,

        ): SdkComponent {

        // Once a component exists, every argument of a later call, parameters and override modules
        // included, is ignored.
        component?.let {
            return it
        }

        Unused.ignore(context)
        val finalSharedPreferencesProvider =
            sharedPreferencesProvider ?: SharedPreferencesAdapter(context)

        // The same preferences provider backs both the stored parameters and AppModule, so both
        // read one store.
        val sharedPreferences = finalSharedPreferencesProvider.preferences
        val parametersStorage = SharedPreferencesZalririxSdkParametersStorage(sharedPreferences)

        // Parameters passed in are persisted before use, so a later creation with no parameters
        // loads them back.
        val finalParameters = when {
            // If parameters are passed in, save them
            parameters != null -> {
                parametersStorage.save(parameters)
                parameters
            }
            //if not, try to load
            else -> parametersStorage.load()
        }

        // Each module left null falls back to its default instance.
        val comp = DaggerComponent.builder()
            .appModule(ServiceModule(context, finalParameters, finalSharedPreferencesProvider))
            .storageModule(storageModule ?: StorageModule())
            .adapterModule(adapterModule ?: AdapterModule())
            .coreModule(coreModule ?: CoreModule())
            .servicesModule(servicesModule ?: ServicesModule())
            .positionModule(positionModule ?: PositionModule())
            .build()
        component = comp
        return comp
    }

    /**
     * Returns null when there was no component to clear, Unit otherwise.
     */
    @Synchronized
    fun clearComponent(): Unit? = this.component?.let { component = null }
}
