/*
 * Renders an environment settings form with two dropdowns, an optional custom file name field, an
 * optional developer options button and a save button. showEnvironmentSettings keeps the three
 * selections in saveable state and passes each MutableState into showOptionSelector, which writes
 * the chosen item back into it. The save button reads all three values and sends them as a
 * SaveUiEvent through the callback. EnvironmentScreenContent is the entry point and maps
 * isDebuggable onto showAction.
 */
package com.cytadex.feature.environment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import com.cytadex.feature.environment.EnvironmentComposableSingletons as d_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Generic read-only dropdown that shows the current value and each option through toString.
 * Clicking an item closes the menu and then writes that item into the caller-owned optionState, so
 * the caller sees the new selection on the next recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun <T> showOptionSelector(
    optionState: MutableState<T>,
    options: ImmutableList<T>,
    label: String,
    hint: String,
) {
    // The open flag uses plain remember, not rememberSaveable, so after recreation the menu starts
    // closed while the selections are kept.
    val expandedState = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expandedState.value,
        onExpandedChange = { expanded ->
            expandedState.value = expanded
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        // onValueChange is empty and the field is readOnly, so the text only mirrors optionState.
        // menuAnchor ties the menu's position and toggling to this field.
        OutlinedTextField(
            value = optionState.value.toString(),
            onValueChange = {},
            readOnly = true,
            label = { Text(text = label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState.value) },
            supportingText = { Text(text = hint) },
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
        )

        ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
        ) {
            // Options appear in list order. Picking the already selected item assigns the same
            // value again and only closes the menu.
            options.forEach { item: T ->
                DropdownMenuItem(
                    text = { Text(text = item.toString()) },
                    onClick = {
                        expandedState.value = false
                        optionState.value = item
                    },
                )
            }
        }
    }
}

/**
 * All three selections use rememberSaveable, so they survive recreation. They start as PROD,
 * REGULAR and an empty file name.
 */
@Composable
internal fun showEnvironmentSettings(
	showAction: Boolean,
	onUiEvent: (EnvironmentUiEvent) -> Unit,
) {
	// State for environment option selection
    val environmentState = rememberSaveable { mutableStateOf(EnvironmentOption.PROD) }
    // State for user type selection
    val userTypeState = rememberSaveable { mutableStateOf(UserTypeOption.REGULAR) }
	// State for custom file name input
	val customState = rememberSaveable { mutableStateOf("") }

    Scaffold(
		topBar = d_2.b,
	) { contentPadding ->
        Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(contentPadding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
		) {
            showOptionSelector(
                label = "User type",
                hint = "Choose user type.",
                optionState = userTypeState,
                options = remember { UserTypeOption.entries.toImmutableList() }
            )

			showOptionSelector(
				label = "Server environment",
				hint = "Choose server environment.",
				optionState = environmentState,
				options = remember { EnvironmentOption.entries.toImmutableList() }
			)

			// Switching away from CUSTOM hides this field, but customState keeps its text, and
			// that text is still sent in the SaveUiEvent.
			if (environmentState.value == EnvironmentOption.CUSTOM) {
				// Show a field for the custom file name when the custom environment is selected
				OutlinedTextField(
					value = customState.value,
					onValueChange = { file: String ->
						customState.value = file
					},
					modifier = Modifier.fillMaxWidth(),
					label = d_2.c,
					supportingText = d_2.d
				)
			}

            // The developer options event is sent without the current selections; only the save button carries
            // them.
            if (showAction) {
                val onLogin = {
                    onUiEvent(ChangeDeveloperOptionsUiEvent)
                }
				// Show the action button only when requested
				Button(
					onClick = { onLogin() },
					modifier = Modifier.fillMaxWidth(),
					content = d_2.e
				)
			}

			// Fill available space to push the save button to the bottom
			Spacer(modifier = Modifier.weight(1f))

            // The lambda reads the states when clicked, so it sends the latest selections. For
            // example, REGULAR, CUSTOM and "a.json" produce SaveUiEvent(CUSTOM, REGULAR,
            // "a.json"). The button below is disabled only when CUSTOM is chosen and the name is
            // empty.
            val triggerSaveUiEvent = {
                onUiEvent(SaveUiEvent(environmentState.value, userTypeState.value, customState.value))
            }

			// Save button
			OutlinedButton(
                onClick = triggerSaveUiEvent,
				modifier = Modifier.fillMaxWidth(),
				enabled = environmentState.value != EnvironmentOption.CUSTOM
                        || customState.value.length > 0,
				content = d_2.f
			)
		}
	}
}

/**
 * The environment screen: the settings, with the developer options button on a debuggable build.
 */
@Composable
internal fun EnvironmentScreenContent(
    handleUiEvent: (EnvironmentUiEvent) -> Unit,
    isDebuggable: Boolean,
) {
    // isDebuggable only controls whether the developer options button is shown. Every event goes
    // to handleUiEvent unchanged.
    showEnvironmentSettings(showAction = isDebuggable, onUiEvent = handleUiEvent)
}
