// Stands in for the library's name/value pair interface (org.apache.http.NameValuePair's role).
package unnamed;

/** A value with a name. */
public interface NamedValueInterface {
}
