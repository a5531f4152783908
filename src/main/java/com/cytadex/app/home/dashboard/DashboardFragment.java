/*
 * Records the tab's analytics under the DASHBOARD_HOME_FRAGMENT flow and asks only for the
 * CONFIGURATION part, which onViewReady then reads. Once the view is ready, it wires the change
 * metro button and adds the enabled sections as child fragments into R.id.dashboard_sections. Each
 * section fragment is tagged with its enum name, which is how a recreated view finds the fragments
 * the child fragment manager restored and leaves them in place.
 */
package com.cytadex.app.home.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsEventFactory;
import analytics.AnalyticsRecorderOwner;
import app.analytics2.LifecycleAnalyticsSession;
import app.analytics3.AnalyticsEvent;
import app.cyrazo.BaseHomeFragment;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.core.analytics.extension.FragmentKt;
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity;

import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;
import converters2.AppConfigKeys;

import java.util.Collections;
import java.util.Set;

/**
 * The home dashboard tab: the sections the configuration's HOMEPAGE_SECTIONS list enables, one
 * below the other in that list's order.
 */
public class DashboardFragment extends BaseHomeFragment implements AnalyticsRecorderOwner {

    /** The tab's analytics session, which its sections' cards record into. */
    private final LifecycleAnalyticsSession analyticsRecorder =
            FragmentKt.createAnalyticsRecorder(this, new AnalyticsEventFactory(() -> AnalyticsFlowKey.DASHBOARD_HOME_FRAGMENT));

    /**
     * The session is made once, when the fragment is constructed, and the same one is returned
     * each time.
     */
    @NonNull
    @Override
    public LifecycleAnalyticsSession getAnalyticsRecorder() {
        return analyticsRecorder;
    }

    @Override
    public Toolbar getToolbar() {
        return viewById(R.id.tool_bar);
    }

    @NonNull
    @Override
    public Set<String> getRequiredAppDataParts() {
        // CONFIGURATION must be loaded before onViewReady, which reads it without a null check.
        return Collections.singleton("CONFIGURATION");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_fragment, container, false);
    }

    /**
     * Adds each enabled section's fragment that is not shown yet; a section with no fragment in the
     * program is skipped.
     */
    @Override
    public void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        // The change metro button (the merged app/listeners/ClickHandler.kt's kind 7).
        view.findViewById(R.id.change_metro_button).setOnClickListener(button -> {
            // A BUTTON_CLICK event with type change_metro_clicked is sent before the change metro
            // screen starts.
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putString(AnalyticsAttributeKey.TYPE, "change_metro_clicked");
            submitEvent(builder.build());
            startActivity(new Intent(button.getContext(), ChangeMetroActivity.class));
        });
        // The configuration part is read here; getRequiredAppDataParts asks for it.
        AppConfiguration configuration = getAppDataPart("CONFIGURATION");
        FragmentManager fragmentManager = getChildFragmentManager();
        // A single transaction collects every section, so they appear together when it commits.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Sections are added in the list's order, so they stack top to bottom in that order.
        for (DashboardSection section : configuration.get(AppConfigKeys.HOMEPAGE_SECTIONS)) {
            // After recreation the restored fragment already has this tag; adding it again would
            // show the section twice.
            if (fragmentManager.findFragmentByTag(section.name()) != null) {
                continue;
            }
            // This gives null for a section with no class name or whose class is not in the
            // program, and such a section is simply skipped.
            Fragment fragment = section.instantiate(requireContext(), fragmentManager.getFragmentFactory());
            if (fragment != null) {
                transaction.add(R.id.dashboard_sections, fragment, section.name());
            }
        }
        // The commit is asynchronous. When every section is skipped, the transaction commits with
        // nothing in it.
        transaction.commit();
    }
}
