/*
 * Local Binder-side object for a reward item that exposes a fixed type string and amount. Remote
 * callers reach the two getters through dispatchTransaction, and asInterface turns a received
 * binder into either the in-process object or a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardItemStub extends BinderStub implements RewardItemInterface {
	public final String type;
	public final int amount;

	public RewardItemStub(String str, int i) {
		super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
		this.type = str;
		this.amount = i;
	}

	/**
	 * Returns null for a null binder, returns the local object when the binder lives in this
	 * process, and otherwise wraps it in a RewardItemProxy that makes remote calls.
	 */
	public static RewardItemInterface asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
		return queryLocalInterface instanceof RewardItemInterface ? (RewardItemInterface) queryLocalInterface : new RewardItemProxy(iBinder);
	}

	@Override
	public final String getType() throws RemoteException {
		return this.type;
	}

	@Override
	public final int getAmount() throws RemoteException {
		return this.amount;
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		// Transaction code 1 replies with the type and code 2 replies with the amount, each
		// written after the no-exception marker. Any other code returns false, meaning the
		// transaction was not handled.
		boolean z = true;
		if (i != 1) {
			if (i != 2) {
				z = false;
			} else {
				int i3 = this.amount;
				parcel2.writeNoException();
				parcel2.writeInt(i3);
			}
		} else {
			String str = this.type;
			parcel2.writeNoException();
			parcel2.writeString(str);
		}
		return z;
	}
}
