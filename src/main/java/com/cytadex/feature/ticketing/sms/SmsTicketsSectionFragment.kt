/*
 * Hosts the SMS tickets Compose screen inside a fragment. The view model is created lazily by a
 * factory that takes the application scope and the ticketing preferences repository from the app
 * component and the config from the application. The fragment's application must therefore be of
 * both cast types. The returned view is a ComposeView whose composition is disposed when the view
 * tree's lifecycle is destroyed.
 */
package com.cytadex.feature.ticketing.sms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication

/**
 * The dashboard's SMS tickets section (DashboardSection.SMS_TICKETS, when the configuration's
 * HOMEPAGE_SECTIONS names it): the SMS tickets screen over its view model, which keeps its dialog
 * choice in the app's ticketing preferences.
 */
class SmsTicketsSectionFragment : Fragment() {

    private val viewModel: SmsTicketsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = requireContext().applicationContext
                // These casts throw ClassCastException if the application is not a
                // GeneratedComponentApplication whose component is an AppComponentImpl.
                val component = (app as GeneratedComponentApplication<*, *, *>).generatedComponent() as AppComponentImpl
                SmsTicketsViewModel(component.applicationScope, (app as CytadexApplication<*, *, *>).appConfig, component.ticketingPreferencesRepository)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // In a fragment the view tree lifecycle is the view's lifecycle, so the composition is
            // released in onDestroyView and built again by the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SmsTicketsScreen(Modifier, viewModel) }
        }
}
