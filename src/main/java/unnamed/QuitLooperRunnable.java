package unnamed;

import android.os.Looper;

/**
 * A Runnable that quits the current Looper.
 */
public final class QuitLooperRunnable implements Runnable {
    /**
     * Throws NullPointerException if the running thread has no Looper.
     */
    @Override
    public final void run() {
        Looper.myLooper().quit();
    }
}
