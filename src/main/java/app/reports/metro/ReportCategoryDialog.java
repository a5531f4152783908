/*
 * Builds a single-choice list of the report categories whose entity type matches the requested
 * one, checks the row given as the selected page, and on a pick adds the report form fragment to
 * the host activity. The arguments bundle written by newInstance is the only state; onCreateDialog
 * and openReportForm both read it back by the same keys.
 */
package app.reports.metro;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cytadex.app.reports.requests.ReportRequestFragment;
import com.cytadex.app.reports.service.CreateReportRequestData;
import com.cytadex.app.reports.service.ReportEntityType;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.location.LocationProvider2;
import com.cytadex.metro.ReportCategoryType;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.List;

import app.reports.categories.ReportCategory;
import reportcategory.ReportCategoryProvider;

/**
 * The categories a report on a line or a stop can take (the app's categories of that entity type,
 * ReportCategoryProvider), opened on the given one from a reports list
 * (StopsReportsListActivity.showCategoryDialog). The pick opens the report form (ReportRequestFragment) for the
 * entity and the category, at the place the device last knew (none without one), in a screen that is its submit
 * listener.
 */
public final class ReportCategoryDialog extends DialogFragment {

    /**
     * These keys must match the ones read in onCreateDialog and openReportForm; the entity id is
     * stored as given, even when null.
     */
    @NonNull
    public static ReportCategoryDialog newInstance(@NonNull ReportEntityType reportType, ServerId entityId, int selectedPage) {
        Bundle args = new Bundle();
        args.putSerializable("reportTypeExtra", reportType);
        args.putParcelable("entityIdExtra", entityId);
        args.putInt("selectedPageExtra", selectedPage);
        ReportCategoryDialog dialog = new ReportCategoryDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ReportEntityType reportType = (ReportEntityType) requireArguments().getSerializable("reportTypeExtra");
        List<CharSequence> titles = new ArrayList<>();
        List<ReportCategoryType> types = new ArrayList<>();
        // Titles and types grow in step, so the row index the user picks also indexes types;
        // categories the provider lacks, or of the other entity type, are skipped.
        for (ReportCategoryType type : ReportCategoryType.values()) {
            ReportCategory category = ReportCategoryProvider.get().getCategory(type);
            if (category != null && category.getType() == reportType) {
                titles.add(getString(category.getTitleRes()));
                types.add(type);
            }
        }
        // The selected page becomes the checked row index among the filtered categories; it is 0
        // when the argument is absent.
        return new AlertDialog.Builder(requireContext())
                .setTitle(reportType == ReportEntityType.STOP ? R.string.stop_category_report_dialog_list_title
                        : R.string.line_category_report_dialog_list_title)
                .setSingleChoiceItems(titles.toArray(new CharSequence[0]), requireArguments().getInt("selectedPageExtra", 0),
                        (dialog, which) -> {
                            // The list closes first, whatever openReportForm then decides.
                            dialog.dismiss();
                            openReportForm(reportType, types.get(which));
                        })
                .create();
    }

    private void openReportForm(ReportEntityType reportType, ReportCategoryType category) {
        LatLonE6 location = LatLonE6.fromLocation(LocationProvider2.get(requireContext()).getLastKnownLocation());
        // Without a last known location, or when the host activity cannot receive the submitted
        // report, the pick ends here and no form opens.
        if (location == null || !(requireActivity() instanceof ReportRequestFragment.ReportSubmitListener)) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("reportRequestDataExtra", new CreateReportRequestData(reportType,
                requireArguments().getParcelable("entityIdExtra"), location, category, null, null, null));
        ReportRequestFragment form = new ReportRequestFragment();
        form.setArguments(args);
        // The form is added with no container view, under the tag ReportRequestFragment.
        requireActivity().getSupportFragmentManager().beginTransaction().add(form, "ReportRequestFragment").commit();
    }
}
