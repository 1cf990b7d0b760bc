/*
 * Decodes incoming binder transactions and forwards them to the GmsClient callbacks object this
 * stub is cast to. Codes 1 and 3 report post-init completion with a status, a binder and extras;
 * code 2 is read and only logged; other codes return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public interface IGmsCallbacks extends IInterface {public abstract class Stub extends BinderStub implements IGmsCallbacks {
public Stub() {
super("com.google.android.gms.common.internal.IGmsCallbacks");
}

@Override
public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
switch (code) {
case 1: {
int statusCode1 = data.readInt();
IBinder binder1 = data.readStrongBinder();
// Fields are read in the order the sender wrote them: status, binder, then bundle.
Bundle bundle1 = ParcelUtil.readParcelable(data, Bundle.CREATOR);
GmsClient.GmsClientCallbacks callbacks = (GmsClient.GmsClientCallbacks) this;

callbacks.onPostInitComplete(statusCode1, binder1, bundle1);
break;
}

case 2: {
int statusCode2 = data.readInt();
Bundle bundle2 = ParcelUtil.readParcelable(data, Bundle.CREATOR);
GmsClient.GmsClientCallbacks callbacks = (GmsClient.GmsClientCallbacks) this;

// The new Exception puts a stack trace in the log; nothing is forwarded.
Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
break;
}

case 3: {
int statusCode3 = data.readInt();
IBinder binder3 = data.readStrongBinder();
ConnectionInfo connectionInfo3 = ParcelUtil.readParcelable(data, ConnectionInfo.CREATOR);
GmsClient.GmsClientCallbacks callbacks = (GmsClient.GmsClientCallbacks) this;

Preconditions.checkNotNull(callbacks.client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
Preconditions.checkNotNull(connectionInfo3);
// Set before forwarding, so the client holds the connection info when onPostInitComplete runs.
callbacks.client.connectionInfo = connectionInfo3;

callbacks.onPostInitComplete(statusCode3, binder3, connectionInfo3.extras);
break;
}

default: {
return false;
}

}

// Written only for handled codes.
reply.writeNoException();
return true;
}
}
}
