// Stands in for the StringBuilder joins the compiler made of a string concatenation (capacity, text, number).
package unnamed;

/** Joins a text and a number. */
public final class Strings {
    public static String format(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }
}
