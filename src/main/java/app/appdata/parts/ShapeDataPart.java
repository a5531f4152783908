/*
 * Streams every shape from shapes.dat into the shapes table through one precompiled INSERT whose
 * metro id and revision are bound once. ShapeInsertContext compiles the statement, and loadData
 * binds only the shape id and polyline for each row, so the statement's first two parameters stay
 * fixed for the whole load.
 */
package app.appdata.parts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.cytadex.network.model.ServerId;
import gtfs.AppDataReader;
import metro.MetroTables;
import app.revision.column.BooleanRevisionColumn;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An {@link AppDataPart} that loads all the shapes.
 */
public final class ShapeDataPart extends AppDataPart
{
    public ShapeDataPart(int size) {
        super(size);
    }

    @NonNull
    @Override
    public final BooleanRevisionColumn getDataSource(@NonNull MetroTables MetroTables) {
        return MetroTables.shapes;
    }

    @Override
    public final void loadData(@NonNull Context context, @NonNull ServerId metroId, long revision, @NonNull SQLiteDatabase db, @NonNull AppDataReader reader) throws IOException {
        ShapeInsertContext ctx = new ShapeInsertContext(db, metroId.value, revision);
        SQLiteStatement stmt = ctx.insertStatement;
        try {
            // The stream is opened inside the outer try, so the statement is closed even if
            // opening or reading fails.
            DataInputStream in = reader.openStream("shapes.dat");
            try {
                int shapeCount = in.readInt();
                for (int i = 0; i < shapeCount; i++) {
                    int shapeId = in.readInt();
                    String polyline = reader.readString(in, in.readInt());
                    // Rebinding parameters 3 and 4 replaces the previous row's values; parameters
                    // 1 and 2 keep what the constructor bound.
                    stmt.bindLong(3, shapeId);
                    stmt.bindString(4, polyline);
                    stmt.executeInsert();
                }
            } finally {
                in.close();
            }
        } finally {
            stmt.close();
        }
    }

    public static final class ShapeInsertContext extends AppDataReader.InsertContext
    {
        @NonNull
        public final SQLiteStatement insertStatement;

        public ShapeInsertContext(@NonNull SQLiteDatabase dbWrite, int metroId, long revision) {
            String conflictClause = DatabaseUtils.getConflictAlgorithm(4);
            // The conflict clause from DatabaseUtils is placed between INSERT and INTO, so it
            // governs what SQLite does when a row conflicts with a constraint.
            String sql = "INSERT " + conflictClause + " INTO shapes(metro_id,revision,shape_id,shape_polyline) " +
                    "VALUES (?,?,?,?);";

            SQLiteStatement stmt = dbWrite.compileStatement(sql);
            stmt.bindLong(1, metroId);
            stmt.bindLong(2, revision);

            insertStatement = stmt;
        }
    }

}
