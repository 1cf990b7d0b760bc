// Stands in for Google Mobile Ads' AdLoader.Builder.
package unnamed;

import android.os.RemoteException;

/** Takes the native ad listener; the SDK's remote calls may fail, hence the declared RemoteException. */
public class AdLoaderBuilder {
    public void addListener(NativeAdListenerAdapter listener) throws RemoteException {
    }

    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
