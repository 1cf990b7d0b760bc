// Stands in for Phenotype's constructor marker type (an unused argument of the PhenotypeFlag constructor).
package unnamed;

/** Marks PhenotypeFlag's constructor; never used. */
public interface FlagMarker {
}
