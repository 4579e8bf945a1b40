/*
 * Checks the app's launch path under Robolectric: the package's launch intent must name
 * LauncherActivity, the application must be an AppClass, and the launched activity must run full
 * screen. The main looper is then advanced in two steps to show that StartActivity is started, and
 * the launcher finished, only once the two-second delay has passed.
 */
package milevik.video.pe.naam.likhna.videoparnamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.LauncherActivity;
import milevik.video.pe.naam.likhna.videoparnamelikhe.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherIntentOpensFullScreenSplashThenStartActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppClass);

        ActivityController<LauncherActivity> controller =
                Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        LauncherActivity activity = controller.get();
        // The full-screen flag is read from the window's attributes as a bit mask.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The interstitial's failure arrives on the looper; StartActivity follows 2 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // Nothing has started yet at 1900 ms, and the launcher is still open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // 1900 plus 200 gives 2100 ms in total, so the start must land between 1900 and 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
