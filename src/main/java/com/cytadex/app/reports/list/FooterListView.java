package com.cytadex.app.reports.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reports list: a list view whose footers are added under a key and removed together by it
 * (ReportsListActivity.listView).
 */
public final class FooterListView extends ListView {
    private final Map<Object, List<View>> footers = new HashMap<>();

    public FooterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooter(Object key, View footer) {
        footers.computeIfAbsent(key, k -> new ArrayList<>()).add(footer);
        addFooterView(footer, null, false);
    }

    public void removeFooters(Object key) {
        List<View> removed = footers.remove(key);
        if (removed != null) {
            for (View footer : removed) {
                removeFooterView(footer);
            }
        }
    }
}
