/*
 * Holds one immutable string value given at construction.
 */
package unnamed;

public final class NamedValue implements NamedValueInterface {
    public final String value;

    public NamedValue(String name, String value) {
        this.value = value;
    }
}
