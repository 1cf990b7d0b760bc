// Stands in for the Google Mobile Ads SDK's binder base, which is the same as BinderStub.
package unnamed;

/** A local binder for one ads interface descriptor. */
public abstract class BinderBase extends BinderStub {
    public BinderBase(String descriptor) {
        super(descriptor);
    }
}
