/*
 * Composables for the metro-change flow. ChangeMetroProgressScreen collects the view model's state
 * and draws nothing while that state is null. Otherwise it hands the state to ChangeMetroContent,
 * which maps each MetroChangeState to a ChangeMetroDialog with its own title, subtitle, content
 * slot and buttons. For Finished, ChangeMetroContent draws nothing and instead signs in to the new
 * metro or signs out. ChangeMetroDialog only places ProgressScreenContent in a full-size Surface.
 * Confirming sends the target metro id back to the view model through MetroIdSubmitAction, and the
 * stay buttons finish the activity.
 */
package com.cytadex.feature.settings.metro.progress

import analytics.flow.PopupAnalyticsFlow
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.passportparking.mobile.transit.jta.R
import com.cytadex.data.user.UserComponentProvider
import locator.ServiceLocator
import log.Logger2

/**
 * Body of the change-metro dialog: image, title, subtitle, optional content slot (at least 64 dp
 * square) and the action and secondary buttons, each kept at a button's height even without a
 * label so the layout does not move.
 */
@Composable
internal fun ProgressScreenContent(
    title: String?,
    subtitle: String?,
    content: (@Composable () -> Unit)?,
    actionLabel: String?,
    onActionClick: (() -> Unit)?,
    secondaryLabel: String?,
    onSecondaryClick: (() -> Unit)?
)
{
    // The weights 1f above the image and 3f below the content slot split the spare height 1:3, so
    // the upper block sits a quarter of the way down: 400 dp of spare height gives 100 dp above
    // and 300 dp below.
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.weight(1f))
        Image(painterResource(R.drawable.img_change_metro), contentDescription = null)
        // A null title or subtitle becomes an empty string, so the Text stays in the column rather
        // than being skipped.
        Text(title ?: "", Modifier.fillMaxWidth().padding(horizontal = 16.dp), textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge)
        Text(subtitle ?: "", Modifier.fillMaxWidth().padding(horizontal = 16.dp), textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(16.dp))
        Box(Modifier.wrapContentSize().defaultMinSize(64.dp, 64.dp), contentAlignment = Alignment.Center) {
            content?.invoke()
        }
        Spacer(Modifier.weight(3f))
        Box(Modifier.height(ButtonDefaults.MinHeight), contentAlignment = Alignment.Center) {
            // A button is shown whenever its label is non-null, even with a null click handler;
            // such a button is drawn enabled but its click does nothing.
            if (actionLabel != null) {
                Button({ onActionClick?.invoke() }, Modifier.fillMaxWidth().padding(horizontal = 22.dp)) { Text(actionLabel) }
            }
        }
        Spacer(Modifier.height(18.dp))
        Box(Modifier.height(ButtonDefaults.MinHeight), contentAlignment = Alignment.Center) {
            if (secondaryLabel != null) {
                FilledTonalButton({ onSecondaryClick?.invoke() }, Modifier.fillMaxWidth().padding(horizontal = 22.dp)) {
                    Text(secondaryLabel)
                }
            }
        }
        Spacer(Modifier.height(18.dp))
    }
}

/**
 * Every argument except modifier defaults to null, which leaves that part of the dialog blank. The
 * given modifier is always extended with fillMaxSize.
 */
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



/**
 * Initializing draws nothing. onConfirm receives toMetroAreaId from the state, not an id read from
 * the resolved MetroArea, so the id passed on does not depend on toMetroArea being loaded.
 */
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
        MetroChangeState.Initializing -> Unit

        is MetroChangeState.Confirmation -> {

            // Either area may be null. A null target name leaves the subtitle empty and hides the
            // switch button, and a null source name hides the stay button; with both null, only
            // the title is shown.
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

            // InProgress shows no buttons, only the wait title and the empty-state content.
            ChangeMetroDialog(

                modifier = modifier,
                title = stringResource(R.string.changing_metro_wait_message),
                content = MetroProgressComposables.emptyStateLambda
            )
        }

        is MetroChangeState.Completed -> {

            // Completed has no title and no buttons. The welcome subtitle appears only when the
            // new area's name is known.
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

            // Failure offers only the stay button, and shows no button at all when the source
            // area's name is null.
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

            // This log line runs on every recomposition while the state stays Finished, unlike the
            // sign-in effect below.
            Logger2.d("ChangeMetroProgressScreen", "Application restart due to metro change: newMetroId=${uiState.newMetroId}")

            val context = LocalContext.current
            val activity = LocalActivity.current

            val sessionHandler = ServiceLocator.get(context, UserComponentProvider::class.java)
                .getSessionHandler()

            val newMetroId = uiState.newMetroId
            // Keyed on uiState, the effect starts once when Finished arrives. Because equality of
            // the data class decides, it restarts only if a Finished with a different newMetroId
            // replaces it. A null id signs out instead of signing in.
            LaunchedEffect(uiState) {
                if (newMetroId != null) sessionHandler.signIn(context, metroId = newMetroId, activity)
                else sessionHandler.signOut(context)
            }
        }
    }
}



/**
 * viewModel() returns the instance held by the current ViewModelStoreOwner, so the collected state
 * and the submitted intents go through the same view model.
 */
@Composable
fun ChangeMetroProgressScreen(viewModel: ChangeMetroProgressViewModel = viewModel())
{
    // A null state returns early, before the back handler and the analytics wrapper are set up.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value ?: return
    Logger2.d("ChangeMetroProgressScreen", "onUiState: $uiState")

    // With enabled = false this handler never intercepts back presses, so they get the default
    // handling.
    BackHandler(enabled = false) { }
    // LocalActivity can be null; in that case the stay buttons do nothing, because finish is
    // called through a safe call.
    val activity = LocalActivity.current

    // The content lambda builds a new MetroIdSubmitAction each time it runs. Confirming forwards
    // the chosen id to onChangeMetroProgressIntent.
    PopupAnalyticsFlow("popup_metro_change_type") {

        // The "stay" buttons in Confirmation and Failure close the screen, leaving the metro as it is.
        ChangeMetroContent(uiState = uiState, onConfirm = MetroIdSubmitAction(viewModel), onDismiss = { activity?.finish() })
    }
}
