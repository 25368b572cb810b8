/*
 * Builds the home tab for the source chosen by getSwitchMark: a banner above a three-column grid.
 * onCreateView picks the list URL by mode, queues HomeFetchTask and HomeLoadTask on the shared
 * downloader, then binds a MovieAdapter over items with a loading view. The tasks call parseHtml
 * off the UI thread to fill pendingItems, and HomeHandler later moves them into items on the UI
 * thread. The static accessors let those helper classes reach the fragment's fields.
 */
package app.anime.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import banner.Banner;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.home.adapter.MovieAdapter;
import app.home.core.model.VodItem;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.MyGridLayoutManager;

/**
 * 首页: the banner on top, filled by HomeFetchTask, and the grid of the current source's list page
 * below, filled by HomeLoadTask.
 */
public class HomeFragment extends Fragment {

    /**
     * Source mark read in onCreateView; only 1 and 2 get a URL and selectors.
     */
    public int mode;
    public Handler handler = new HomeHandler(this);
    /**
     * Last parsed page, replaced by each parseHtml call.
     */
    public Document doc;
    public Elements vodItems;
    /** Banner image links, titles and details links, index-aligned. */
    public List<String> bannerImages = new ArrayList<>();
    public List<String> bannerTitles = new ArrayList<>();
    public List<String> bannerLinks = new ArrayList<>();
    public Banner banner;
    /**
     * The adapter's own list; it changes only when pendingItems are moved in, so parsing never
     * touches what the grid shows.
     */
    public List<VodItem> items = new ArrayList<>();
    /** The parsed grid page, which HomeHandler moves into items on the UI thread. */
    public List<VodItem> pendingItems = new ArrayList<>();
    public MovieAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Stays null when mode is neither 1 nor 2.
     */
    public String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // Read once; parseHtml switches on this same value, so URL and selectors always belong to
        // the same source.
        mode = MyApplication.getSwitchMark();
        banner = (Banner) view.findViewById(R.id.banner);
        banner.setOnItemClickListener(new HomeItemClickListener(this));
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_view_home);
        // Three columns per row.
        recyclerView.setLayoutManager(new MyGridLayoutManager(MyApplication.getInstance(), 3));
        switch (mode) {
            case 1:
                url = "https://www.mahuaba.com/search.php?page=1&searchtype=5&order=hit&tid=1";
                break;
            case 2:
                url = "https://www.meiju.net/search.php?page=1&searchtype=5&tid=1";
                break;
        }

        // Both tasks share one downloader; each gets its name and callback through next() before
        // execute is called.
        TaskExecutor downloader = MyApplication.getInstance().getDownloader();
        downloader.next().name = "首页轮播数据";
        downloader.next().callback = new EmptyCallback();
        downloader.execute(new HomeFetchTask(this));
        downloader.next().name = "首页数据";
        downloader.next().callback = new EmptyCallback();
        downloader.execute(new HomeLoadTask(this));

        // items is still empty here, so the loading view shows until the handler adds the first
        // page.
        adapter = new MovieAdapter(R.layout.grid_item, items);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /** Reads the list page as the sibling tabs of the same source do. */
    public static void parseHtml(HomeFragment fragment, String html) {
        // Each call appends to pendingItems without clearing it; the handler empties it after
        // moving the items.
        fragment.doc = Jsoup.parse(html);
        switch (fragment.mode) {
            case 1:
                // One li card per video; any mode other than 1 or 2 parses nothing but still
                // replaces doc.
                for (Element element : fragment.doc.select("body > div.container > div > div > ul.stui-vodlist.clearfix > li")) {
                    VodItem item = new VodItem();
                    // Every "https" in the src, not only the scheme, becomes "http".
                    item.cover = element.select("a > mip-img").attr("src").replace("https", "http");
                    item.title = element.select("a").attr("title");
                    // The site-relative href gets the source-1 host prefixed.
                    item.link = "https://www.mahuaba.com" + element.select("a").attr("href");
                    item.note = element.select("a > span.pic-text.text-right").text();
                    fragment.pendingItems.add(item);
                }
                break;
            case 2:
                // This selector matches the anchors themselves, so attributes are read straight
                // from each element.
                for (Element element : fragment.doc.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a")) {
                    VodItem item = new VodItem();
                    item.cover = element.attr("data-original").replace("https", "http");
                    item.title = element.attr("title");
                    // The source-2 href is kept as found, with no prefix.
                    item.link = element.attr("href");
                    item.note = element.select("span.note.textbg").text();
                    fragment.pendingItems.add(item);
                }
                break;
        }
    }

    /**
     * Static accessors for the helper classes; the setters return the value they store.
     */
    public static int getMode(HomeFragment fragment) {
        return fragment.mode;
    }

    public static Document setDoc(HomeFragment fragment, Document doc) {
        fragment.doc = doc;
        return doc;
    }

    public static Document getDoc(HomeFragment fragment) {
        return fragment.doc;
    }

    public static Elements setVodItems(HomeFragment fragment, Elements vodItems) {
        fragment.vodItems = vodItems;
        return vodItems;
    }

    public static Elements getVodItems(HomeFragment fragment) {
        return fragment.vodItems;
    }

    /**
     * The banner lists come back as raw List, so callers get Object elements.
     */
    public static List getBannerImages(HomeFragment fragment) {
        return fragment.bannerImages;
    }

    public static List getBannerTitles(HomeFragment fragment) {
        return fragment.bannerTitles;
    }

    public static List getBannerLinks(HomeFragment fragment) {
        return fragment.bannerLinks;
    }

    public static Banner getBanner(HomeFragment fragment) {
        return fragment.banner;
    }

    public static MovieAdapter getAdapter(HomeFragment fragment) {
        return fragment.adapter;
    }

    public static RecyclerView getRecyclerView(HomeFragment fragment) {
        return fragment.recyclerView;
    }

    public static String getUrl(HomeFragment fragment) {
        return fragment.url;
    }
}
