package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs adapter initialization once, records a status per adapter class, and completes initFuture
 * when everything finishes or on timeout.
 */
public final class MobileAdsInitializer {
    public final Context context;

    public final WeakReference<Context> contextRef;

    public final AdapterCreator adapterCreator;

    public final ResultFuture<Boolean> initFuture = new ResultFuture<>();

    public Map<String, AdapterStatus> adapterStatuses = new ConcurrentHashMap<>();

    public boolean initStarted = false;

    public boolean initFinished = false;

    public final long startTime;

    public final SdkVersionInfo versionInfo;

    public final InitEventLogger eventLogger;

    public boolean enabled = true;

    public final Executor executor;

    public final ScheduledExecutorService scheduler;

    public MobileAdsInitializer(Executor executor, Context context, WeakReference<Context> contextRef, Executor adapterLoadExecutor, AdapterCreator adapterCreator, ScheduledExecutorService scheduler, InitEventLogger eventLogger, SdkVersionInfo versionInfo) {
        this.adapterCreator = adapterCreator;
        this.context = context;
        this.contextRef = contextRef;
        this.executor = adapterLoadExecutor;
        this.scheduler = scheduler;
        this.callbackExecutor = executor;
        this.eventLogger = eventLogger;
        this.versionInfo = versionInfo;
        this.startTime = ((SystemTimeSource) AdsRuntime.instance.timeSource).now();
        // The SDK's own entry starts as not initialized with latency 0.
        adapterStatuses.put("com.google.android.gms.ads.MobileAds", new AdapterStatus(
                "com.google.android.gms.ads.MobileAds", false, 0, ""));
    }

    public final Executor callbackExecutor;

    public final void maybeInitialize() {
        // When disabled by config, by a local flag, by a too-old build or by enabled being false,
        // it is marked ready at once and initFuture becomes false, only on the first such call.
        if (!AdsConfig.instance.flagStore.get(ConfigFlags.INITIALIZER_ENABLED).booleanValue() || LocalFlags.skipInitialization.get().booleanValue() || versionInfo.buildVersion < AdsConfig.instance.flagStore.get(ConfigFlags.MIN_INIT_VERSION).intValue() || !enabled) {
            if (!initStarted) {
                setAdapterStatus("com.google.android.gms.ads.MobileAds", true, "", 0);
                initFuture.set(false);
                initStarted = true;
            }
            return;
        }
        // The unsynchronized check is a fast path; the check inside synchronized decides whether
        // to proceed.
        if (this.initStarted) {
            return;
        }
        synchronized (this) {
            if (this.initStarted) {
                return;
            }
            this.eventLogger.logInitStart();
            this.initFuture.delegate.addListener(new InitDoneListener(this), executor);
            this.initStarted = true;

            AsyncResult<String> configFuture = getConfigString();
            // If initFinished is still false after INIT_TIMEOUT_SECONDS, the SDK entry is marked
            // "Timeout." with its elapsed milliseconds and initFuture fails.
            scheduler.schedule(() -> {
                synchronized (this) {
                    if (!this.initFinished) {
                        setAdapterStatus("com.google.android.gms.ads.MobileAds", false, "Timeout.", (int) (((SystemTimeSource) AdsRuntime.instance.timeSource).now() - this.startTime));
                        ResultFuture.consume(this.initFuture.delegate.setException(new Exception()));
                    }
                }
            }, AdsConfig.instance.flagStore.get(ConfigFlags.INIT_TIMEOUT_SECONDS).longValue(), TimeUnit.SECONDS);

            CommonUtils.addCallback(configFuture, new ConfigCallback(this), executor);
        }
    }

    /**
     * A non-empty stored config is used immediately; otherwise a future is returned that the
     * settings listener completes later.
     */
    public final synchronized AsyncResult<String> getConfigString() {
        String configJson = AdsRuntime.instance.settingsStore.getSettingsManager().getAppSettings().configJson;
        if (!TextUtils.isEmpty(configJson)) {
            return CommonUtils.immediateFuture(configJson);
        }

        ResultFuture<String> aFuture = new ResultFuture<>();
        AdsRuntime.instance.settingsStore.getSettingsManager().addConfigListener(new ConfigListener(this, aFuture));
        return aFuture;
    }

