package unnamed;

public final class NamedValue implements NamedValueInterface {
    public final String value;

    public NamedValue(String str, String str2) {
        this.value = str2;
    }
}
