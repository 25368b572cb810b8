/*
 * Drives the search screen in both modes. open launches a home screen, clicks its search button
 * and launches the screen that click started; search types a keyword and waits for an exact list
 * of titles. Because mode(1) closes every screen, the tests reopen search after switching.
 */
package top.caldevex.jumao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.home.core.model.VodItem;
import top.caldevex.jumao.View.SearchActivity;

/** The search screen, opened from the home screen's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends Host {

    static SearchActivity open() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        main.searchButton.performClick();
        // launchNext takes the intent the click queued, so the click must come first.
        return launchNext(main);
    }

    static void search(SearchActivity search, String keyword, String... results) {
        search.searchInput.setText(keyword);
        search.searchButton.performClick();
        // Waits for exactly these titles in this order, so rows left from a previous search keep
        // it waiting until they are replaced.
        waitUntil(() -> Host.titles(search.recyclerView).equals(Arrays.asList(results)));
    }

    @Test
    public void keywordSearchShowsMatchesAndASecondSearchReplacesThem() throws Exception {
        SearchActivity search = open();
        search(search, "小", "小熊历险记", "迷雾小镇");
        search(search, "暗夜", "暗夜侦探");

        mode(1);
        search = open();
        search(search, "海港", "海港旧事");
        search(search, "南方", "南方小镇");
    }

    @Test
    public void sourceOneSearchLoadsItsNextPagesUntilTheLast() throws Exception {
        mode(1);
        SearchActivity search = open();
        search(search, "记", "流浪星河记", "长安夜行记", "青梅竹马记");
        // Each round scrolls to the last item, which lets the list ask for the next page, until
        // the end-of-data text is laid out.
        waitUntil(() -> {
            search.recyclerView.scrollToPosition(search.adapter.getItemCount() - 1);
            return Host.texts(search.recyclerView).contains("没有更多数据了");
        });
        List<String> titles = new ArrayList<>();
        // adapter.data keeps the items of every page loaded, including those scrolled out of view,
        // which the grid's children would miss.
        for (Object item : search.adapter.data) {
            titles.add(((VodItem) item).title);
        }
        assertEquals(Arrays.asList("流浪星河记", "长安夜行记", "青梅竹马记", "月下寻踪记"), titles);
        assertEquals(2, search.pageCount);
    }

    @Test
    public void emptyBoxStartsNothingAndNoMatchShowsTheNoResultView() throws Exception {
        SearchActivity search = open();
        search.searchButton.performClick();
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());
        // An empty box starts no request: the url stays null and the list stays empty.
        assertNull(search.url);
        assertEquals(0, search.adapter.getItemCount());

        // Round 2 uses the default mode on the screen already open; round 1 switches to mode 1 and
        // opens a fresh screen.
        for (int source = 2; source >= 1; source--) {
            if (source == 1) {
                mode(1);
                search = open();
            }
            // A final copy, since the lambda below may only capture effectively final locals.
            SearchActivity screen = search;
            screen.searchInput.setText("不存在");
            // The keyboard's search action starts the search just as the button does.
            screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitUntil(() -> Host.texts(screen.recyclerView).contains(screen.getString(R.string.search_empty)));
        }
        search.backButton.performClick();
        assertTrue(search.isFinishing());
    }
}
