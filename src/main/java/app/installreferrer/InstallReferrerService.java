package app.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aidl.BaseProxy;
import aidl.BaseStub;
import aidl.ParcelCodecs;

public interface InstallReferrerService extends IInterface {

    public static abstract class InstallReferrerStub extends BaseStub implements InstallReferrerService {
        public static final int DEFAULT_VERSION = 0;

        public static final class InstallReferrerProxy extends BaseProxy implements InstallReferrerService {
            @Override // app.installreferrer.InstallReferrerService
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // Both parcels come from the shared pool, so each path must recycle them exactly
                // once; data is recycled in finally, reply either on a failed call or after
                // the result is read.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // Read only so that the codec class is initialized.
                int marker = ParcelCodecs.MARKER;
                // A 1 flags a present bundle before its contents; the service reads this flag
                // first, so bundle must not be null here.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    // Transaction code 1 with flags 0 is a blocking call that waits for the reply.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                // A leading 0 in the reply means the service returned no bundle, so the result can
                // be null.
                Bundle result = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
                reply.recycle();
                return result;
            }

            public InstallReferrerProxy(IBinder binder) {
                super(binder);
            }
        }
    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
