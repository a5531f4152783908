/*
 * Shows the environment picker screen and passes its save events to the view model. It opens the
 * system developer settings when the screen asks for them. It then reacts to the view model's
 * state: on success it starts the relaunch intent as a new task stack, if one was given, and
 * finishes; on error it shows a toast and stays open.
 */
package com.cytadex.feature.environment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import com.cytadex.commons.extension.getParcelableCompat
import app.hilt.ActivityContracts
import com.cytadex.core.common.extension.collectWithLifecycle
import app.core.AppConfig as AppProperties
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Lets the user pick the backend environment and user type. Once the environment is saved, the
 * task is restarted from the intent passed in the "relaunchIntent" extra.
 */
@AndroidEntryPoint
class EnvironmentActivity: Hilt_EnvironmentActivity() {

    @Inject
    lateinit var environmentConfig: AppProperties

    private val viewModel by viewModels<EnvironmentViewModel>()

    /**
     * Built on first access and kept. It is null when no activity on the device handles the
     * developer settings action, and the developer options event then does nothing.
     */
    private val developerOptionsIntent: Intent? by lazy(LazyThreadSafetyMode.NONE) {
        Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
            .takeIf { it.resolveActivity(packageManager) != null }
    }

    override val statusBarStyle: SystemBarStyle = ActivityContracts.alternateContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCytadexContent {
            EnvironmentScreenContent(
                handleUiEvent = ::handleUiEvent,
                isDebuggable = environmentConfig.isDebuggable,
            )
        }

        // Collects only while at least STARTED. Because the source is built on a StateFlow, the
        // latest state is delivered again when collection resumes, so an error toast can reappear
        // after the activity returns to the foreground.
        viewModel.uiState.collectWithLifecycle(this, Lifecycle.State.STARTED) { uiState ->
            when (uiState) {
                // Nothing to do yet; the screen waits for the user to save.
                InitializationState.InitializationRequired -> Unit

                InitializationState.InitializationSuccess -> {
                    // TaskStackBuilder starts its first intent with FLAG_ACTIVITY_NEW_TASK and
                    // FLAG_ACTIVITY_CLEAR_TASK, so the relaunched screen replaces the current task
                    // instead of stacking on it.
                    getRelaunchIntentFromExtras()?.let { relaunchIntent ->
                        TaskStackBuilder
                            .create(this)
                            .addNextIntent(relaunchIntent)
                            .startActivities()
                    }
                    // Runs whether or not a relaunch intent was present, so success always closes
                    // this screen.
                    finish()
                }

                InitializationState.InitializationError -> {
                    Toast
                        .makeText(this, "Unable to save environment", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    private fun handleUiEvent(uiEvent: EnvironmentUiEvent) {
        when (uiEvent) {
            is SaveUiEvent -> with(viewModel) {
                setEnvironment(
                    environmentOption = uiEvent.environmentOption,
                    userTypeOption = uiEvent.userTypeOption,
                    customFileName = uiEvent.customFileName
                )
            }
            // If no developer settings activity resolved, the event is dropped silently.
            ChangeDeveloperOptionsUiEvent -> developerOptionsIntent?.let {
                startActivity(it)
            }
        }
    }

    /**
     * Sets the class loader on the outer intent so the nested Intent can be unparceled. It sets it
     * again on the nested intent so that intent's own extras stay readable after relaunch. A
     * missing intent or extra yields null.
     */
    private fun getRelaunchIntentFromExtras(): Intent? = intent?.apply { setExtrasClassLoader(classLoader) }
        ?.getParcelableCompat("relaunchIntent", Intent::class.java)
        ?.apply { setExtrasClassLoader(classLoader) }
}
