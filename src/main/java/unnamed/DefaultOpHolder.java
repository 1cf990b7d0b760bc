/*
 * Holds one shared Op instance, created once when this class initializes.
 */
package unnamed;

public final class DefaultOpHolder {
	public static final Op INSTANCE = new Op();
}
