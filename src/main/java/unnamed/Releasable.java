/*
 * Defines a single release operation. The private constructor lets only nested classes extend it,
 * such as ReleaseGuard, which allows one release and throws on a second.
 */
package unnamed;

public abstract class Releasable {

    private Releasable() {
    }

    public static class ReleaseGuard extends Releasable {

        /**
         * Volatile so that a release on one thread is seen by later checks on other threads.
         */
        public volatile boolean released;

        public ReleaseGuard() {
            super();
        }

        @Override
        public void release() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
            released = true;
        }

    }

    public abstract void release();

}
