// Stands in for Phenotype's PhenotypeFlag.Factory: where a flag is stored and how its keys are named.
package unnamed;

import android.net.Uri;

/** A flag's store (a SharedPreferences file or a content provider) and key prefixes. */
public class FlagConfig {
    public String prefsFileName;
    public Uri contentUri;
    public String keyPrefix;
    public String gservicesKeyPrefix;
    public boolean gservicesFirst;
    public boolean skipGservices;
}
