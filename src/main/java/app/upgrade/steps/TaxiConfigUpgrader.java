/*
 * Deletes every private app file whose name starts with taxi_configuration_, doing the deletions
 * on a background AsyncTask. upgrade only scans context.fileList() and hands the matching names to
 * TaxiConfigDeleteTask. As a result, upgrade returns before the files are actually gone.
 */
package app.upgrade.steps;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaxiConfigUpgrader implements UpgradeStep {
    @Override
    public final void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        Context context = requestContext.context;
        String[] fileList = context.fileList();
        ArrayList arrayList = new ArrayList();
        for (String str : fileList) {
            if (str.startsWith("taxi_configuration_")) {
                arrayList.add(str);
            }
        }
        // No task is started when no file name matches.
        if (!arrayList.isEmpty()) {
            new TaxiConfigDeleteTask(arrayList).execute(context);
        }
    }

    @Override
    public final String toString() {
        return "Upgrader223To224";
    }

    /**
     * Holds the names collected by the scan and deletes each one through the Context passed to
     * execute.
     */
    public static final class TaxiConfigDeleteTask extends AsyncTask<Context, Object, Object> {

        @NonNull
        public final ArrayList fileNames;

        public TaxiConfigDeleteTask(@NonNull ArrayList fileNames) {
            this.fileNames = fileNames;
        }

        @Override // android.os.AsyncTask
        public final Object doInBackground(Context[] contextArr) {
            // execute is called with exactly one Context, so index 0 is that context; deleteFile
            // returns false for a name that is already gone, and the result is ignored.
            Context context = contextArr[0];
            Iterator it = fileNames.iterator();
            while (it.hasNext()) {
                context.deleteFile((String) it.next());
            }
            return null;
        }
    }

}
