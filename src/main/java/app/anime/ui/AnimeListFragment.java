/*
 * Shows a three-column grid of video entries scraped from one of two HTML sources, chosen by
 * MyApplication.getSwitchMark(). onCreateView builds the search URL for the current page, queues a
 * FetchSearchTask on the shared downloader executor, and then installs a MovieAdapter over
 * itemList. Background tasks call parseList, which collects entries from the HTML into
 * pendingItems and posts to handler so the grid can take them. For source 2 only, the adapter's
 * load-more hook calls loadNextPage, which raises page until it reaches maxPage and queues a
 * TvPageLoader for each new page. The static accessors let those helper classes read and set the
 * fragment's fields.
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

public class AnimeListFragment extends Fragment {

    /**
     * Built once in onCreateView from page; if source matches neither case, it keeps its earlier
     * value, which is null on first creation.
     */
    public String searchUrl;

    /**
     * Selects the URL, the CSS selectors in parseList and whether load-more is enabled; any other
     * value matches no case in parseList, so nothing is added.
     */
    public int source;

    /**
     * One-based page number; loadNextPage raises it by one per call and never past maxPage.
     */
    public int page = 1;

    /**
     * Background tasks post to it once parsed entries are ready in pendingItems.
     */
    public Handler handler = new AnimeListPageHandler(this);

    public List<VodItem> itemList = new ArrayList<>();

    /**
     * Filled by parseList on the task's thread; holds entries not yet shown in the grid.
     */
    public List<VodItem> pendingItems = new ArrayList<>();

    public MyGridLayoutManager layoutManager;

    public MovieAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * Holds the last parsed page and the elements matched on it; each parseList call replaces
     * both.
     */
    public Document document;

    public Elements items;

    /**
     * Set only by the source 2 branch of parseList; for source 1 it stays 0, so loadNextPage at
     * page 1 takes the else branch.
     */
    public int maxPage;

    /**
     * Makes maxPage come from the first parsed page only.
     */
    public boolean pageCounted = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four, container, false);
        // Read again each time the view is created.
        source = MyApplication.getSwitchMark();
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_view_anime);
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(), 3);
        recyclerView.setLayoutManager(layoutManager);

        switch (source) {
            case 1:
                searchUrl = "https://www.mahuaba.com/search.php?page=" + page + "&searchtype=5&order=hit&tid=4&area=&year=&letter=&yuyan=&state=&money=&ver=&jq=";
                break;
            case 2:
                searchUrl = "https://www.meiju.net/search.php?page=" + page + "&searchtype=5&tid=15";
        }
        TaskExecutor executor = MyApplication.getInstance().getDownloader();
        executor.next().name = "喜剧/青春数据";
        executor.next().callback = new EmptyCallback();
        // The task is queued before adapter is assigned below. AnimeListPageHandler reads adapter when
        // it handles message 0.
        executor.execute(new FetchSearchTask(this));

        adapter = new MovieAdapter(R.layout.grid_item, itemList);
        // The loading view shows while itemList is empty and is placed in the RecyclerView's
        // parent.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        // 只有数据源2才设置加载更多
        if (source == 2) {
            // The source 2 branch of parseList is also the only one that sets maxPage, which
            // loadNextPage compares page against.
            adapter.loadMoreListener = new AnimeListLoadMoreListener(this);
            adapter.nextLoadEnabled = true;
            adapter.loadMoreEnabled = true;
            adapter.loading = false;
        }

        return view;
    }

    /**
     * Called on load-more. With maxPage 3, calls made at page 1 and 2 advance page to 2 and 3. The
     * next call takes the else branch and page stays put.
     */
    public static void loadNextPage(AnimeListFragment f) {
        if (f.page < f.maxPage) {
            f.page++;
            TaskExecutor executor = MyApplication.getInstance().getDownloader();
            executor.next().name = "上拉刷新数据";
            executor.next().callback = new EmptyCallback();
            // AnimeListPageHandler appends the page to the grid once the loader has it.
            executor.execute(new TvPageLoader(f));
        } else {
            // Tells the adapter there are no more pages to load.
            f.adapter.loadMoreEnd();
        }
    }

    /**
     * Only appends to pendingItems, which AnimeListPageHandler moves into itemList on the UI thread, so
     * parsing the same page twice duplicates entries. Any exception propagates to the calling task.
     */
    public static void parseList(AnimeListFragment f, String html) {
        switch (f.source) {
            case 1:
                f.document = Jsoup.parse(html);
                // Each matched list item is one entry; cover, title, link and note are read from
                // its children.
                f.items = f.document.select("body > div.container > div > div > ul.stui-vodlist.clearfix > li");
                for (Element item : f.items) {
                    // replace changes every "https" in the cover link, not just the scheme.
                    String cover = item.select("a > mip-img").attr("src").replace("https", "http");
                    String title = item.select("a").attr("title");
                    // The href is relative, so the site root is prefixed.
                    String url = "https://www.mahuaba.com" + item.select("a").attr("href");
                    String note = item.select("a > span.pic-text.text-right").text();
                    VodItem vodItem = new VodItem();
                    vodItem.cover = cover;
                    vodItem.title = title;
                    vodItem.link = url;
                    vodItem.note = note;
                    f.pendingItems.add(vodItem);
                }
                break;
            case 2:
                f.document = Jsoup.parse(html);
                // This selector matches the anchors themselves, so title, href and data-original
                // are read straight from each element, and href is used as it stands.
                f.items = f.document.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");
                // 从页码文字中得到总页数
                if (! f.pageCounted) {
                    String num = f.document.select("span.num").text();
                    // Takes the text after the first "1/": a counter reading 1/12 gives indexOf 0,
                    // substring(2) is "12", so maxPage becomes 12. Text that leaves non-digits
                    // there makes parseInt throw, and the exception reaches the calling task.
                    f.maxPage = Integer.parseInt(num.substring(num.indexOf("1/") + 2));
                    // Set only after parseInt succeeds, so a throw leaves it false and the next
                    // parse tries again.
                    f.pageCounted = true;
                }
                for (Element item: f.items) {
                    String title = item.attr("title");
                    String original = item.attr("data-original");
                    String cover = original.replace("https", "http");
                    String note = item.select("span.note.textbg").text();
                    String url = item.attr("href");
                    VodItem vodItem = new VodItem();
                    vodItem.cover = cover;
                    vodItem.title = title;
                    vodItem.link = url;
                    vodItem.note = note;
                    f.pendingItems.add(vodItem);
                }
                break;
        }
    }

    /**
     * Static accessors for helper classes such as FetchSearchTask; the setters return the value
     * they assign.
     */
    public static Document setDocument(AnimeListFragment f, Document doc) {
        return f.document = doc;
    }

    public static Elements setItems(AnimeListFragment f, Elements items) {
        return f.items = items;
    }

    public static RecyclerView getRecyclerView(AnimeListFragment f) {
        return f.recyclerView;
    }

    public static int getPage(AnimeListFragment f) {
        return f.page;
    }

    public static Document getDocument(AnimeListFragment f) {
        return f.document;
    }

    public static Elements getItems(AnimeListFragment f) {
        return f.items;
    }

    public static List getPendingItems(AnimeListFragment f) {
        return f.pendingItems;
    }

    public static String getSearchUrl(AnimeListFragment f) { return f.searchUrl; }

    public static MovieAdapter getAdapter(AnimeListFragment f) { return f.adapter; }
}
