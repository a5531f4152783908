/*
 * Wraps the view model as a String-to-Unit callback that packs a metro id into a
 * ChangeMetroProgressIntent and submits it.
 */
package com.cytadex.feature.settings.metro.progress

internal class MetroIdSubmitAction(private val viewModel: ChangeMetroProgressViewModel) :
    Function1<String, Unit>
{

    override fun invoke(metroId: String) {

        val intent = ChangeMetroProgressIntent(metroId)

        viewModel.onChangeMetroProgressIntent(intent)
    }
}
