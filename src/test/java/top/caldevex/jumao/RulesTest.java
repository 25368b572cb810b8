/*
 * Runs the app's fetch tasks directly on the test thread, against fragments never attached to a
 * screen. It checks that a missing or unreadable page, or an unreachable server, leaves the
 * fragment's data empty and queues no message with what 0. It also sends a failing task through
 * the app's shared downloader and reads the Downloader log to see where the task ran and how its
 * error was reported.
 */
package top.caldevex.jumao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import tasks.TaskExecutor;

import app.anime.ui.HomeFetchTask;
import app.anime.ui.HomeFragment;
import app.anime.ui.SuspenseFetchTask;
import app.anime.ui.SuspenseFragment;

/** The rules the pages rest on: failed fetches and unreadable pages, and the downloader. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends Host {

    @Test
    public void failedRequestOrUnreadablePageAddsNothingAndSendsNoRefresh() throws Exception {
        SuspenseFragment list = new SuspenseFragment();
        list.sourceType = 2;
        String[] pages = {"https://www.meiju.net/missing.html", "https://updates.example/codes/latest/raw?blob_name=gistfile1.txt"};
        for (String page : pages) {
            list.url = page;
            // run is called directly, so the fetch finishes before the checks.
            new SuspenseFetchTask(list).run();
            assertTrue(list.pendingItems.isEmpty());
            assertFalse(list.handler.hasMessages(0));
        }

        HomeFragment home = new HomeFragment();
        home.mode = 2;
        // Starts a fresh server and stops it at once, so the address the app reads refuses every
        // request.
        sites(null).stop();
        new HomeFetchTask(home).run();
        assertTrue(HomeFragment.getBannerImages(home).isEmpty());
        assertFalse(home.handler.hasMessages(0));
    }

    @Test
    public void downloaderRunsTasksOffTheMainThreadAndLogsTheirErrors() {
        TaskExecutor downloader = MyApplication.getInstance().getDownloader();
        // One-element arrays let the lambda hand values back, since it may only capture
        // effectively final locals.
        Thread[] ran = new Thread[1];
        String[] name = new String[1];
        // The name set on next() is the one the next task runs under, both as its thread name and
        // in its log lines.
        downloader.next().name = "规则测试";
        downloader.execute(() -> {
            ran[0] = Thread.currentThread();
            name[0] = ran[0].getName();
            throw new IllegalStateException("broken page");
        });
        waitUntil(() -> ShadowLog.getLogsForTag("Downloader").stream()
                .anyMatch(log -> log.msg.equals("error: 规则测试") && "broken page".equals(log.throwable.getMessage())));
        assertNotSame(Looper.getMainLooper().getThread(), ran[0]);
        assertEquals("规则测试", name[0]);
        assertTrue(ShadowLog.getLogsForTag("Downloader").stream().anyMatch(log -> log.msg.equals("start: 规则测试")));
    }
}
