package app.history;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import java.io.File;

import app.io.FileUtils;

/**
 * The user's search history of a metro: the recent searched places and the searched lines, each
 * a list in the app's files under stores/{kind}/{metro id}.
 */
public final class HistoryManager {

    private static final String[] KINDS = {"recent_search_locations", "search_line_history_ids"};

    /** Forgets the metro's history of every kind. */
    public void clearHistory(@NonNull Context context, @NonNull ServerId metroId) {
        File stores = new File(context.getFilesDir(), "stores");
        for (String kind : KINDS) {
            FileUtils.deleteRecursively(new File(new File(stores, kind), metroId.toString()));
        }
    }
}
