/*
 * Screen state is either a loaded list of acknowledgements or an error whose title and subtitle
 * are optional.
 */
package com.cytadex.feature.settings.about.acknowledgement

import app.model.acknowledgement.Acknowledgement

import styledtext.UiText

sealed interface AcknowledgementState {

    data class Acknowledgements(val acknowledgements: List<Acknowledgement>) : AcknowledgementState

    data class Error(val title: UiText? = null, val subtitle: UiText? = null) : AcknowledgementState
}
