// Stands in for the library's list element type that NonNullFilter filters.
package unnamed;

/** An item of the filtered list. */
public interface Element {
}
