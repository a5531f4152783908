/*
 * Runs three blocking SDK steps in order and returns true once all of them succeed. It first
 * registers the device to get client data, then joins the organization whose id is read from app
 * metadata, then fetches the organization list. Each step passes a DorronoResultListener to the
 * SDK and blocks on a BlockingResultCallback until the listener delivers a TaskResult. A failed
 * result or a null value throws IOException with the result's error as cause, which ends the
 * sequence. Because it blocks, it runs on an executor through Tasks.call.
 */
package app.resources3;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.util.AndroidUtils;
import app.util.BlockingResultCallback;
import app.util.Preconditions2;
import app.util.TaskResult;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;
import com.dorrono.ecsdk.utils.ECOrganizationHelper;
import com.cytadex.commons.utils.Callback;
import com.cytadex.view.cc.CompositeAdapter;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class DorronoOrganizationJoinTask implements Callable {

    @NonNull
    public final Context context;

    public DorronoOrganizationJoinTask(@NonNull Application context) {

        Preconditions2.checkNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        Context context = this.context;
        ECOrganizationData eCOrganizationData = new ECOrganizationData(AndroidUtils.getAppMetaData(context).getInt("com.cytadex.app.dorrono.organizationId"));

        // Starts registration with this task's context; the listener handed to it is what fills
        // result.
        Callback callback = new DorronoRegistrationCallback(this);
        /* Start Get Client ID*/


        BlockingResultCallback result = new BlockingResultCallback();
        CompositeAdapter cache = CollectionConverters.cache;
        callback.invoke(new DorronoResultListener(cache, result));
        result.condition.block();

        TaskResult taskResult = (TaskResult) result.result;
        if (!taskResult.success || taskResult.value == null) {
            throw new IOException("Unable to perform updateClient", taskResult.error);
        }

        // The client data from registration is needed as input to the join step below.
        ECClientData clientData = (ECClientData) taskResult.value;
        /* End Get Client ID*/

        /* Start join Organization and Get Orgs*/
        com.google.gson.internal.IndexedConverter joinConverter = new com.google.gson.internal.IndexedConverter(13);
        result = new BlockingResultCallback();
        ECAPIListener listener = new DorronoResultListener(joinConverter, result);

        ECSDK.joinOrganizations(context, listener, clientData, Collections.singletonList(eCOrganizationData));
        // Each step has its own result callback, so the wait and the value read belong to that
        // step alone.
        result.condition.block();

        taskResult = (TaskResult) result.result;
        if (!taskResult.success || taskResult.value == null) {
            throw new IOException("Unable to perform joinToOrganization", taskResult.error);
        }

        /*set the organization as active when the join result is true*/
        if ((Boolean) taskResult.value)
            ECOrganizationHelper.setActiveOrg(context, eCOrganizationData);

        /* End join Organization and Get Orgs*/
        result = new BlockingResultCallback();
        // Only success and a non-null value are checked for this step; the list itself is not
        // returned.
        ECOrganizationHelper.apiOrganizationList(context, Boolean.TRUE, (ECAPIListener) new DorronoResultListener(cache, result));
        result.condition.block();

        taskResult = (TaskResult) result.result;
        if (!taskResult.success || taskResult.value == null) {
            throw new IOException("Unable to perform findOrganization", taskResult.error);
        }
        return Boolean.TRUE;
    }


}