    /**
     * Expects initializer_settings.config to map adapter class names to their settings. A
     * malformed top-level structure is logged and no adapter starts.
     */
    public final void parseCldResponse(String str) {
        try {
            List<AsyncResult<Boolean>> futuresList = new ArrayList<>();
            JSONObject config = new JSONObject(str).getJSONObject("initializer_settings").getJSONObject("config");
            Iterator<String> keys = config.keys();
            while (keys.hasNext()) {
                String adapterClass = keys.next();
                // Per-adapter lock shared by the timeout handler and the init callback, so only
                // one of them records the result.
                Object obj = new Object();
                ResultFuture<Boolean> aFuture = new ResultFuture<>();
                AsyncResult<Boolean> timeoutFuture = CommonUtils.withTimeout(aFuture, AdsConfig.instance.flagStore.get(ConfigFlags.ADAPTER_INIT_TIMEOUT_SECONDS).longValue(), TimeUnit.SECONDS, scheduler);
                eventLogger.logAdapterStart(adapterClass);
                long startTime = ((SystemTimeSource) AdsRuntime.instance.timeSource).now();
                futuresList.add(timeoutFuture);
                timeoutFuture.addListener(new AdapterTimeoutRunnable(this, obj, aFuture, adapterClass, startTime), executor);
                AdapterInitCallback callback = new AdapterInitCallback(this, obj, adapterClass, startTime, aFuture);
                JSONObject data = config.optJSONObject(adapterClass);
                List<AdapterConfig> adapterConfig = new ArrayList<>();
                if (data != null) {
                    try {
                        JSONArray configArray = data.getJSONArray("data");
                        for (int i = 0; i < configArray.length(); i++) {
                            JSONObject oneConfig = configArray.getJSONObject(i);
                            String format = oneConfig.optString("format", "");
                            JSONObject optJSONObject = oneConfig.optJSONObject("data");
                            Bundle bundle = new Bundle();
                            if (optJSONObject != null) {
                                Iterator<String> keys2 = optJSONObject.keys();
                                while (keys2.hasNext()) {
                                    String key = keys2.next();
                                    bundle.putString(key, optJSONObject.optString(key, ""));
                                }
                            }
                            adapterConfig.add(new AdapterConfig(format, bundle));
                        }
                    } catch (JSONException ignored) {
                        // A malformed data entry does not stop the adapter from being initialized.
                    }
                }

                // Each adapter is listed as not initialized before its creation is attempted.
                setAdapterStatus(adapterClass, false, "", 0);
                try {
                    AdapterWrapper adapterInstance = adapterCreator.create(adapterClass, new JSONObject());
                    callbackExecutor.execute(() -> {
                        try {
                            // The weakly held external context is preferred, falling back to the
                            // context held directly.
                            Context externalContext = contextRef.get();
                            if (externalContext == null) {
                                externalContext = context;
                            }
                            adapterInstance.initialize(externalContext, callback, adapterConfig);
                        } catch (AdapterException unused) {
                            try {
                                callback.onInitFailed(new StringBuilder(String.valueOf(adapterClass).length() + 74).append("Failed to initialize adapter. ").append(adapterClass).append(" does not implement the initialize() method.").toString());
                            } catch (RemoteException e) {
                                CommonUtils.logWarning("", e);
                            }
                        }
                    });
                } catch (AdapterException unused) {
                    try {
                        callback.onInitFailed("Failed to create Adapter.");
                    } catch (RemoteException e) {
                        CommonUtils.logWarning("", e);
                    }
                }
            }

            // Fires AdaptersReadyTask once every adapter future, each bounded by its own timeout,
            // has finished.
            new CombinedTask<>(FrozenList.copyOf(futuresList), false, executor, new AdaptersReadyTask(this));
        } catch (JSONException e) {
            CommonUtils.logError("Malformed CLD response", e);
        }
    }

    public final void setAdapterStatus(String adapterClass, boolean initializationResult, String description, int latency) {
        adapterStatuses.put(adapterClass, new AdapterStatus(adapterClass, initializationResult, latency, description));
    }

    /**
     * Only the first outcome counts: if the adapter already reported, the timeout does nothing.
     */
    public final void handleTimeout(Object lock, ResultFuture<Boolean> adapterInitFuture, String adapterClass, long startTime) {
        synchronized (lock) {
            if (!adapterInitFuture.isDone()) {
                adapterStatuses.put(
                        adapterClass,
                        new AdapterStatus(adapterClass, false, (int) (((SystemTimeSource) AdsRuntime.instance.timeSource).now() - startTime), "Timeout."));
                this.eventLogger.logAdapterResult(adapterClass, "timeout");
                adapterInitFuture.set(false);
            }
        }
    }

    /**
     * Returns copies, so callers cannot change the stored statuses.
     */
    public final List<AdapterStatus> getAdapterStatuses() {
        List<AdapterStatus> adapterStatuses = new ArrayList<>();

        for (String adapterClass : this.adapterStatuses.keySet()) {
            AdapterStatus adapterStatus = this.adapterStatuses.get(adapterClass);
            adapterStatuses.add(
                    new AdapterStatus(adapterClass, adapterStatus.initialized,
                            adapterStatus.latency, adapterStatus.description));
        }

        return adapterStatuses;
    }

    public final void reportAdapterStatuses(StatusListener listener) {
        try {
            listener.onStatuses(getAdapterStatuses());
        } catch (RemoteException e) {
            CommonUtils.logWarning("", e);
        }
    }
}
