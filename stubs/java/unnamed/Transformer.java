// Stands in for the library function interface NonNullFilter implements.
package unnamed;

/** Turns one value into another. */
public interface Transformer {
    Object filter(Object o);
}
