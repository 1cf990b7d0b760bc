/*
 * Resolves a typed flag value from two kinds of source: storage (a content provider or a
 * SharedPreferences file) and Gservices. getFlagValue tries them in the order set by
 * gservicesFirst and falls back to defaultValue. initialize must run first, because every read
 * uses the static appContext. Subclasses turn raw values into T through parseValue and
 * readFromPrefs. Static caches hold the Gservices permission result and the user-unlocked state,
 * and ContentProviderCache instances are shared per URI across flags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

import androidx.core.content.PermissionChecker;

public abstract class PhenotypeFlag<T> {

    /**
     * Storage key, made of keyPrefix followed by the flag name; used both for the provider map and
     * for SharedPreferences.
     */
    public final String flagKey;

    public final T defaultValue;

    public final FlagConfig flagConfig;

    /**
     * Set lazily on the first provider read; the instance is shared with every flag that uses the
     * same URI.
     */
    public volatile ContentProviderCache contentProviderCache;

    public volatile SharedPreferences prefs;

    /**
     * Key passed to GservicesLookup, made of gservicesKeyPrefix followed by the flag name.
     */
    public final String gservicesKey;

    public PhenotypeFlag(FlagConfig flagConfig, String flagKey, Object defaultValue, FlagMarker unused) {
        this.contentProviderCache = null;
        this.prefs = null;
        // Exactly one source must be configured: both null and both non-null are rejected.
        if (flagConfig.prefsFileName == null && flagConfig.contentUri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        } else if (flagConfig.prefsFileName == null || flagConfig.contentUri == null) {
            this.flagConfig = flagConfig;
            // gservicesKey uses gservicesKeyPrefix and flagKey uses keyPrefix; a null prefix
            // becomes the text "null" through String.valueOf.
            String str = String.valueOf(flagConfig.gservicesKeyPrefix);
            String str2 = String.valueOf(flagKey);
            // Example: prefix "p:" with flag "x" gives "p:x"; an empty flag name leaves only a
            // copy of the prefix.
            this.gservicesKey = str2.length() != 0 ? str.concat(str2) : new String(str);
            String str3 = String.valueOf(flagConfig.keyPrefix);
            String str4 = String.valueOf(flagKey);
            this.flagKey = str4.length() != 0 ? str3.concat(str4) : new String(str3);
            this.defaultValue = (T) defaultValue;
        } else {
            throw new IllegalArgumentException("Must pass one of SharedPreferences file name or ContentProvider URI");
        }
    }

    /**
     * Runs the supplier once. On SecurityException it runs it a second time under this process's
     * identity. The finally block restores the caller identity even if that retry throws, and in
     * that case the exception propagates.
     */
    public static final <V> V callWithClearedIdentity(ValueSupplier<V> supplier) {
        try {
            return supplier.get();
        } catch (SecurityException unused) {
            // Retry with the caller's identity cleared.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return supplier.get();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }

    /**
     * Returns false without querying when the Gservices read permission is missing; otherwise it
     * runs GservicesFlagCheck through the identity retry and unboxes the resulting Boolean.
     */
    public static boolean isFlagEnabled(String str) {
        if (!hasGservicesPermission()) {
            return false;
        }
        return ((Boolean) callWithClearedIdentity(new GservicesFlagCheck(str))).booleanValue();
    }

    public static PhenotypeFlag createBooleanFlag(FlagConfig config, String str) {
        return new BooleanFlag(config, str, false);
    }

    public static PhenotypeFlag createFlag(FlagConfig config, String str, Object obj, FlagConverter converter) {
        return new ConvertedFlag(config, str, obj, converter);
    }

    /**
     * The default is null, so getFlagValue returns null when neither source has the key.
     */
    public static PhenotypeFlag createNullableFlag(FlagConfig config, String str) {
        return new NullableFlag(config, str, null);
    }

    /**
     * A null from either source means absent, so the read falls through to the other source and
     * then to defaultValue. Throws while initialize has not set appContext.
     */
    public final T getFlagValue() {
        if (this.appContext != null) {
            if (this.flagConfig.gservicesFirst) {
                T fromGservices = getFromGservices();
                if (fromGservices != null) {
                    return fromGservices;
                }
                T fromStorage = getFromStorage();
                if (fromStorage != null) {
                    return fromStorage;
                }
            } else {
                T fromStorage2 = getFromStorage();
                if (fromStorage2 != null) {
                    return fromStorage2;
                }
                T fromGservices2 = getFromGservices();
                if (fromGservices2 != null) {
                    return fromGservices2;
                }
            }
            return this.defaultValue;
        }
        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
    }

    public static boolean hasGservicesPermission() {
        String packageName;
        // The check result is cached in gservicesReadable. With no context the method returns
        // false and leaves the cache unset, so a call made after initialize still performs the
        // check.
        if (gservicesReadable == null) {
            Context context = appContext;
            if (context == null) {
                return false;
            }
            // The package name is passed only when the calling pid is this process's own; for a
            // binder caller from another process, null is passed.
            if (Binder.getCallingPid() == android.os.Process.myPid()) {
                packageName = context.getPackageName();
            } else {
                packageName = null;
            }
            gservicesReadable = PermissionChecker.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES", Binder.getCallingPid(), Binder.getCallingUid(), packageName) == PermissionChecker.PERMISSION_GRANTED;
        }
        return gservicesReadable.booleanValue();
    }

    public static void initialize(Context context) {
        // The unlocked read skips the lock once a context is set. The re-check inside the lock
        // stops a second thread from replacing a context that is already stored.
        if (appContext == null) {
            synchronized (initLock) {
                if (appContext != null) {
                    return;
                }
                // The application context replaces the given one, except on API 24+ when the given
                // context uses device-protected storage; that context is kept as is.
                if (Build.VERSION.SDK_INT < 24 || !context.isDeviceProtectedStorage()) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        context = applicationContext;
                    }
                }
                // A different context may hold different permissions, so the cached Gservices
                // result is dropped and checked again on the next read.
                if (appContext != context) {
                    gservicesReadable = null;
                }
                appContext = context;
            }
        }
    }

    @TargetApi(24)
    public final T getFromStorage() {
        boolean booleanValue;
        // While the debug bypass flag is on, storage is skipped, so only Gservices or the default
        // can supply a value.
        if (isFlagEnabled("gms:phenotype:phenotype_flag:debug_bypass_phenotype")) {
            String str = String.valueOf(this.flagKey);
            Log.w("PhenotypeFlag", str.length() != 0 ? "Bypass reading Phenotype values for flag: ".concat(str) : new String("Bypass reading Phenotype values for flag: "));
            return null;
        }
        FlagConfig config = this.flagConfig;
        if (config.contentUri != null) {
            if (this.contentProviderCache == null) {
                ContentResolver contentResolver = this.appContext.getContentResolver();
                Uri uri = this.flagConfig.contentUri;
                // One ContentProviderCache per URI is shared by all flags. putIfAbsent settles a
                // race: only the thread whose instance was stored registers the content observer,
                // and the other thread adopts the stored instance.
                ContentProviderCache cache = ContentProviderCache.instances.get(uri);
                if (cache == null) {
                    cache = new ContentProviderCache(contentResolver, uri);
                    ContentProviderCache existing = ContentProviderCache.instances.putIfAbsent(uri, cache);
                    if (existing == null) {
                        cache.resolver.registerContentObserver(cache.uri, false, cache.observer);
                    } else {
                        cache = existing;
                    }
                }
                this.contentProviderCache = cache;
            }
            ContentProviderCache providerCache = this.contentProviderCache;
            String str2;
            // Same one-retry pattern as callWithClearedIdentity, written inline.
            try {
                str2 = (String) providerCache.getFlags().get(this.flagKey);
            } catch (SecurityException unused) {
                long clearCallingIdentity = Binder.clearCallingIdentity();
                try {
                    str2 = (String) providerCache.getFlags().get(this.flagKey);
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
            }
            // A missing key yields null, so getFlagValue can move on to the next source.
            if (str2 != null) {
                return parseValue(str2);
            }
            return null;
        } else if (config.prefsFileName == null) {
            return null;
        } else {
            // Credential-protected SharedPreferences can be read only after the user unlocks.
            // Before API 24, or from a device-protected context, no check is made.
            if (Build.VERSION.SDK_INT < 24 || this.appContext.isDeviceProtectedStorage()) {
                booleanValue = true;
            } else {
                Boolean bool = userUnlockedCache;
                // Only an unset or false cache is re-queried; once the cache is true, the system
                // service is not asked again.
                if (bool == null || !bool.booleanValue()) {
                    userUnlockedCache = Boolean.valueOf(((UserManager) this.appContext.getSystemService(UserManager.class)).isUserUnlocked());
                }
                booleanValue = userUnlockedCache.booleanValue();
            }
            if (!booleanValue) {
                return null;
            }
            if (this.prefs == null) {
                // Opened once with mode 0 (private) and reused for later reads.
                this.prefs = this.appContext.getSharedPreferences(this.flagConfig.prefsFileName, 0);
            }
            SharedPreferences sharedPreferences = this.prefs;
            // The contains check returns null for an absent key, rather than letting readFromPrefs
            // supply a value.
            if (sharedPreferences.contains(this.flagKey)) {
                return readFromPrefs(sharedPreferences);
            }
            return null;
        }
    }

    public abstract T parseValue(String str);

    public abstract T readFromPrefs(SharedPreferences sharedPreferences);

    public final T getFromGservices() {
        String str;
        // skipGservices turns this source off for the flag; a missing permission also yields null.
        if (this.flagConfig.skipGservices || !hasGservicesPermission()) {
            return null;
        }
        try {
            str = queryGservicesString();
        } catch (SecurityException unused) {
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                str = queryGservicesString();
            }
            finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
        if (str != null) {
            return parseValue(str);
        }
        return null;
    }

    public final String queryGservicesString() {
        return GservicesLookup.getString(appContext.getContentResolver(), gservicesKey);
    }

    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext = null;
    public static volatile Boolean gservicesReadable = null;

    public static final Object initLock = new Object();

    public static volatile Boolean userUnlockedCache = null;
}
