package com.belsavik.talrovo.sdk.ui.features.universalticket.main.ticketface

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.databinding.FragmentUniversalTicketFaceBinding
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketViewModelAwareBundle
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.convertToTicketSummary
import java.io.File

/**
 * The ticket face of the main ticket page: the brand's ticket face template (unzipped from its
 * brand data into the templates directory, one folder per template id holding index.html) shown
 * in a web view. The page reads the ticket's details and the host app's custom details from the
 * "TicketFace" script interface. Without the template the face stays hidden.
 */
class TicketFaceFragment : Fragment() {

    companion object {
        private const val TEMPLATE_PAGE = "index.html"
        private const val SCRIPT_INTERFACE_NAME = "TicketFace"

        fun newInstance(talroVoSdk: AndroidTalroVoSdk, ticketId: String): TicketFaceFragment =
            TicketFaceFragment().apply {
                arguments = UniversalTicketViewModelAwareBundle.createBundle(ticketId).apply {
                    putAll(BaseFragment.createBundle(talroVoSdk))
                }
            }
    }

    /** What the ticket face page reads; the page is reloaded when the ticket's details change. */
    private class TicketFaceData(
        @get:JavascriptInterface val ticketDetails: String,
        @get:JavascriptInterface val customTicketDetails: String
    )

    private var _binding: FragmentUniversalTicketFaceBinding? = null
    private val binding get() = _binding!!

    private val viewModel: UniversalTicketViewModel
        get() = UniversalTicketViewModelAwareBundle.getUniversalTicketViewModel(arguments, requireActivity())

    private val presenter = TicketFacePresenter()

    private var shownData: Pair<String, String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalTicketFaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketFaceWebView.settings.javaScriptEnabled = true
        binding.ticketFaceWebView.settings.allowFileAccess = true
        binding.ticketFaceWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                _binding?.ticketFaceProgressSpinner?.visibility = View.GONE
            }
        }
        viewModel.ticketDisplayBundleLiveData.observe(viewLifecycleOwner) { show(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        shownData = null
        _binding = null
    }

    private fun show(bundle: TicketDisplayBundle) {
        val page = File(File(viewModel.filePaths.templatesDirectoryPath, bundle.ticketFaceTemplateId), TEMPLATE_PAGE)
        if (!page.isFile) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // The host app's custom details are only given to brands with custom ticket faces.
        val customTicketDetailsProvider = if (bundle.isCustomTicketFaceEnabled) {
            BaseFragment.getTalrovoSDK(arguments).getUiConfiguration().customTicketDetailsProvider
        } else {
            null
        }
        val data = Pair(
            bundle.ticketDetailsJsonString,
            presenter.getCustomTicketDetails(customTicketDetailsProvider, bundle.ticketDetails.convertToTicketSummary())
        )
        if (data == shownData) {
            return
        }
        shownData = data
        binding.ticketFaceProgressSpinner.visibility = View.VISIBLE
        binding.ticketFaceWebView.removeJavascriptInterface(SCRIPT_INTERFACE_NAME)
        binding.ticketFaceWebView.addJavascriptInterface(TicketFaceData(data.first, data.second), SCRIPT_INTERFACE_NAME)
        binding.ticketFaceWebView.loadUrl(page.toURI().toString())
    }
}
