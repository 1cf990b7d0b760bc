// Stands in for Volley's Header: one response header's name and value.
package unnamed;

/** A response header kept in a cache entry. */
public final class HeaderPair {
    public final String name;
    public final String value;

    public HeaderPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
