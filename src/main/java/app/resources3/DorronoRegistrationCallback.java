/*
 * Performs the registration step for DorronoOrganizationJoinTask. Given an ECAPIListener, it
 * builds user data from the owner's context with the device id and registers it with the SDK,
 * which reports back through that listener.
 */
package app.resources3;

import android.content.Context;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.ui.model.ECUIUserData;
import com.dorrono.ecsdk.utils.ECUtils;
import com.cytadex.commons.utils.Callback;

public final class DorronoRegistrationCallback implements Callback {

    public final DorronoOrganizationJoinTask owner;

    public DorronoRegistrationCallback(DorronoOrganizationJoinTask owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(Object obj) {
        ECAPIListener listener = (ECAPIListener) obj;
        Context context = owner.context;
        ECUserData userData = new ECUIUserData(context);
        userData.deviceId = ECUtils.getDeviceId(context);
        ECSDK.register(context, listener, userData);
    }
}
