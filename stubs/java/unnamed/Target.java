// Stands in for Glide's ViewTarget: a view that receives a loaded resource.
package unnamed;

import android.view.View;

/** Receives a loaded resource for its view. */
public abstract class Target {
    public final View view;

    public Target(View view) {
        this.view = view;
    }

    public abstract void onResourceReady(Object resource);
}
