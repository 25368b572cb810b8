/*
 * Runs the app once in the Robolectric host and prints a text picture of its first screen. The
 * steps must run in order: an optional catalogue goes to Host.sites, StartActivity is launched,
 * the main looper runs ahead, the MainActivity it started is taken up, and the code waits for the
 * home fragment. Each wait polls through Host.waitUntil until the fragment state it reads has been
 * filled in, because reading earlier gives nulls or empty lists. The dump then lists the tab
 * texts, banner titles, laid-out grid rows and the titles of dialogs still showing.
 */
package top.caldevex.jumao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.anime.ui.HomeFragment;

/**
 * The app's start in its host: launches StartActivity with the sites' stand-in, lets it go on to
 * MainActivity, waits for the home tab to fill and prints what the screen shows. Run it with the
 * README's start command; it is no test and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Host {

    @Test
    public void start() throws Exception {
        // Host.sites is called only when the catalogue system property is set, and always before
        // any activity starts.
        if (System.getProperty("catalogue") != null) {
            Host.sites(System.getProperty("catalogue"));
        }
        StartActivity start = Host.launch(StartActivity.class, null);
        // Runs the main looper 800 ms ahead in simulated time, so that work StartActivity posted
        // with a delay runs before launchNext looks for the activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        MainActivity main = Host.launchNext(start);
        // curPrimary stays null until the pager adapter has a primary item, so this wait must come
        // before the cast on the next line.
        Host.waitUntil(() -> main.pagerAdapter.curPrimary != null);
        HomeFragment home = (HomeFragment) main.pagerAdapter.curPrimary;
        // The banner links and the footer fill in separately, so the wait needs both; printing
        // earlier would show an empty banner line or a grid without its footer.
        Host.waitUntil(() -> HomeFragment.getBannerLinks(home).size() > 0 && home.adapter.footerLayout != null);

        StringBuilder screen = new StringBuilder("\n=== ").append(main.getString(R.string.app_name)).append(" ===\n");
        screen.append("Tabs:");
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            screen.append("  ").append(main.tabLayout.getTabAt(i).getText());
        }
        screen.append("\nBanner:");
        for (Object title : HomeFragment.getBannerTitles(home)) {
            screen.append("  ").append(title);
        }
        screen.append("\nGrid:\n");
        RecyclerView grid = HomeFragment.getRecyclerView(home);
        // Only children the RecyclerView has laid out are listed, so rows outside the visible area
        // are not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            screen.append("  ").append(Host.texts(grid.getChildAt(i))).append('\n');
        }
        screen.append("Dialogs:");
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            // The shadow's list can hold dialogs that are no longer on screen, so only those still
            // showing are printed.
            if (dialog.isShowing()) {
                screen.append("  ").append(Host.texts(dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)));
            }
        }
        System.out.println(screen.append('\n'));
    }
}
