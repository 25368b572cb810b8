/*
 * Shows a three-column grid of video items scraped from one of two listing sites, picked by
 * MyApplication.getSwitchMark(). onCreateView builds the search URL, submits
 * VarietyFirstPageLoader to the app's TaskExecutor and binds a MovieAdapter over items. Loaders
 * fill pendingItems on a worker thread, and VarietyHandler moves that list into the adapter when
 * message 0 arrives. For source 2 a SecondaryRefreshListener is set as the load-more listener.
 * loadNextPage advances currentPage and runs VarietyPageLoader until maxPage, taken from the first
 * source-2 page, is reached. Public fields and static accessors expose the shared state.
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
import quickadapter.QuickAdapter;
import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.home.adapter.MovieAdapter;
import app.home.core.model.VodItem;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.MyGridLayoutManager;

/**
 * 精英/文艺 界面
 */
public class VarietyFragment extends Fragment {

    /**
     * Overwritten by each parse on the loader's thread, so it and elements reflect only the latest
     * page.
     */
    public Document document;  // 存储解析后的HTML文档
    public Elements elements;  // 存储解析后的元素列表
    public RecyclerView recyclerView;  // 显示网格的RecyclerView
    public MovieAdapter adapter;  // 网格适配器
    public MyGridLayoutManager layoutManager;  // 显示网格的GridLayoutManager
    /**
     * Remains 0 until a source-2 page count is parsed, and source 1 never sets it; while it is 0,
     * loadNextPage finds 1 < 0 false and ends loading.
     */
    public int maxPage;  // 页面数
    /**
     * Set once the count has been read, so later parsePage calls skip the "span.num" lookup.
     */
    public boolean maxPageKnown = false;  // 存储是否知道页面数
    /**
     * The page the next request fetches; loadNextPage increments it before VarietyPageLoader
     * builds its URL from it.
     */
    public int currentPage = 1;  // 存储当前页面数
    /**
     * Fetched by VarietyFirstPageLoader; VarietyPageLoader builds its own URL from currentPage.
     */
    public String searchUrl;  // 存储searchUrl
    /**
     * Passed to the MovieAdapter when onCreateView creates it.
     */
    public List<VodItem> items = new ArrayList<>();  // 存储已展示的网格数据
    /**
     * The page loaders add to this list, and VarietyHandler drains it on the UI thread.
     */
    public List<VodItem> pendingItems = new ArrayList<>();  // 存储未展示的网格数据
    /**
     * Created with the fragment; Handler's no-argument constructor binds it to the Looper of the
     * creating thread, where handleMessage runs.
     */
    public Handler handler = new VarietyHandler(this);  // 处理消息
    /**
     * 1 and 2 select the site, the selectors and whether paging is enabled; other values leave
     * searchUrl null and make parsePage add nothing.
     */
    public int sourceType;   // 源类型


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fives, container, false);
        sourceType = MyApplication.getSwitchMark();
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_view_variety);
        // Three columns per row.
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // 根据源类型，设置searchUrl
        switch (sourceType) {
            case 1:
                // On first creation currentPage is 1, so this is the first listing page; the
                // string is not rebuilt when currentPage changes later.
                searchUrl = "https://www.mahuaba.com/search.php?page=" + currentPage + "&searchtype=5&order=hit&tid=3&area=&year=&letter=&yuyan=&state=&money=&ver=&jq=";
                break;
            case 2:
                searchUrl = "https://www.meiju.net/search.php?page=" + currentPage + "&searchtype=5&tid=16";
                break;
        }

        // 初始网页解析加载
        TaskExecutor downloader = MyApplication.getInstance().getDownloader();
        downloader.next().name = "精英/文艺数据";
        EmptyCallback callback = new EmptyCallback();
        downloader.next().callback = callback;
        VarietyFirstPageLoader pageLoader = new VarietyFirstPageLoader(this);
        // The download is started before adapter is assigned below. VarietyHandler reads adapter
        // on its own thread, so if that thread is the UI thread running this method, message 0
        // cannot be handled until this method returns.
        downloader.execute(pageLoader);

        // 初始化网格适配器
        adapter = new MovieAdapter(R.layout.grid_item, items);

        // 绑定适配器到RecyclerView
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);

        // 设置加载更多监听器
        if (sourceType == 2) {
            // Paging is turned on only for source 2, the one source whose parse sets maxPage; the
            // QuickAdapter fields are assigned directly, with loading starting false.
            QuickAdapter baseAdapter = adapter;
            baseAdapter.loadMoreListener = new SecondaryRefreshListener(this);
            baseAdapter.nextLoadEnabled = true;
            baseAdapter.loadMoreEnabled = true;
            baseAdapter.loading = false;
        }
        return view;
    }

    // 加载下一页数据
    public static void loadNextPage(VarietyFragment fragment) {
        // 如果当前页面数小于最大页面数，加载下一页
        if (fragment.currentPage < fragment.maxPage) {

            // Incremented before the loader is built because VarietyPageLoader reads currentPage
            // for its URL. With maxPage 3, calls at pages 1 and 2 fetch pages 2 and 3, and a call
            // at page 3 reaches loadMoreEnd.
            fragment.currentPage++;     // 页面数+1
            // 子线程获取页面数据
            TaskExecutor downloader = MyApplication.getInstance().getDownloader();
            downloader.next().name = "上拉刷新数据";
            EmptyCallback callback = new EmptyCallback();
            downloader.next().callback = callback;
            // VarietyHandler adds the page to the grid once the loader has it.
            VarietyPageLoader pageLoader = new VarietyPageLoader(fragment);
            downloader.execute(pageLoader);
        } else {
            // 如果当前页面数已到最大页面数，表示没有更多的数据可加载了
            fragment.adapter.loadMoreEnd();
        }
    }

    // 解析HTML
    public static void parsePage(VarietyFragment fragment, String html) {
        // Runs on the loader's worker thread and only appends to pendingItems; the adapter sees
        // nothing until VarietyHandler handles message 0.
        switch (fragment.sourceType) {
            case 1:
                // 更新解析后的HTML文档和元素列表
                fragment.document = Jsoup.parse(html);
                // Source 1 leaves maxPage unset.
                fragment.elements = fragment.document.select("body > div.container > div > div > ul.stui-vodlist.clearfix > li");
                // 遍历元素列表中的元素
                for (Element element : fragment.elements) {
                    // 获取封面、标题、链接和备注
                    String cover = element.select("a > mip-img").attr("src").replace("https", "http");
                    // Elements.attr takes the value from the first matched element that has the
                    // attribute, so each li supplies its first link's title and href.
                    String title = element.select("a").attr("title");
                    // The href is appended to a fixed origin instead of being used as it is.
                    String link = "https://www.mahuaba.com" + element.select("a").attr("href");
                    String note = element.select("a > span.pic-text.text-right").text();
                    // 填充item数据
                    VodItem item = new VodItem();
                    item.cover = cover;
                    item.title = title;
                    item.link = link;
                    item.note = note;
                    // 更新未展示的网格数据
                    fragment.pendingItems.add(item);
                }
                break;

            case 2:
                // 更新解析后的HTML文档和元素列表
                fragment.document = Jsoup.parse(html);
                // Each match here is the link element itself, so title, cover and href are read
                // directly from its attributes.
                fragment.elements = fragment.document.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");
                // 获取页面数
                if (!fragment.maxPageKnown) {
                    // Worked example: text "1/8" gives indexOf("1/") = 0, and the substring from
                    // index 2 is "8", so maxPage becomes 8.
                    String pageText = fragment.document.select("span.num").text();
                    pageText = pageText.substring(pageText.indexOf("1/") + 2);
                    // If the remainder is not a plain integer, parseInt throws before any item is
                    // added, and maxPageKnown stays false.
                    fragment.maxPage = Integer.parseInt(pageText);
                    fragment.maxPageKnown = true;
                }
                // 遍历元素列表中的元素
                for (Element element : fragment.elements) {
                    // 获取封面、标题、链接和备注
                    String title = element.attr("title");
                    String cover = element.attr("data-original");
                    cover = cover.replace("https", "http");
                    String note = element.select("span.note.textbg").text();
                    // Kept as given, whereas source 1 prefixes an origin.
                    String link = element.attr("href");
                    // 填充item数据
                    VodItem item = new VodItem();
                    item.cover = cover;
                    item.title = title;
                    item.link = link;
                    item.note = note;
                    // 更新未展示的网格数据
                    fragment.pendingItems.add(item);
                }
                break;
        }
    }

    /**
     * Stores the value and returns it, so a caller can assign and use it in one expression;
     * setElements behaves the same way.
     */
    public static Document setDocument(VarietyFragment fragment, Document document) {
        fragment.document = document;
        return document;
    }

    public static Elements setElements(VarietyFragment fragment, Elements elements) {
        fragment.elements = elements;
        return elements;
    }

    /**
     * These static getters return the public fields directly, with no checks; getPendingItems
     * gives the live list that VarietyHandler drains.
     */
    public static RecyclerView getRecyclerView(VarietyFragment fragment) {
        return fragment.recyclerView;
    }

    public static int getCurrentPage(VarietyFragment fragment) {
        return fragment.currentPage;
    }

    public static Document getDocument(VarietyFragment fragment) {
        return fragment.document;
    }

    public static Elements getElements(VarietyFragment fragment) {
        return fragment.elements;
    }

    public static List<VodItem> getPendingItems(VarietyFragment fragment) {
        return fragment.pendingItems;
    }

    public static String getSearchUrl(VarietyFragment fragment) {
        return fragment.searchUrl;
    }

    public static MovieAdapter getAdapter(VarietyFragment fragment) {
        return fragment.adapter;
    }

}
