// Stands in for the Google Mobile Ads SDK's IRewardItem binder interface.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A reward's type and amount. */
public interface RewardItemInterface extends IInterface {
    String getType() throws RemoteException;

    int getAmount() throws RemoteException;
}
