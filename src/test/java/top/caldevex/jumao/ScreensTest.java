/*
 * Drives the start screen, the home screen and the settings screen under Robolectric, reading
 * their effects from started intents, shown dialogs, toasts and the clipboard. Where the app ends
 * its process, expectExit turns System.exit into a SecurityException so the test survives and can
 * check the status. The update check runs against the site server that Host starts, whose
 * catalogue sets the remote version; one test writes a changed copy of that catalogue and restarts
 * the server over it. Dialogs are found by title through Host.dialogs, which keeps every dialog
 * shown in the test, so counts and indexes grow across relaunches.
 */
package top.caldevex.jumao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import top.caldevex.jumao.NetWorkUtil.InitializeService;
import top.caldevex.jumao.View.CollectionActivity;
import top.caldevex.jumao.View.SearchActivity;
import top.caldevex.jumao.View.SettingActivity;

/** The start, the home screen's buttons and back key, the settings screen and the update check. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends Host {

    /** Runs the action, which must end the process with status 0; the exit is trapped. */
    static void expectExit(Runnable action) {
        // Kept so that the manager in force before can be restored whatever the action does.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the rest of the run working under this
            // manager.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit calls this check first, so the exit becomes an exception carrying
                // its status.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, which the catch below does not take.
            fail("the app did not close");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void startOpensTheHomeScreenAfterItsDelay() {
        // Built with create only and not through launch, so closeAll never closes this screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        // At 790 ms of looper time nothing has started yet, and 10 ms more reaches the delay, so
        // the delay is above 790 ms and at most 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(790));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void disclaimerShowsOnTheFirstStartOnly() {
        launch(MainActivity.class, null);
        List<AlertDialog> notices = dialogs("免责声明");
        assertEquals(1, notices.size());
        AlertDialog notice = notices.get(0);
        assertTrue(message(notice).startsWith("橘猫影视不提供任何视听上传服务"));
        assertFalse(shadowOf(notice).isCancelable());
        assertEquals(View.GONE, notice.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("确定", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The single positive button dismisses the notice, which cannot be cancelled any other
        // way.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(notice.isShowing());

        closeAll();
        launch(MainActivity.class, null);
        // Still one: the count covers the whole test, so the second home screen shows no new
        // notice.
        assertEquals(1, dialogs("免责声明").size());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class, null);
        int[] buttons = {R.id.iv_main_search, R.id.iv_colle, R.id.iv_setting};
        Class<?>[] screens = {SearchActivity.class, CollectionActivity.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so every round sees only the
            // screen its own button started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksOnceThenTheAppCloses() {
        MainActivity main = launch(MainActivity.class, null);
        // The first back key is consumed and only shows a toast; the second ends the process with
        // status 0.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        expectExit(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        MainActivity other = launch(MainActivity.class, null);
        // A plain new intent leaves the screen open; only the exit extra finishes it and then
        // exits.
        other.onNewIntent(new Intent(other, MainActivity.class));
        assertFalse(other.isFinishing());
        expectExit(() -> other.onNewIntent(new Intent(other, MainActivity.class).putExtra("exit", true)));
        // The screen was already finishing when the exit came, so finish runs before the process
        // ends.
        assertTrue(other.isFinishing());
    }

    @Test
    public void settingsSwitchTheModeForTheNextHomeScreen() {
        SettingActivity settings = launch(SettingActivity.class, null);
        // The label names mode 2, the default stored at the start.
        assertEquals("1.0", settings.versionView.getText().toString());
        assertEquals("美剧模式", settings.modeView.getText().toString());
        settings.modeView.performClick();
        AlertDialog pick = dialogs("切换模式").get(0);
        // Choosing list item 0 and confirming it sets mark 1.
        pick.getListView().performItemClick(null, 0, 0);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, MyApplication.getSwitchMark());
        assertEquals("日常电影模式", settings.modeView.getText().toString());
        // Settings closes the app by sending the home screen an intent with the exit extra, the
        // path checked in backAsksOnceThenTheAppCloses.
        Intent exit = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("exit", false));

        closeAll();
        // A home screen opened after the switch shows 5 tabs, against 7 in mode 2.
        assertEquals(5, launch(MainActivity.class, null).tabLayout.getTabCount());
    }

    @Test
    public void settingsRowsShowTheirDialogsAndMessages() {
        SettingActivity settings = launch(SettingActivity.class, null);
        settings.qqView.performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // The row puts this text on the clipboard as its first item.
        assertEquals("000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        settings.disclaimerView.performClick();
        // Index 0 is the notice from this screen, since no home screen has shown one in this test.
        AlertDialog notice = dialogs("免责声明").get(0);
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(notice.isShowing());

        // With this on, starting an intent that no installed activity resolves fails, so feedback
        // falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.feedbackView.performClick();
        assertEquals("您未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckOffersANewerVersion() {
        MainActivity main = launch(MainActivity.class, null);
        // The check runs in the background, so its dialog is awaited.
        waitUntil(() -> dialogs("检测到更新").size() == 1);
        AlertDialog update = dialogs("检测到更新").get(0);
        assertEquals("修复了若干播放问题，优化了搜索分页", message(update));
        assertEquals("更新", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The positive button opens the download address through ACTION_VIEW.
        assertEquals("https://updates.example/download/jumao-1.1.apk", open.getDataString());

        closeAll();
        MainActivity later = launch(MainActivity.class, null);
        // The first dialog stays in the list, so the second home screen's dialog is at index 1.
        waitUntil(() -> dialogs("检测到更新").size() == 2);
        update = dialogs("检测到更新").get(1);
        assertEquals("下次提醒", update.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(update.isShowing());
        // The negative button only dismisses; nothing is started.
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void updateCheckOffersNothingForTheSameVersion() throws Exception {
        Path dir = Files.createTempDirectory("catalogue");
        Path shipped = Paths.get("stubs/sites");
        // The temporary folder gets the shipped cover image beside the edited catalogue.
        Files.copy(shipped.resolve("cover.png"), dir.resolve("cover.png"));
        Files.writeString(dir.resolve("catalogue.tsv"),
                Files.readString(shipped.resolve("catalogue.tsv")).replace("set\tversion\t1.1", "set\tversion\t1.0"));
        sites(dir.resolve("catalogue.tsv").toString());
        MainActivity main = launch(MainActivity.class, null);
        waitUntil(() -> MainActivity.getLocalVersion(main) != null);
        assertEquals(1.0, MainActivity.getRemoteVersion(main), 0);
        // With both versions at 1.0, no update dialog is shown.
        assertTrue(dialogs("检测到更新").isEmpty());
    }

    @Test
    public void initServiceHandlesItsIntent() {
        // The app's start has already asked for this service with the action initApplication; its
        // intent is taken here and delivered by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("initApplication", started.getAction());
        // startCommand passes flags 0 and start id 1.
        Robolectric.buildService(InitializeService.class, started).create().startCommand(0, 1);
        // The service logs the action it handled under its tag, possibly later, so the log line is
        // awaited.
        waitUntil(() -> ShadowLog.getLogsForTag("初始化").stream().anyMatch(log -> log.msg.equals("initApplication")));
    }
}
