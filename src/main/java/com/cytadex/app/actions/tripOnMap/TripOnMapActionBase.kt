/*
 * Base quick action that hands its trip-on-map work to a TripOnMapEntryPointHelper built from the
 * subclass's snapshot provider, source and enabled flag. The helper is created in onCreate, so
 * prepareData, the bind methods, onProgressStarted and goToStopOnMapView all need onCreate to have
 * run first. prepareData reads the user context and configuration parts, asks the helper for a
 * snapshot and builds the entry point from it. The bind methods then pass the same parts, and the
 * button, back to the helper.
 */
package com.cytadex.app.actions.tripOnMap

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.core.RequestHolder
import app.ui.tint.ButtonStyles as ButtonStyler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.app.actions.QuickActionViewBinder
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.AppDataParts
import com.cytadex.network.model.ServerId
import com.cytadex.genies.Genie
import com.passportparking.mobile.transit.jta.R
import converters2.AppConfigKeys
import config.AppConfiguration
import genies.GenieController

abstract class TripOnMapActionBase : QuickActionViewBinder(), TripOnMapStopChooserHoster {
    protected abstract val source: String

    protected abstract val isEnabled: Boolean

    protected abstract fun genieFor(subscriptionPackageType: SubscriptionPackageType?): Genie?

    private lateinit var helper: TripOnMapEntryPointHelper

    protected abstract val snapshotProvider: SnapshotProvider<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The abstract members are read here, after construction, so subclass fields such as
        // provider are already set by this point.
        helper = TripOnMapEntryPointHelper(this, snapshotProvider, source, isEnabled)
    }

    /**
     * These keys name the parts that prepareData, bindView, bindButton and onProgressStarted later
     * look up.
     */
    override fun getDataKeys(): Set<String> = setOf(
        DataKey.DATA_KEY_USER_CONTEXT,
        DataKey.DATA_KEY_CONFIG,
    )

    override fun prepareData(appDataParts: AppDataParts): Task<Boolean> {
        val userContext: RequestHolder? = appDataParts.findPart(DataKey.DATA_KEY_USER_CONTEXT)
        val config: AppConfiguration? = appDataParts.findPart(DataKey.DATA_KEY_CONFIG)

        // The snapshot from getSnapshotIfAvailable goes to createTripOnMapEntryPoint together with
        // config, and its Boolean result becomes the data-ready flag.
        val dataReady = helper.let {
            it.createTripOnMapEntryPoint(config, it.getSnapshotIfAvailable(userContext, config))
        }

        // The work above runs synchronously, so an already completed Task carries the result.
        return Tasks.forResult(dataReady)
    }

    override fun bindView(view: View) {
        val dataHolder = appData
        val userContext: RequestHolder? = dataHolder.findPart(DataKey.DATA_KEY_USER_CONTEXT)
        val config: AppConfiguration? = dataHolder.findPart(DataKey.DATA_KEY_CONFIG)

        helper.bindEntryPoint(userContext, config)
    }

    override fun bindButton(button: Button) {
        ButtonStyler.applyStyle(button, 0, R.attr.roundedButtonMediumStyle, R.style.Widget_Cytadex_RoundedButton_Medium)

        val config: AppConfiguration? = appData.findPart(DataKey.DATA_KEY_CONFIG)
        helper.bindButton(button, config)
    }

    override fun onProgressStarted(button: Button) {
        val config: AppConfiguration? = appData.findPart(DataKey.DATA_KEY_CONFIG)
        // the helper must already be initialized here
        val subscriptionPackageType = with(helper) { config?.get(AppConfigKeys.SUBSCRIPTION_PACKAGE_TYPE) }

        // A genie is shown on the button only when one exists for the package type and an activity
        // is present.
        genieFor(subscriptionPackageType)?.let { genie ->
            getCytadexActivity()?.let {
                GenieController.instance.show(
                    genie,
                    button,
                    it,
                    0,
                    0,
                )
            }
        }
    }

    /** The stop chosen among the snapshot's stops opens as the action's click does. */
    override fun goToStopOnMapView(stopId: ServerId) = helper.openStop(stopId)

    /**
     * The key constants are shared by getDataKeys and every findPart lookup, so changing one
     * changes both.
     */
    object DataKey {
        const val DATA_KEY_USER_CONTEXT = "USER_CONTEXT"
        const val DATA_KEY_CONFIG = "CONFIGURATION"
    }
}
