// Stands in for the Google Mobile Ads SDK's IRewardItem proxy: calls a remote reward item.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Asks a remote reward item for its type (call 1) and amount (call 2). */
public final class RewardItemProxy implements RewardItemInterface {
    public final IBinder remote;

    public RewardItemProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getType() throws RemoteException {
        Parcel reply = call(1);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int getAmount() throws RemoteException {
        Parcel reply = call(2);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    private Parcel call(int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
