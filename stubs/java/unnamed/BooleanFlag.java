// Stands in for Phenotype's boolean flag.
package unnamed;

import android.content.SharedPreferences;

/** A flag holding true or false. */
public final class BooleanFlag extends PhenotypeFlag<Boolean> {
    public BooleanFlag(FlagConfig config, String key, Boolean defaultValue) {
        super(config, key, defaultValue, null);
    }

    /** "true"/"1" and "false"/"0"; null for anything else, so the next source is tried. */
    @Override
    public Boolean parseValue(String str) {
        if ("true".equalsIgnoreCase(str) || "1".equals(str)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(str) || "0".equals(str)) {
            return Boolean.FALSE;
        }
        return null;
    }

    @Override
    public Boolean readFromPrefs(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(flagKey, defaultValue);
    }
}
