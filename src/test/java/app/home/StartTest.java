/*
 * Checks that a freshly started MainActivity shows a visible HomeFragment in its fragment
 * container.
 */
package app.home;

import androidx.fragment.app.Fragment;

import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsOnTheHomeScreen() {
        MainActivity activity = AppHost.start();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.isVisible());
    }
}
