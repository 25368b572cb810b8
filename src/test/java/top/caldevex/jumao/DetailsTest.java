/*
 * Robolectric tests of the details screen through its public views: they open pages from the grid
 * or directly, wait for the episodes, then check text fields, episode order, playback intents and
 * the player's back handling. In each loop the first entry runs before mode(1) is called and the
 * second after it, so the order of the arrays matters. launch, launchNext, waitUntil, mode and
 * controller come from Host.
 */
package top.caldevex.jumao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import app.home.core.model.KeyValue;
import top.caldevex.jumao.VideoPlay.VideoPlayActivity;
import top.caldevex.jumao.View.DetailsActivity;

/** The details page, its episodes and playback. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends Host {

    /** Opens the details page as a grid item's tap does, and waits for its episodes. */
    static DetailsActivity details(String url, String name) {
        Intent intent = new Intent().putExtra("url", url).putExtra("name", name).putExtra("sharpnes", "HD");
        DetailsActivity details = launch(DetailsActivity.class, intent);
        // The play-source label begins with "集数(" only once episodes are parsed, so it serves as
        // the ready signal.
        waitUntil(() -> details.playSourceView.getText().toString().startsWith("集数("));
        return details;
    }

    static String text(View view) {
        // Trimmed so layout whitespace does not affect comparisons.
        return Host.texts(view).trim();
    }

    static View episode(DetailsActivity details, int index) {
        // index is a child position on screen, so only episodes already laid out can be reached.
        return details.recyclerView.getChildAt(index).findViewById(R.id.card_view);
    }

    @Test
    public void detailsPageFillsFromTheSite() throws Exception {
        String[][] expected = {
                {"星际迷航者", "类型：科幻", "更新：2024-05-08", "詹姆斯·李", "语言：英语", "美国", "一艘探索舰在未知星域的冒险。", "集数(10)"},
                {"流浪星河记", "类型：科幻", "更新：2024-05-01", "郭子明", "语言：国语", "地区：大陆", "一支远征舰队在星河尽头寻找新的家园。", "集数(8)"}};
        for (String[] page : expected) {
            // Reference comparison picks the second row, switching to source 1 before MainActivity
            // is launched.
            if (page == expected[1]) {
                mode(1);
            }
            MainActivity main = launch(MainActivity.class, null);
            // Tab 1's grid; tapping its first card opens that source's first details page.
            RecyclerView grid = TabsTest.grid(TabsTest.select(main, 1).getView());
            TabsTest.shown(grid);
            grid.getChildAt(0).findViewById(R.id.rl_grid).performClick();
            DetailsActivity details = launchNext(main);
            // Also waits for the poster, so image loading has finished before the asserts.
            waitUntil(() -> details.playSourceView.getText().toString().startsWith("集数(")
                    && details.posterView.getDrawable() != null);
            // Order matches each expected row; the fifth entry, for example, is compared with
            // timeView.
            View[] views = {details.nameView, details.classificationView, details.directorView, details.languageView,
                    details.timeView, details.loveView, details.plotView, details.playSourceView};
            for (int i = 0; i < views.length; i++) {
                assertEquals(page[i], text(views[i]));
            }
            assertEquals("第1集", text(episode(details, 0)));
        }
        // a page whose info line has no year label
        DetailsActivity noYear = details("https://www.mahuaba.com/v/107.html", "南方小镇");
        assertEquals("类型：文艺", text(noYear.classificationView));
        assertEquals("地区：大陆", text(noYear.loveView));
    }

    @Test
    public void sortToggleReversesTheEpisodesAndBackCloses() {
        DetailsActivity details = details("/detail/202.html", "暗夜侦探");
        // The first tap switches to 倒序 with reverse layout and stackFromEnd; a second tap restores
        // 正序.
        details.positiveSequenceView.performClick();
        assertEquals("倒序", text(details.positiveSequenceView));
        assertTrue(details.layoutManager.getReverseLayout() && details.layoutManager.getStackFromEnd());
        details.positiveSequenceView.performClick();
        assertEquals("正序", text(details.positiveSequenceView));
        assertFalse(details.layoutManager.getReverseLayout() || details.layoutManager.getStackFromEnd());

        // Clicks every ImageButton child of the toolbar, expecting one of them to finish the
        // activity.
        for (int i = 0; i < details.toolbar.getChildCount(); i++) {
            if (details.toolbar.getChildAt(i) instanceof ImageButton) {
                details.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(details.isFinishing());
    }

    @Test
    public void tappingAnEpisodePlaysItsAddress() throws Exception {
        // Each pair is a details page and the address expected for its second episode.
        String[][] sources = {{"/detail/201.html", "https://www.meiju.net/m3u8/201/2/index.m3u8"},
                {"https://www.mahuaba.com/v/101.html", "https://www.mahuaba.com/m3u8/101/2/index.m3u8"}};
        for (String[] source : sources) {
            if (source == sources[1]) {
                mode(1);
            }
            DetailsActivity details = details(source[0], "");
            // Child 1 is the second episode, hence the 第2集 title.
            episode(details, 1).performClick();
            waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
            Intent play = shadowOf(details).peekNextStartedActivity();
            assertEquals(source[1], play.getStringExtra("url"));
            assertEquals("第2集", play.getStringExtra("title"));

            VideoPlayActivity player = launchNext(details);
            // ShadowVideoView records the URI and play state the view received.
            ShadowVideoView video = shadowOf(player.player.videoView);
            assertEquals(source[1], video.getVideoURIString());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            // Pause and resume through the controller; resume calls start, so the state returns to
            // START.
            controller(player).pause();
            assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
            controller(player).resume();
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first back press is consumed and only shows a toast; a second press finishes the
            // player.
            assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
            assertFalse(player.isFinishing());
            player.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(player.isFinishing());
        }
    }

    @Test
    public void sourceTwoPlayPageWithoutAnAddressSaysSo() {
        DetailsActivity details = details("/detail/210.html", "迷雾小镇");
        List<String> names = new ArrayList<>();
        // episodes holds KeyValue items whose key is the episode name.
        for (Object item : details.episodes) {
            names.add(((KeyValue) item).key);
        }
        assertEquals(Arrays.asList("第1集", "第2集", "第3集", "第4集", "第5集", "第6集"), names);
        // The second episode of this page has no address, so the tap only shows a toast.
        episode(details, 1).performClick();
        waitUntil(() -> "出现Bug，请联系开发者提供具体剧集名字".equals(ShadowToast.getTextOfLatestToast()));
    }
}
