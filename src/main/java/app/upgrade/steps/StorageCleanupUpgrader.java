/*
 * An upgrade step with five variants chosen at construction. Variants 0 to 3 have their own cases,
 * and any other value deletes payment_account.dat. Variant 0 migrates each metro's old search-line
 * history into the SearchLineHistory store and then removes the old directory. The other variants
 * each delete a single file or a preferences set. toString switches on the same variant to give
 * the matching label.
 */
package app.upgrade.steps;

import android.content.Context;

import app.adapters.SearchLineHistory;

import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import app.io.FileUtils;

import history.HistoryItemList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import logging.Logger2;

import util.collections.ArrayUtils;
import app.util.CompatUtils;

public final class StorageCleanupUpgrader implements UpgradeStep {

    public final int variant;

    public StorageCleanupUpgrader(int variant) {
        this.variant = variant;
    }

    @Override // com.cytadex.upgrade.UpgradeStep
    public final void upgrade(RequestContext requestContext) {
        switch (this.variant) {
            case 0:
                Context context = requestContext.context;
                // Each child of this directory is named after a metro, and ServerId.fromString
                // parses that name.
                File file = new File(new File(context.getFilesDir(), "stores"), "search_line_history");
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    // When the listing is empty, neither the migration nor the directory delete
                    // runs.
                    if (!ArrayUtils.isEmpty(listFiles)) {
                        for (File metroFile : listFiles) {
                            ServerId serverId = ServerId.fromString(metroFile.getName());
                            HistoryItemList historyItemList = new HistoryItemList(context, "search_line_history", serverId, SearchLineItem.WRITER, SearchLineItem.READER);
                            // The old items are read only after both load and ensureLoaded have
                            // run.
                            historyItemList.load();
                            historyItemList.ensureLoaded();
                            ArrayList<ServerId> lineIds = ServerId.collectIds((Collection) historyItemList.items);
                            // The old order is reversed before storing, so ids [a, b, c] are
                            // written as [c, b, a].
                            Collections.reverse(lineIds);
                            SearchLineHistory searchLineHistory = new SearchLineHistory(context, serverId);
                            searchLineHistory.load();
                            searchLineHistory.ensureLoaded();
                            // The loaded new history receives the migrated ids through setItems,
                            // and save then writes it.
                            searchLineHistory.store.setItems(lineIds);
                            searchLineHistory.save();
                        }
                        // This delete runs only after the loop finishes, so an exception for any
                        // metro file leaves the old directory in place.
                        FileUtils.deleteRecursively(file);
                    }
                }
                return;
            case 1:
                Context context2 = requestContext.context;
                try {
                    // deleteFile returns false for a missing file. Any exception is caught and
                    // logged under this step's label, so the step ends normally.
                    context2.deleteFile("mobile_ads_manager_proximity_targeting_data.dat");
                    return;
                } catch (Exception e) {
                    Logger2.d("Upgrader1662To1663", e, "Unable to delete proximity tags file.");
                    return;
                }
            case 2:
                requestContext.context.deleteFile("survey_answers");
                return;
            case 3:
                CompatUtils.clearSharedPreferences(requestContext.context, "user_creation_failure");
                return;
            default:
                requestContext.context.deleteFile("payment_account.dat");
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                return "Upgrader119To120";
            case 1:
                return "Upgrader1662To1663";
            case 2:
                return "Upgrader323To324";
            case 3:
                return "Upgrader391To392";
            default:
                // The default label pairs with the payment_account.dat deletion.
                return "Upgrader445To446";
        }
    }
}
