/*
 * Shows a list of service-alert digests in a bottom dialog style, one row per affected line,
 * passed in the fragment arguments under the key digests. Once the view exists, it loads the line
 * search index and fills the rows. Each row uses the index's title and subtitles where the index
 * knows the line, and the digest's own name otherwise. Tapping a row opens the line's reports list
 * or a single alert's details, then closes the dialog.
 */
package dordenex.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.collections3.CollectionUtils2;
import app.core.BaseDialogFragment;
import linesearch.SearchLinesIndex;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity;
import com.cytadex.app.reports.list.LinesReportsListActivity;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.list.FixedListView;
import com.cytadex.design.view.list.ImageOrTextSubtitleListItemView;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceAlertAffectedLine;
import com.cytadex.dordenex.ServiceStatusCategory;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LineServiceAlertDigestsDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * The digests read from the arguments; when these are null or empty, the dialog closes in
     * onCreate.
     */
    public ArrayList<LineServiceAlertDigest> digests;

    public LineServiceAlertDigestsDialog() {
        setStyle(DEFAULT_FLAGS, R.style.ThemeOverlay_Cytadex_Dialog_Bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle inputArgs = requireArguments();
        ArrayList<LineServiceAlertDigest> list;
        // From API 34 the typed getter is used; earlier versions use the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            list = inputArgs.getParcelableArrayList("digests", LineServiceAlertDigest.class);
        } else {
            list = inputArgs.getParcelableArrayList("digests");
        }
        digests = list;
        if (CollectionUtils2.isNullOrEmpty(digests)) {
            // Closes at once. Allowing state loss keeps the dismissal from throwing if the
            // fragment's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.line_service_alert_digests_chooser_layout, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dismiss());

        CytadexBaseComponentActivity activity = requireCytadexActivity();
        CytadexAppApplication app = AppLocator.get(activity, CytadexAppApplication.class);
        // Skips loading when onCreate has already asked to dismiss for lack of digests.
        if (CollectionUtils2.isNullOrEmpty(digests)) {
            return;
        }

        // Both outcomes fill the list: a failed index load passes null, and the rows fall back to
        // the digests' own names. Listeners tied to the activity are dropped when it stops.
        app.searchLinesIndexProvider.load(false)
            .addOnSuccessListener(activity, index -> populateDigests(view, digests, index))
            .addOnFailureListener(activity, e -> populateDigests(view, digests, null));
    }

    public final void populateDigests(@NonNull View view, @NonNull ArrayList<LineServiceAlertDigest> digests, @Nullable SearchLinesIndex index) {
        final Map<ServerId, SearchLineItem> lineItems = index != null ? index.lineItems : Collections.emptyMap();

        // Visibility 0 is View.VISIBLE, so the title and the cancel button appear only once rows
        // are being added.
        UiUtils.setViewsVisibility(0, view.findViewById(com.appsflyer.R.id.title), view.findViewById(R.id.cancel));

        FixedListView listView = view.findViewById(R.id.list);
        Context context = view.getContext();

        // Rows are inserted from child index 1 onward, after whatever child sits at index 0, and
        // keep the digests' order.
        int position = 1;
        for (LineServiceAlertDigest digest : digests) {
            ServiceStatusCategory status = digest.status.category;
            ServiceAlertAffectedLine line = digest.affectedLine;

            SearchLineItem lineItem = null;
            ServerId lineId = line.lineGroupId;
            // A digest without a line group id never matches the index and falls back to its own
            // name.
            if (lineId != null) {
                lineItem = lineItems.get(lineId);
            }

            ImageOrTextSubtitleListItemView itemView = new ImageOrTextSubtitleListItemView(context, null, R.attr.transitLineListItemStyle);

            if (lineItem != null) {
                // The search stores its icons in another image model than the list item draws:
                // the digest's own icon of the line stands for it.
                itemView.setIcon(line.image);
                itemView.setTitle(lineItem.title);
                itemView.setSubtitleItems(lineItem.subtitleItems);
            } else {
                itemView.setIcon(line.image);
                itemView.setTitle(line.name);
            }

            // The accessory icon is the small icon of the digest's status category.
            itemView.setAccessoryDrawable(status.getSmallIconResId());

            // The tag carries the digest to onDigestClick, which reads it back from the clicked
            // view.
            itemView.setTag(digest);
            itemView.setOnClickListener(this::onDigestClick);
            listView.addView(itemView, position++);
        }
    }

    /**
     * A row's click: the line's reports list when the digest holds several alerts, else the one
     * alert's details; then the dialog closes.
     */
    private void onDigestClick(View view) {
        LineServiceAlertDigest digest = (LineServiceAlertDigest) view.getTag();
        if (digest == null) {
            return;
        }
        Context context = view.getContext();
        List<String> ids = digest.alertIds;
        ServerId lineGroupId = digest.affectedLine.lineGroupId;
        // Example: two alert ids with a line group open the reports list for that group, and a
        // single id opens that alert's details. Several ids with no group id fall through to the
        // details of the first id, with a null group.
        if (lineGroupId != null && ids.size() > 1) {
            startActivity(LinesReportsListActivity.createIntent(context, null, null, lineGroupId));
        } else if (!ids.isEmpty()) {
            startActivity(ServiceAlertDetailsActivity.createIntent(context, lineGroupId, ids.get(0)));
        }
        // The dialog closes even when the id list was empty and nothing opened.
        dismiss();
    }
}
