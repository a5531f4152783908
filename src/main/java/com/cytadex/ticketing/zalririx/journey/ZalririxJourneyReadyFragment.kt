/*
 * Shows the ready-to-start journey screen: the chosen station, a summary of the extra options and
 * an optional bundles row, all redrawn from the journey view model's Ready state. The view model
 * lives in the parent fragment's store, so this fragment, the station chooser it opens and any
 * other child using that store share one instance. Taps open the station chooser, launch the
 * additional-options activity for a result that goes back to the view model, or report a bundles
 * click. The screen never changes its own rows directly; it waits for the next Ready state.
 */
package com.cytadex.ticketing.zalririx.journey

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import kotlinx.coroutines.flow.filterIsInstance
import app.resources7.LayoutIds
import app.resources7.PluralsIds as PluralIds
import app.resources7.StringIds
import app.resources7.ViewIds
import app.util.TextUtilities

class ZalririxJourneyReadyFragment : BaseFragment() {

    private val analyticsHost by lazyAnalyticsHost()
    private val viewModel by createViewModelLazy(
        ZalririxJourneyViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelCreationExtras },
        { requireParentFragment().defaultViewModelProviderFactory },
    )
    /**
     * The launcher is registered as a property so it exists before the fragment starts, which the
     * result API requires. The activity's result is handed to the view model as it is.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onAdditionalOptionsResult(result)
        }

    // UI
    private var stationItem: ListItemView? = null
    private var additionalOptionsItem: ListItemView? = null
    private var bundlesItem: ListItemView? = null
    private var bundlesDivider: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.zalririx_journey_ready_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // UI - station
        stationItem = view.findViewById(ViewIds.station)
        stationItem?.setOnClickListener {
            // The dialog is shown in the parent's fragment manager, so its parent fragment is the
            // same one whose store this fragment uses, giving both the same view model.
            StationsChooserDialogFragment().show(parentFragmentManager, null)
        }

        // UI - additional-options
        additionalOptionsItem = view.findViewById(ViewIds.additional_options)
        additionalOptionsItem?.setOnClickListener {
            // The options shown start the screen's selection; Done hands the new ones back.
            val options = (viewModel.uiState.value as? ZalririxJourneyState.Ready)?.additionalOptions
            // If the current state is not Ready, options is null and the extra is put as null.
            activityResultLauncher.launch(Intent(requireContext(), ZalririxAdditionalOptionsActivity::class.java)
                .putExtra(ZalririxAdditionalOptionsActivity.EXTRA_SELECTED_OPTIONS, options))
        }

        // UI - bundle
        bundlesItem = view.findViewById(ViewIds.bundles)
        bundlesItem?.setOnClickListener {
            viewModel.onBundlesClicked()
        }

        bundlesDivider = view.findViewById(ViewIds.bundles_divider)

        // Observer for any UI change
        viewModel.uiState.filterIsInstance<ZalririxJourneyState.Ready>().collectWhenStarted(viewLifecycleOwner) { state ->
            // Station
            stationItem?.setText(state.chosenStation.name)

            // Additional-Options
            additionalOptionsItem?.let { item ->
                val additionalInfo = state.additionalOptions

                // UI - Class can be 1st or 2nd
                val classLevel = when (additionalInfo.classLevel) {
                    // This when has no else, so adding a ZalririxClassLevel value will not compile
                    // until it is handled here.
                    ZalririxClassLevel.FIRST -> getString(StringIds.class_choice_first)
                    ZalririxClassLevel.SECOND -> getString(StringIds.class_choice_second)
                }

                // UI - Vouchers
                val discounts = additionalInfo.discountInfo?.discounts
                val vouchersString = if (!discounts.isNullOrEmpty()) {
                    // The count is both the plural selector and the format argument. For example,
                    // three discounts pick the plural form for 3 and show 3. An empty or missing
                    // list leaves this null.
                    requireContext().resources.getQuantityString(PluralIds.swipe_added_vouchers, discounts.size, discounts.size)
                } else {
                    null
                }

                // Combined string for UI
                val subtitle = TextUtilities.joinNonEmptyVarargs(getString(StringIds.string_list_delimiter_pipe), classLevel, vouchersString)
                item.setSubtitle(subtitle)
            }

            val visibility = if (state.showBundleView) View.VISIBLE else View.GONE
            // The bundles row and its divider are toggled together, and GONE also removes their
            // space from the layout.
            UiUtils.setVisibility(visibility, bundlesItem, bundlesDivider)
        }
    }
}
