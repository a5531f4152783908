package com.cytadex.app.help.helpcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cytadex.app.CytadexAppActivity;
import com.passportparking.mobile.transit.jta.R;

import java.util.Set;

import app.help.sections.HelpSectionsFragment;

/**
 * The help center: the sections of the help center that the configuration's help_category_ids
 * name (HelpSectionsFragment), a section's articles (HelpCenterController) and an article
 * (HelpCenterArticleFragment), each shown over the one before it.
 */
public class HelpCenterActivity extends CytadexAppActivity {

    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> parts = super.getAppDataPartDependencies();
        parts.add("CONFIGURATION");
        return parts;
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.help_center_activity);
        if (getSupportFragmentManager().findFragmentById(R.id.help_center_fragments) == null) {
            showFragment(new HelpSectionsFragment(), false);
        }
    }

    /** Shows the fragment in place of the current one; back returns to it when asked. */
    public void showFragment(@NonNull Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.help_center_fragments, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /** Adds a row of text to the list, clickable when a listener is given. */
    @NonNull
    public static TextView addRow(@NonNull LinearLayout list, CharSequence text, View.OnClickListener click) {
        TextView row = new TextView(list.getContext());
        int padding = (int) (16 * list.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        if (click != null) {
            row.setOnClickListener(click);
        }
        list.addView(row);
        return row;
    }

    /** A vertical list in a scroll view, the page of a help center fragment. */
    @NonNull
    public static ScrollView createPage(@NonNull android.content.Context context) {
        ScrollView page = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        return page;
    }
}
