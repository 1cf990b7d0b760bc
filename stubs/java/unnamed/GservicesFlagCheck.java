// Stands in for Phenotype's supplier that reads a boolean Gservices flag.
package unnamed;

/** Whether the Gservices value of a key is "1" or "true". */
public final class GservicesFlagCheck implements ValueSupplier<Boolean> {
    public final String key;

    public GservicesFlagCheck(String key) {
        this.key = key;
    }

    @Override
    public Boolean get() {
        String value = GservicesLookup.getString(PhenotypeFlag.appContext.getContentResolver(), key);
        return Boolean.valueOf("1".equals(value) || "true".equalsIgnoreCase(value));
    }
}
