// Stands in for Phenotype's string flag whose default is null.
package unnamed;

import android.content.SharedPreferences;

/** A flag holding a text, null when unset. */
public final class NullableFlag extends PhenotypeFlag<String> {
    public NullableFlag(FlagConfig config, String key, String defaultValue) {
        super(config, key, defaultValue, null);
    }

    @Override
    public String parseValue(String str) {
        return str;
    }

    @Override
    public String readFromPrefs(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(flagKey, defaultValue);
    }
}
