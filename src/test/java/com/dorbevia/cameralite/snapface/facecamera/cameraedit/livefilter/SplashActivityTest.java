/*
 * Checks under Robolectric that the splash screen, once set up, launches the home screen by itself
 * and finishes. The test idles the main looper until a started activity is recorded, then reads
 * which class that intent targets.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashOpensHomeAfterItsWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // waitFor polls for up to 60 s, so a delayed start still passes.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
