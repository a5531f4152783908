package com.cytadex.feature.tripplan.model

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fills in a missing [UiInput] on the [target] flow.
 *
 * A non-`null` input is left as it is. When the input is `null`, [resolveUiInputArgs] is called with
 * [savedStateHandle] and its result is stored in [target]. If resolving fails, [target] gets a default
 * [UiInput] instead of the exception being thrown.
 *
 * @param target The [MutableStateFlow] that receives the resolved or default [UiInput].
 * @param resolveUiInputArgs A suspending function that produces a [UiInput] from the provided [SavedStateHandle].
 * @param savedStateHandle The [SavedStateHandle] passed to [resolveUiInputArgs].
 */
internal class UiInputStateUpdater(
  private val target: MutableStateFlow<UiInput?>,
  private val resolveUiInputArgs: suspend (SavedStateHandle) -> UiInput,
  private val savedStateHandle: SavedStateHandle,
) : suspend (UiInput?) -> Unit {

  override suspend fun invoke(input: UiInput?) {
    // A non-null input means a value is already present, so nothing is resolved and the flow is
    // not written to.
    if (input != null) return

    // Any failure of the resolver other than cancellation, including a thrown exception, falls back
    // to a default UiInput so the flow always gets a non-null value.
    val newValue = runCatching { resolveUiInputArgs(savedStateHandle) }
      .onFailure { if (it is CancellationException) throw it }
      .getOrNull()
      ?: UiInput()

    // Writing to target re-emits on the same flow this updater observes, but the next call then
    // sees a non-null input and returns at once.
    target.value = newValue
  }
}
