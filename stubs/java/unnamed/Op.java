// Stands in for the library's default operation object that DefaultOpHolder holds.
package unnamed;

/** The default operation. */
public class Op {
}
