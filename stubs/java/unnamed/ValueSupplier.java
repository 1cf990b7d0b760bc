// Stands in for Phenotype's internal value supplier, run by callWithClearedIdentity.
package unnamed;

/** Supplies a value. */
public interface ValueSupplier<V> {
    V get();
}
