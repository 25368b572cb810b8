/*
 * Checks through Robolectric how the app keeps its mode in SwitchBean rows and its favourites in
 * CollectionBean rows, both stored with LitePal. Rows are either seeded straight into the database
 * by favourite or made by clicking the heart on a details screen. They are then read back with
 * Operator.findAll, so each step is checked both on the screen and in storage. Each test starts
 * from the fresh database and server that Host sets up. mode(1) closes all screens before it
 * switches the source, so screens launched after it read the new mode.
 */
package top.caldevex.jumao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.Operator;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import top.caldevex.jumao.Bean.CollectionBean;
import top.caldevex.jumao.Bean.SwitchBean;
import top.caldevex.jumao.View.CollectionActivity;
import top.caldevex.jumao.View.DetailsActivity;

/** The stored mode and the favourites: saving them on a details page and the collection screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends Host {

    /**
     * Returns the resource id the shown drawable was built from, so an icon can be compared
     * against an R.mipmap id.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Saves a row directly, with no screen involved; only the name and address differ between
     * calls, while the image and sharpness are the same for every row.
     */
    static void favourite(String name, String url) {
        CollectionBean bean = new CollectionBean();
        bean.setName(name);
        bean.setUrl(url);
        bean.setImg("http://www.meiju.net/img/201.jpg");
        bean.setSharpness("HD");
        bean.save();
    }

    @Test
    public void firstStartStoresSourceTwoInTheFirstRow() {
        // Before any screen opens, the app's start alone has stored exactly one row, and its mark
        // 2 is the default source.
        List<SwitchBean> rows = Operator.findAll(SwitchBean.class);
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getMark());
        MainActivity main = launch(MainActivity.class, null);
        assertEquals(7, main.tabLayout.getTabCount());
        // Opening the home screen adds a second row with mark 20 and leaves the first alone, so
        // getSwitchMark still reports 2 and the home screen shows 7 tabs, against 5 in mode 1.
        assertEquals(20, Operator.findAll(SwitchBean.class).get(1).getMark());
        assertEquals(2, MyApplication.getSwitchMark());
    }

    @Test
    public void heartIconSavesAndRemovesTheFavourite() {
        DetailsActivity details = DetailsTest.details("/detail/201.html", "星际迷航者");
        // The hollow icon shows while nothing is stored for this page.
        assertEquals(R.mipmap.collection, icon(details.collectionIcon));
        details.collectionIcon.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collection_1, icon(details.collectionIcon));
        List<CollectionBean> saved = Operator.findAll(CollectionBean.class);
        assertEquals(1, saved.size());
        // The saved address is the full one, though the details screen was opened with only the
        // path /detail/201.html.
        assertEquals("https://www.meiju.net/new/detail/201.html", saved.get(0).getUrl());
        assertEquals("星际迷航者", saved.get(0).getName());
        assertEquals("http://www.meiju.net/img/201.jpg", saved.get(0).getImg());

        details.collectionIcon.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collection, icon(details.collectionIcon));
        assertEquals(0, Operator.findAll(CollectionBean.class).size());

        // A third click stores the favourite again, and a new details screen for the same page
        // reads it from storage and opens with the filled icon.
        details.collectionIcon.performClick();
        assertEquals(R.mipmap.collection_1, icon(DetailsTest.details("/detail/201.html", "星际迷航者").collectionIcon));
    }

    @Test
    public void favouriteOpensItsDetailsOnlyInItsOwnSource() {
        favourite("星际迷航者", "https://www.meiju.net/new/detail/201.html");
        favourite("流浪星河记", "https://www.mahuaba.com/v/101.html");
        // In the default mode the first favourite reaches its details screen as the bare path,
        // while in mode 1 the second keeps its full address.
        String[] urls = {"/detail/201.html", "https://www.mahuaba.com/v/101.html"};
        String[] refusals = {"日常电影不能在美剧模式观看", "美剧不能在日常电影模式观看"};
        // Round 0 runs in the default mode 2 and round 1 in mode 1; the row whose index matches
        // the round belongs to that mode and opens, and the other row is refused with the toast of
        // the same index.
        for (int source = 0; source < 2; source++) {
            if (source == 1) {
                mode(1);
            }
            CollectionActivity collection = launch(CollectionActivity.class, null);
            // The rows appear only after the main looper has run, so their count is awaited before
            // the order is checked.
            waitUntil(() -> Host.titles(collection.recyclerView).size() == 2);
            assertEquals(Arrays.asList("星际迷航者", "流浪星河记"), Host.titles(collection.recyclerView));
            collection.recyclerView.getChildAt(source).findViewById(R.id.rl_grid).performClick();
            Intent details = shadowOf(collection).getNextStartedActivity();
            assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(urls[source], details.getStringExtra("url"));
            collection.recyclerView.getChildAt(1 - source).findViewById(R.id.rl_grid).performClick();
            // No activity is started for the row of the other source; the toast is the only
            // answer.
            assertNull(shadowOf(collection).getNextStartedActivity());
            assertEquals(refusals[source], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void deleteAndClearEmptyTheCollection() {
        CollectionActivity empty = launch(CollectionActivity.class, null);
        // With no rows stored, the grid shows the empty-state text instead of rows.
        waitUntil(() -> Host.texts(empty.recyclerView).contains("暂无收藏"));

        favourite("星际迷航者", "https://www.meiju.net/new/detail/201.html");
        favourite("暗夜侦探", "https://www.meiju.net/new/detail/202.html");
        CollectionActivity collection = launch(CollectionActivity.class, null);
        waitUntil(() -> Host.titles(collection.recyclerView).size() == 2);
        // Deleting row 0 removes the first favourite from the grid and from storage, leaving the
        // second.
        collection.recyclerView.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> Host.titles(collection.recyclerView).size() == 1);
        assertEquals(Arrays.asList("暗夜侦探"), Host.titles(collection.recyclerView));
        assertEquals("暗夜侦探", Operator.findAll(CollectionBean.class).get(0).getName());
        assertEquals(1, Operator.findAll(CollectionBean.class).size());

        // Clearing removes every stored row and brings the empty-state text back.
        collection.deleteAllView.performClick();
        waitUntil(() -> Host.texts(collection.recyclerView).contains("暂无收藏"));
        assertEquals(0, Operator.findAll(CollectionBean.class).size());
    }
}
