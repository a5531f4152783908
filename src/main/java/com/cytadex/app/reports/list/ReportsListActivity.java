package com.cytadex.app.reports.list;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cytadex.CytadexExecutors;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.ReportsAndAlerts;
import com.cytadex.app.reports.requests.GetUserReportsAndAlertsParser;
import com.cytadex.app.reports.requests.GetUserReportsAndAlertsRequest;
import com.cytadex.dordenex.ServiceAlert;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.Reports4_0.MVGetUserReportsAndAlertsRequest;
import com.telmezo.cytadex.protocol.common.MVEntityIdentifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.reports.protocol.ReportEntity;
import app.reports.protocol.ReportEntityTypeMapper;
import app.reports.protocol.ReportFeedbackItem;
import log.Logger2;

/**
 * The list of a line's or a stop's user reports, under the service alerts of its lines, opened with
 * the entity's id (and, for a stop, the stop when the opener holds it). The subclass fills the title
 * and asks for the reports (requestReports) once it has the entity (onStopLoaded); an empty list
 * shows empty_reports_layout, and the add report button under the list opens the subclass's
 * category dialog.
 */
public abstract class ReportsListActivity extends CytadexAppActivity {
    public static final String EXTRA_ENTITY_ID = "entityId";
    public static final String EXTRA_ENTITY = "entity";

    public ServerId entityId;
    public FooterListView listView;
    public final String footerKey = "reports_footer";
    public ReportsListAdapter adapter;

    /** Opens the dialog that starts a new report on the entity. */
    public abstract void showCategoryDialog();

    /** Called with the entity the screen was opened with, or null when the opener held only its id. */
    public abstract void onStopLoaded(Parcelable entity);

    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> parts = super.getAppDataPartDependencies();
        parts.add("METRO_CONTEXT");
        return parts;
    }

    /** The keys of the loaders that the screen runs beside its app data parts. */
    public Set<String> getLoaderKeys() {
        return new HashSet<>();
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.reports_list_activity);
        listView = findViewById(R.id.reports_list);
        adapter = new ReportsListAdapter(this);
        listView.setAdapter(adapter);
        entityId = getIntent().getParcelableExtra(EXTRA_ENTITY_ID);
        if (entityId != null) {
            onStopLoaded(getIntent().getParcelableExtra(EXTRA_ENTITY));
        } else {
            showReports(new ReportsAndAlerts(null, new ArrayList<>(), new ArrayList<>()));
        }
    }

    /** Asks the app's server for the entity's reports and its lines' alerts, and shows them. */
    public final void requestReports(ReportEntity entity) {
        GetUserReportsAndAlertsRequest request = new GetUserReportsAndAlertsRequest(getRequestContext(),
                R.string.api_path_get_user_reports_and_alerts, true, GetUserReportsAndAlertsParser.class);
        MVGetUserReportsAndAlertsRequest body = new MVGetUserReportsAndAlertsRequest();
        body.entityId = new MVEntityIdentifier(ReportEntityTypeMapper.toProtocolEntityType(entity.entityType), entity.entityId.id);
        request.setRequestBody(body);
        CytadexExecutors.IO.execute(() -> {
            try {
                ReportsAndAlerts reportsAndAlerts = request.run().reportsAndAlerts;
                CytadexExecutors.MAIN_THREAD.execute(() -> {
                    if (!isDestroyed()) {
                        showReports(reportsAndAlerts);
                    }
                });
            } catch (Exception e) {
                Logger2.error("ReportsListActivity", e, "Reports of %s not loaded", entity.entityId);
                CytadexExecutors.MAIN_THREAD.execute(() -> {
                    if (!isDestroyed()) {
                        showReports(new ReportsAndAlerts(null, new ArrayList<>(), new ArrayList<>()));
                    }
                });
            }
        });
    }

    private void showReports(ReportsAndAlerts reportsAndAlerts) {
        ReportsListItems items = adapter.getItems();
        items.alerts.clear();
        items.alerts.addAll(reportsAndAlerts.alerts);
        items.reports.clear();
        items.reports.addAll(reportsAndAlerts.reports);
        listView.removeFooters(footerKey);
        if (items.reports.isEmpty()) {
            listView.addFooter(footerKey, getLayoutInflater().inflate(R.layout.empty_reports_layout, listView, false));
        }
        View footerView = createFooterView();
        if (footerView != null) {
            listView.addFooter(footerKey, footerView);
        }
        adapter.notifyDataSetChanged();
    }

    /** The add report button under the list. */
    public View createFooterView() {
        Button addReport = new Button(this);
        addReport.setId(R.id.add_report_button);
        addReport.setText(R.string.reports_list_add_report);
        addReport.setOnClickListener(v -> showCategoryDialog());
        return addReport;
    }

    /** The alerts, then the reports, of the list. */
    public static final class ReportsListItems {
        public final List<ServiceAlert> alerts = new ArrayList<>();
        public final List<ReportFeedbackItem> reports = new ArrayList<>();
    }

    /** A row for each alert (its status) and each report (its text and place). */
    public static final class ReportsListAdapter extends BaseAdapter {
        public final ReportsListActivity activity;
        private final ReportsListItems items = new ReportsListItems();

        public ReportsListAdapter(ReportsListActivity activity) {
            this.activity = activity;
        }

        public ReportsListItems getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.alerts.size() + items.reports.size();
        }

        @Override
        public Object getItem(int position) {
            int alerts = items.alerts.size();
            return position < alerts ? items.alerts.get(position) : items.reports.get(position - alerts);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            TextView text = row.findViewById(android.R.id.text1);
            TextView subtitle = row.findViewById(android.R.id.text2);
            Object item = getItem(position);
            if (item instanceof ServiceAlert) {
                ServiceAlert alert = (ServiceAlert) item;
                text.setText(alert.status.description);
                subtitle.setText(R.string.reports_list_service_alert);
            } else {
                ReportFeedbackItem report = (ReportFeedbackItem) item;
                text.setText(report.details.description);
                subtitle.setText(report.details.title);
            }
            return row;
        }
    }
}
