/*
 * Receives the service-alert digests for the favorite lines and attaches each to the matching line
 * items in the fragment's adapter. Its other callback, e, clears the fragment's pending alerts
 * request and reports the completion to the fragment.
 */
package com.cytadex.app.home.lines.favorites;

import androidx.work.z_2;

import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.network.model.ServerId;
import com.cytadex.dordenex.LineServiceAlertDigest;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.dordenex.DordeNexByLinesResult;

public final class FavoriteLinesAlertsCallback extends z_2 {
    public final FavoriteLinesFragment fragment;

    public FavoriteLinesAlertsCallback(FavoriteLinesFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final void a(Request2 request, Response2 response) {
        List<LineServiceAlertDigest> list = ((DordeNexByLinesResult) response).digests;
        FavoriteLinesFragment.LinesAdapter adapter = this.fragment.adapter;
        // Each item takes the first digest whose affected line group id equals the item's line id;
        // an item with no match keeps whatever digest it already had.
        Iterator it = Collections.unmodifiableList(adapter.sections).iterator();
        while (it.hasNext()) {
            for (FavoriteLinesFragment.LineItem item : ((FavoriteLinesFragment.LinesSection) it.next()).items) {
                for (LineServiceAlertDigest digest : list) {
                    ServerId lineId = digest.affectedLine.lineGroupId;
                    if (item.lineData.id.equals(lineId)) {
                        item.alertDigest = digest;
                        break;
                    }
                }
            }
        }
        // An empty digest list changes no item, so the redraw is skipped.
        if (!list.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void e(Request2 request, boolean succeeded) {
        // The succeeded flag is not checked: the pending request is cleared and completion
        // reported either way.
        FavoriteLinesFragment fragment = this.fragment;
        fragment.alertsRequest = null;
        fragment.onRequestCompleted();
    }
}
