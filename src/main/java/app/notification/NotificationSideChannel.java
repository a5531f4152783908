/*
 * Binder interface for posting a notification to another process. The Proxy writes the interface
 * token and the call's arguments into a Parcel and sends them one-way to the remote binder.
 */
package app.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {

    /**
     * The descriptor is built by swapping each '$' for '.'. The proxy writes it first so the
     * receiving side can check that the caller speaks this interface.
     */
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel"
            .replace('$', '.');

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements NotificationSideChannel {

        public static final int DEFAULT_CODE = 0;

        public static final class Proxy implements NotificationSideChannel {

            /**
             * This must be set before any call, since notifyNotification and asBinder use it
             * directly.
             */
            public IBinder remote;

            @Override
            public void notifyNotification(String packageName, int id, String tag, Notification notif) throws RemoteException  {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(id);
                    data.writeString(tag);
                    // A 1 or 0 flag marks whether a Notification follows, so the reader knows
                    // whether to unparcel one or treat it as null.
                    if (notif != null) {
                        data.writeInt( 1);
                        notif.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with no reply parcel means the call returns without waiting for
                    // the remote side and gets nothing back. The finally block recycles the parcel
                    // even if transact throws.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

    /**
     * Posts a notification through the side channel.
     */
    void notifyNotification(String packageName, int id, String tag, Notification notification) throws RemoteException;
}
