/*
 * Holds a mutable count and flag, and clone makes a shallow copy of both fields.
 */
package unnamed;

public final class MutableCounter implements Cloneable
{
    public int count;
    public boolean flag;
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Never reached, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
