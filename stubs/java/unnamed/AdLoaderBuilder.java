// Stands in for Google Mobile Ads' AdLoader.Builder.
package unnamed;

import android.os.RemoteException;

/** Collects the native ad listener; the SDK's remote calls may fail, hence the declared RemoteException. */
public class AdLoaderBuilder {
    public NativeAdListenerAdapter listener;

    public void addListener(NativeAdListenerAdapter listener) throws RemoteException {
        this.listener = listener;
    }

    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
