/*
 * Checks the main screen's tab pager under both stored modes (the default mode and Host.mode(1)):
 * the tab texts and fragment classes, each category grid's first page and cover, paging through a
 * tab to its last page, and the details intent opened by a grid item or the banner. Every test
 * launches a fresh MainActivity and reaches a tab through select, which blocks until that tab's
 * fragment view is the one attached to the pager. grid digs the RecyclerView out of that view.
 * shown reads the titles laid out on screen, while data reads every title held by the adapter,
 * including rows scrolled out of view.
 */
package top.caldevex.jumao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import banner.Banner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import quickadapter.QuickAdapter;

import app.anime.ui.AnimeListFragment;
import app.anime.ui.CartoonListFragment;
import app.anime.ui.HomeFragment;
import app.anime.ui.ScifiFragment;
import app.anime.ui.SuspenseFragment;
import app.anime.ui.VarietyFragment;
import app.anime.ui.VideoListFragment;
import app.home.core.model.VodItem;
import top.caldevex.jumao.View.DetailsActivity;

/** The home screen's tabs: the tab strip, each tab's grid, paging and opening an item. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends Host {

    /** Selects a tab and waits for its fragment's view to stand in the pager. */
    static Fragment select(MainActivity main, int position) {
        // Passing false jumps straight to the page without a scroll animation, so no half-scrolled
        // state has to be waited out.
        main.viewPager.setCurrentItem(position, false);
        // All four conditions are needed. Right after setCurrentItem, curPrimary can still be the
        // previous tab's fragment, or a fragment whose view is not yet attached to this pager.
        Host.waitUntil(() -> main.pagerAdapter.curPrimary != null && main.pagerAdapter.curPrimary.getView() != null
                && main.pagerAdapter.curPrimary.getView().getParent() == main.viewPager
                && main.viewPager.getCurrentItem() == position);
        return main.pagerAdapter.curPrimary;
    }

    /**
     * Depth-first search for the first RecyclerView in a view tree, the view itself included. It
     * gives null for a null view or for a tree without a list.
     */
    static RecyclerView grid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView grid = grid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    /**
     * Blocks until Host.titles reports at least one title, so on a grid that stays empty it waits
     * until Host.waitUntil gives up. It then reads the titles again instead of reusing the polled
     * list.
     */
    static List<String> shown(RecyclerView grid) {
        Host.waitUntil(() -> !Host.titles(grid).isEmpty());
        return Host.titles(grid);
    }

    /**
     * Reads the adapter's data, not the laid-out views, so rows scrolled out of view count too.
     * Every element must be a VodItem, or the cast throws.
     */
    static List<String> data(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((QuickAdapter) grid.getAdapter()).data) {
            titles.add(((VodItem) item).title);
        }
        return titles;
    }

    /**
     * The default launch gives seven tabs and Host.mode(1) gives five. In both modes tab i maps to
     * entry i of the same class list, so tab 1 is ScifiFragment either way.
     */
    @Test
    public void tabStripFollowsTheStoredMode() {
        MainActivity main = Host.launch(MainActivity.class, null);
        List<Class<?>> source2 = Arrays.asList(HomeFragment.class, ScifiFragment.class, SuspenseFragment.class,
                AnimeListFragment.class, VarietyFragment.class, CartoonListFragment.class, VideoListFragment.class);
        String[] titles2 = {"首页", "科幻/动作", "悬疑/烧脑", "喜剧/青春", "精英/文艺", "动漫/卡通", "人气/排行"};
        assertEquals(titles2.length, main.tabLayout.getTabCount());
        // Walking down from the last tab makes the first switch jump from tab 0 straight to tab 6
        // instead of to a neighbour.
        for (int i = titles2.length - 1; i >= 0; i--) {
            assertEquals(titles2[i], main.tabLayout.getTabAt(i).getText());
            // The tab is selected in the strip and the pager is then moved too; select waits for
            // the pager to report position i and a matching fragment.
            main.tabLayout.getTabAt(i).select();
            assertSame(source2.get(i), select(main, i).getClass());
        }

        // A new MainActivity is launched after Host.mode(1) so that its strip is built in that
        // mode.
        Host.mode(1);
        main = Host.launch(MainActivity.class, null);
        String[] titles1 = {"首页", "电影", "电视剧", "动漫", "综艺"};
        assertEquals(titles1.length, main.tabLayout.getTabCount());
        for (int i = 0; i < titles1.length; i++) {
            assertEquals(titles1[i], main.tabLayout.getTabAt(i).getText());
            assertSame(source2.get(i), select(main, i).getClass());
        }
    }

    @Test
    public void categoryTabsShowTheirFirstPage() {
        // Row 0 is empty because the home tab has no plain category grid and the loop starts at
        // tab 1. Row i holds the first titles tab i must show in that mode.
        String[][] source2 = {{}, {"星际迷航者", "暗夜侦探", "最后的王国"}, {"暗夜侦探", "时间裂缝", "律政精英"},
                {"纽约笑料", "小熊历险记", "校园青春季"}, {"纽约笑料", "最后的王国", "律政精英"},
                {"小熊历险记", "时间裂缝", "校园青春季"}, {"星际迷航者", "暗夜侦探", "纽约笑料"}};
        String[][] source1 = {{}, {"流浪星河记", "深海追踪", "雪原猎手"}, {"长安夜行记", "深海追踪", "月下寻踪记"},
                {"山城笑传", "青梅竹马记", "月下寻踪记"}, {"海港旧事", "南方小镇"}};
        for (String[][] pages : Arrays.asList(source2, source1)) {
            // Comparing references is enough here, because pages is one of the two arrays itself.
            if (pages == source1) {
                Host.mode(1);
            }
            MainActivity main = Host.launch(MainActivity.class, null);
            for (int i = 1; i < pages.length; i++) {
                RecyclerView grid = grid(select(main, i).getView());
                assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
                List<String> shown = shown(grid);
                // Only the first pages[i].length titles are compared, so any further titles shown
                // do not fail the test.
                assertEquals(Arrays.asList(pages[i]), shown.subList(0, pages[i].length));
                View first = grid.getChildAt(0);
                // The cover image arrives later than the rows, so the code waits for a drawable
                // before it reads the episode text of the same item.
                Host.waitUntil(() -> ((ImageView) first.findViewById(R.id.iv_grid)).getDrawable() != null);
                assertFalse(Host.texts(first.findViewById(R.id.tv_episode)).trim().isEmpty());
            }
        }
    }

    /** The page a paged tab asked for last. */
    static int page(Fragment tab) {
        // The fragments name their page counter either currentPage or page. Any tab that is none
        // of the first five is cast to CartoonListFragment, so passing the home tab throws
        // ClassCastException.
        return tab instanceof ScifiFragment ? ((ScifiFragment) tab).currentPage
                : tab instanceof VarietyFragment ? ((VarietyFragment) tab).currentPage
                : tab instanceof VideoListFragment ? ((VideoListFragment) tab).currentPage
                : tab instanceof SuspenseFragment ? ((SuspenseFragment) tab).page
                : tab instanceof AnimeListFragment ? ((AnimeListFragment) tab).page : ((CartoonListFragment) tab).page;
    }

    @Test
    public void pagedTabsLoadTheNextPageUntilTheLast() {
        // The full list of each tab, at three entries a page. Five titles means pages of 3 and 2,
        // four titles means pages of 3 and 1.
        String[][] all = {{}, {"星际迷航者", "暗夜侦探", "最后的王国", "时间裂缝", "机器人总动员"},
                {"暗夜侦探", "时间裂缝", "律政精英", "迷雾小镇"}, {"纽约笑料", "小熊历险记", "校园青春季", "机器人总动员"},
                {"纽约笑料", "最后的王国", "律政精英", "校园青春季", "迷雾小镇"},
                {"小熊历险记", "时间裂缝", "校园青春季", "机器人总动员"},
                {"星际迷航者", "暗夜侦探", "纽约笑料", "最后的王国", "律政精英"}};
        MainActivity main = Host.launch(MainActivity.class, null);
        for (int i = 1; i < all.length; i++) {
            Fragment tab = select(main, i);
            RecyclerView grid = grid(tab.getView());
            QuickAdapter adapter = (QuickAdapter) grid.getAdapter();
            List<String> pages = Arrays.asList(all[i]);
            List<String> lagging = new ArrayList<>();
            // each load that ends (three entries a page) holds every page up to the one asked for
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Example: on tab 1 after page 2 was asked for, due is the first min(3*2, 5) =
                    // 5 titles, the whole list.
                    List<String> due = pages.subList(0, Math.min(3 * page(tab), pages.size()));
                    // Checks only between loads. While loading, the counter is already ahead of
                    // the data, and after loadMoreEnd nextLoadEnabled is false, so the match is
                    // not checked in either case.
                    if (adapter.nextLoadEnabled && !adapter.loading && !data(grid).equals(due)) {
                        lagging.add(page(tab) + ": " + data(grid));
                    }
                }
            });
            // The scrolling below needs the first page in place: on an empty list the adapter
            // shows no load-more row.
            shown(grid);
            Host.waitUntil(() -> {
                // Each poll scrolls to the last adapter position, which is the load-more row.
                // Binding that row asks for the next page, and polling stops once the row says
                // there is no more data.
                grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
                return Host.texts(grid).contains("没有更多数据了");
            });
            assertEquals(Arrays.asList(all[i]), data(grid));
            // Any entry means that, after a finished load, the adapter data did not match the
            // pages asked for.
            assertEquals(new ArrayList<String>(), lagging);
        }
    }

    @Test
    public void tappingAGridItemOpensItsDetails() {
        MainActivity main = Host.launch(MainActivity.class, null);
        RecyclerView grid = grid(select(main, 1).getView());
        shown(grid);
        // Child 1 of tab 1's grid is the second title of the default mode's first page, 暗夜侦探, as
        // categoryTabsShowTheirFirstPage checks. rl_grid is the clickable part of the row.
        grid.getChildAt(1).findViewById(R.id.rl_grid).performClick();
        // getNextStartedActivity gives null when nothing was started, and the getComponent call
        // below then throws.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("/detail/202.html", details.getStringExtra("url"));
        assertEquals("暗夜侦探", details.getStringExtra("name"));
        assertEquals("全8集", details.getStringExtra("sharpnes"));
    }

    @Test
    public void homeTabShowsBannerGridAndFooter() {
        String[][] banners = {{"星际迷航者", "暗夜侦探", "律政精英"}, {"流浪星河记", "长安夜行记", "山城笑传"}};
        String[][] grids = {{"星际迷航者", "小熊历险记"}, {"流浪星河记", "长安夜行记", "山城笑传"}};
        for (int source = 0; source < 2; source++) {
            if (source == 1) {
                Host.mode(1);
            }
            MainActivity main = Host.launch(MainActivity.class, null);
            HomeFragment home = (HomeFragment) select(main, 0);
            // The banner links and the footer arrive separately, so the test waits for both before
            // asserting on either.
            Host.waitUntil(() -> home.adapter.footerLayout != null && !HomeFragment.getBannerLinks(home).isEmpty());
            assertEquals(Arrays.asList(banners[source]), HomeFragment.getBannerTitles(home));
            Banner banner = HomeFragment.getBanner(home);
            // Child 0 of the Banner is the ImageView its constructor adds first, so a drawable
            // there means the first image has loaded.
            Host.waitUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
            assertTrue(Host.texts(banner).contains(banners[source][0]));
            assertEquals(Arrays.asList(grids[source]), shown(home.recyclerView));
            // The footer row is only in the list once footerLayout has a child, so its text shows
            // that the footer was attached.
            assertTrue(Host.texts(home.recyclerView).contains(main.getString(R.string.home_footer)));
        }
    }

    @Test
    public void tappingTheBannerOpensThatEntry() {
        MainActivity main = Host.launch(MainActivity.class, null);
        HomeFragment home = (HomeFragment) select(main, 0);
        Host.waitUntil(() -> !HomeFragment.getBannerLinks(home).isEmpty());
        // A click on the Banner view reports its current position, which start sets to 0, so the
        // first banner entry opens.
        HomeFragment.getBanner(home).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertNotNull(details);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("/detail/201.html", details.getStringExtra("url"));
        assertEquals("星际迷航者", details.getStringExtra("name"));
    }
}
