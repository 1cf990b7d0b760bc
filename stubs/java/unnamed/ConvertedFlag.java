// Stands in for Phenotype's flag whose text value goes through a converter.
package unnamed;

import android.content.SharedPreferences;

/** A flag stored as text and turned into its value by a FlagConverter. */
public final class ConvertedFlag extends PhenotypeFlag<Object> {
    public final FlagConverter converter;

    public ConvertedFlag(FlagConfig config, String key, Object defaultValue, FlagConverter converter) {
        super(config, key, defaultValue, null);
        this.converter = converter;
    }

    @Override
    public Object parseValue(String str) {
        return converter.convert(str);
    }

    @Override
    public Object readFromPrefs(SharedPreferences sharedPreferences) {
        return parseValue(sharedPreferences.getString(flagKey, ""));
    }
}
