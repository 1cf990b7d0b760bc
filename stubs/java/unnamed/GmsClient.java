// Stands in for Google Play services' GmsClient, reduced to what IGmsCallbacks touches.
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/** A client of a Play services binder. */
public class GmsClient {
    public ConnectionInfo connectionInfo;

    /** The service's callbacks for one getRemoteService call. */
    public static class GmsClientCallbacks extends IGmsCallbacks.Stub {
        /** The waiting client; null once the call has been answered. */
        public GmsClient client;

        public GmsClientCallbacks(GmsClient client) {
            this.client = client;
        }

        public void onPostInitComplete(int statusCode, IBinder binder, Bundle extras) {
            Preconditions.checkNotNull(client, "onPostInitComplete can be called only once per call to getRemoteService");
            // Drops the binder; GmsClient's version hands it to the client first.
            client = null;
        }
    }
}
