package app.appdata.parts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import app.revision.column.BooleanRevisionColumn;

import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.network.model.ServerId;

import gtfs.AppDataReader;
import metro.MetroTables;

import java.io.IOException;

/**
 * A part of a metro revision's data pack that is loaded into the app's database; its column of
 * the revisions table tells whether the part has loaded for a revision.
 */
public abstract class AppDataPart {

    /** The version of the part's file format. */
    public final int version;

    public AppDataPart(int version) {
        this.version = version;
    }

    @NonNull
    public abstract BooleanRevisionColumn getDataSource(@NonNull MetroTables tables);

    public abstract void loadData(@NonNull Context context, @NonNull ServerId metroId, long revision, @NonNull SQLiteDatabase db, @NonNull AppDataReader reader) throws IOException, AppDataPartLoadFailedException;
}
