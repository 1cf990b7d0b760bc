/*
 * Tests three classes kept in package unnamed: CodedInputStream refusing a limit past the int
 * range, PhenotypeFlag reading a boolean from SharedPreferences under its key prefix, and
 * SwipeableLayout's slide-up duration.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CodedInputStream;
import unnamed.FlagConfig;
import unnamed.MalformedDataException;
import unnamed.PhenotypeFlag;
import unnamed.SwipeableLayout;

/** The library fragments kept in package unnamed. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nestedLimitThatOverflowsIsRefused() throws Exception {
        CodedInputStream in = new CodedInputStream(new byte[16], 0, 16, false, null);
        // Position 4 plus a limit of Integer.MAX_VALUE - 2 goes past the int range, so the push
        // must be refused.
        in.bufferPos = 4;
        assertThrows(MalformedDataException.class, () -> in.pushLimit(Integer.MAX_VALUE - 2));
    }

    @Test
    public void flagIsReadFromStorageUnderItsOwnPrefix() {
        FlagConfig config = new FlagConfig();
        config.prefsFileName = "flags";
        config.keyPrefix = "app:";
        config.gservicesKeyPrefix = "gms:";
        app.getSharedPreferences("flags", 0).edit().putBoolean("app:night", true).commit();
        // Clears the static context so initialize takes this application.
        PhenotypeFlag.appContext = null;
        PhenotypeFlag.initialize(app);
        assertTrue((Boolean) PhenotypeFlag.createBooleanFlag(config, "night").getFlagValue());
    }

    @Test
    public void slideUpTakesAPositiveTime() {
        SwipeableLayout.SlideParams up = new SwipeableLayout.SlideParams();
        up.height = 300;
        new SwipeableLayout(app).configure(up);
        // Integer division, e.g. a height of 300 gives (300 + DISMISS_OFFSET) / 3 with any
        // remainder dropped.
        assertEquals((300 + SwipeableLayout.DISMISS_OFFSET) / 3, up.duration);
    }
}
