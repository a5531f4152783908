package com.cytadex.feature.settings.metro.progress

import analytics.flow.PopupAnalyticsFlow
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.passportparking.mobile.transit.jta.R
import com.cytadex.data.user.UserComponentProvider
import locator.ServiceLocator2
import log.Logger2

@Composable
internal fun ChangeMetroDialog(
    modifier: Modifier,
    title: String? = null,
    subtitle: String? = null,
    content: (@Composable () -> Unit)? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    secondaryLabel: String? = null,
    onSecondaryAction: (() -> Unit)? = null
)
{

    Surface(modifier.fillMaxSize(), content = {

        ProgressScreenContent(

            title            = title,
            subtitle         = subtitle,
            content          = content,
            actionLabel      = actionLabel,
            onActionClick    = onAction,
            secondaryLabel   = secondaryLabel,
            onSecondaryClick = onSecondaryAction
        )
    })
}



@Composable
internal fun ChangeMetroContent(
    modifier: Modifier = Modifier,
    uiState: MetroChangeState,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
)
{

    when (uiState)
    {
        // Draws nothing until the view model moves on from its first state.
        MetroChangeState.Initializing -> Unit

        is MetroChangeState.Confirmation -> {

            // Names are nullable because the metro area lookup may find none; a missing name drops
            // the subtitle and the button label that would use it.
            val toMetroAreaName = uiState.toMetroArea?.name
            val fromMetroAreaName = uiState.fromMetroArea?.name

            ChangeMetroDialog(

                modifier = modifier,
                title = stringResource(R.string.change_metro_area_to),
                subtitle = toMetroAreaName,
                actionLabel = toMetroAreaName?.let {
                    stringResource(R.string.change_metro_switch_button, it)
                },
                onAction = { onConfirm(uiState.toMetroAreaId) },
                secondaryLabel = fromMetroAreaName?.let {
                    stringResource(R.string.change_metro_stay_button, it)
                },
                onSecondaryAction = onDismiss
            )
        }

        is MetroChangeState.InProgress -> {

            ChangeMetroDialog(

                modifier = modifier,
                title = stringResource(R.string.changing_metro_wait_message),
                content = MetroProgressComposables.emptyStateLambda
            )
        }

        is MetroChangeState.Completed -> {

            ChangeMetroDialog(

                modifier = modifier,
                subtitle = uiState.newMetroArea?.name?.let {
                    stringResource(R.string.welcome_to_metro_message, it)
                },
                content  = MetroProgressComposables.pagerItemLambda
            )
        }

        is MetroChangeState.Failure -> {

            val toMetroAreaName = uiState.toMetroArea?.name
            val fromMetroAreaName = uiState.fromMetroArea?.name

            ChangeMetroDialog(

                modifier = modifier,
                title = toMetroAreaName?.let {
                    stringResource(R.string.failed_to_change_metro, it)
                },
                content = MetroProgressComposables.errorLambda,
                secondaryLabel = fromMetroAreaName?.let {
                    stringResource(R.string.change_metro_stay_button, it)
                },
                onSecondaryAction = onDismiss
            )
        }

        is MetroChangeState.Finished -> {

            // Nothing is drawn for Finished; this branch only signs in to the new metro or signs
            // out.
            Logger2.d("ChangeMetroProgressScreen", "Application restart due to metro change: newMetroId=${uiState.newMetroId}")

            val context = LocalContext.current
            val activity = LocalActivity.current

            val sessionHandler = ServiceLocator2.get(context, UserComponentProvider::class.java)
                .sessionHandler

            val newMetroId = uiState.newMetroId
            // A null id (no intent was saved) falls back to signing out instead of signing in.
            if (newMetroId != null) sessionHandler.signIn(context, metroId = newMetroId, activity)
            else sessionHandler.signOut(context)
        }
    }
}



@Composable
fun ChangeMetroProgressScreen(viewModel: ChangeMetroProgressViewModel = viewModel())
{
    // A null state renders nothing; the view model starts at Initializing, so null appears only if
    // something sets it explicitly.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value ?: return
    Logger2.d("ChangeMetroProgressScreen", "onUiState: $uiState")

    // A disabled handler intercepts nothing, so the system back press still goes to the next
    // handler.
    BackHandler(enabled = false) { }

    PopupAnalyticsFlow("popup_metro_change_type") {

        // Dismiss is a no-op here, so the "stay" buttons in Confirmation and Failure do nothing on
        // this screen.
        ChangeMetroContent(uiState = uiState, onConfirm = MetroIdSubmitAction(viewModel), onDismiss = {})
    }
}
