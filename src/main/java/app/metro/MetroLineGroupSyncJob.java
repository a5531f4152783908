/*
 * Database job that replaces a metro revision's stored list of syncable line group ids with the
 * given ids, then marks that revision as stored in the SYNCABLE_LINE_GROUPS revision column. It
 * runs on the DatabaseJobQueue with the queue's database handle.
 */
package app.metro;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.database.DatabaseJobQueue;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.network.model.ServerId;

import metro.MetroTables;
import logging.Logger2;
import app.livedata.ObservableList;
import storage.LineGroupStore;
import stores.LineGroupIdsProvider;

import java.util.List;

public final class MetroLineGroupSyncJob extends DatabaseJobQueue.Job {
    public final ServerId metroId;
    public final long revision;
    public final List lineGroupIds;

    public MetroLineGroupSyncJob(Context context, ServerId metroId, long revision, List lineGroupIds) {
        super(context);
        this.metroId = metroId;
        this.revision = revision;
        this.lineGroupIds = lineGroupIds;
    }

    @Override
    public final void work(@NonNull Context context, @NonNull SQLiteDatabase db) {
        LineGroupIdsProvider lineGroupIdsProvider = AppLocator.get(context, CytadexAppApplication.class).getMetroDataStore(this.metroId, this.revision).get(LineGroupIdsProvider.class);
        Logger2.d("SyncableTransitLineGroupIdsDal", "Set syncable line group ids for metro id=%s, revision=%s",
                new Object[]{lineGroupIdsProvider.getMetroId(), lineGroupIdsProvider.getRevision()});
        LineGroupStore lineGroupStore = lineGroupIdsProvider.getSyncableLineGroupIdsDal(context);
        // The store is loaded before being cleared, so save writes the complete replacement. Clear
        // followed by addAll replaces the ids instead of merging them, and duplicates are kept
        // exactly as given.
        lineGroupStore.load();
        ObservableList ids = lineGroupStore.ids;
        ids.clear();
        ids.addAll(this.lineGroupIds);
        lineGroupStore.save();
        // The revision flag is written only after save returns, so an exception in save leaves the
        // revision unmarked.
        MetroTables.SYNCABLE_LINE_GROUPS.revisionColumn.store(db, this.metroId, this.revision, Boolean.TRUE);
    }
}
