package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The house-ad config of a package, read from the server at R.string.ad_server_url (a JSON object
 * keyed by package name). The first successful fetch is kept, so later callers read it without a
 * request; each caller is called back once, on the main looper, after its constructor returns.
 * Without a server or an entry for the package, nobody is called back.
 */
public class AdConfigLoader {
    /** The fetched config of every package, kept after the first successful fetch. */
    public static JSONObject config;

    /**
     * Stay null until deliver has read this package's entry.
     */
    public String adType, interstitialUnitId, bannerUnitId, nativeUnitId;
    public String bannerAdsUrl, popupAdsUrl, topAdsUrl, bottomAdsUrl, adsUrl;

    public interface Listener {
        void onConfigLoaded(AdConfigLoader config);
    }

    public interface Callback {
        void onLoaded(AdConfigLoader config);
    }

    public AdConfigLoader(Context context, final Listener listener, String packageName) {
        this(context, new Callback() {
            @Override
            public void onLoaded(AdConfigLoader config) {
                listener.onConfigLoaded(config);
            }
        }, packageName);
    }

    public AdConfigLoader(Context context, final Callback callback, final String packageName) {
        // With a cached config no request is made, and the post keeps the callback after the
        // constructor returns, as on the network path.
        if (config != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(packageName, callback);
                }
            });
            return;
        }
        Volley.newRequestQueue(context).add(new JsonObjectRequest(Request.Method.GET, context.getString(R.string.ad_server_url), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The whole response is kept for every package, even when this package has
                        // no entry.
                        config = response;
                        deliver(packageName, callback);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // config stays null, so the next loader asks the server again; this
                        // callback is never called.
                        Log.w("ads", "no ad config: " + error);
                    }
                }));
    }

    /** Reads the package's entry into the fields and calls back. */
    public void deliver(String packageName, Callback callback) {
        try {
            // A missing package entry or "network" key ends here with no callback; the other keys
            // fall back to "" through optString.
            JSONObject entry = config.getJSONObject(packageName);
            adType = entry.getString("network");
            interstitialUnitId = entry.optString("interstitialId");
            bannerUnitId = entry.optString("bannerId");
            nativeUnitId = entry.optString("nativeId");
            bannerAdsUrl = entry.optString("bannerAdsUrl");
            popupAdsUrl = entry.optString("popupAdsUrl");
            topAdsUrl = entry.optString("topAdsUrl");
            bottomAdsUrl = entry.optString("bottomAdsUrl");
            adsUrl = entry.optString("adsUrl");
        } catch (JSONException e) {
            Log.w("ads", "no ad config for " + packageName, e);
            return;
        }
        callback.onLoaded(this);
    }
}
