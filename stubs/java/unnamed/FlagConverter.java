// Stands in for Phenotype's flag value converter.
package unnamed;

/** Turns a stored text into a flag value. */
public interface FlagConverter {
    Object convert(String value);
}
