/*
 * Shows a three-column grid of video items scraped from one of two listing sites, chosen by
 * MyApplication.getSwitchMark(). onCreateView builds the search URL, submits ScifiFirstPageLoader
 * to the app's TaskExecutor and binds a MovieAdapter over items. Loaders fill pendingItems on a
 * worker thread, and ScifiHandler empties that list into the adapter on message 0. For source 2
 * the adapter's load-more listener is a PagedRefreshListener. loadNextPage advances currentPage
 * and runs ScifiPageLoader until maxPage, read from the first source-2 page, is reached. Public
 * fields and static accessors expose this shared state.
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
 * 科幻/动作 界面
 */
public class ScifiFragment extends Fragment {

    /**
     * Replaced by every parse on the loader's thread, so it and elements hold only the most recent
     * page.
     */
    public Document document;  // 存储解析后的HTML文档
    public Elements elements;  // 存储解析后的元素列表
    public RecyclerView recyclerView;  // 显示网格的RecyclerView
    public MovieAdapter adapter;  // 网格项目适配器
    public MyGridLayoutManager layoutManager;  // 显示网格的GridLayoutManager
    /**
     * Stays 0 until a source-2 page count is parsed, and source 1 never changes it; while it is 0,
     * loadNextPage sees 1 < 0 as false and ends loading.
     */
    public int maxPage;  // 页面数
    /**
     * Set once the count is read, so later parsePage calls skip the "span.num" lookup.
     */
    public boolean maxPageKnown = false;  // 存储是否知道页面数
    /**
     * The page the next request asks for; loadNextPage raises it before ScifiPageLoader builds its
     * URL from it.
     */
    public int currentPage = 1;  // 存储当前页面数
    /**
     * Fetched by ScifiFirstPageLoader; ScifiPageLoader builds its own URL from currentPage
     * instead.
     */
    public String searchUrl;  // 存储searchUrl
    /**
     * Given to the MovieAdapter when onCreateView creates it.
     */
    public List<VodItem> items = new ArrayList<>();  // 存储已展示的网格数据
    /**
     * Filled by the page loaders and emptied into the adapter by ScifiHandler on the UI thread.
     */
    public List<VodItem> pendingItems = new ArrayList<>();  // 存储未展示的网格数据
    /**
     * Created with the fragment; Handler's no-argument constructor binds it to the Looper of the
     * creating thread, where handleMessage then runs.
     */
    public Handler handler = new ScifiHandler(this);  // 处理消息
    /**
     * 1 and 2 pick the site, the selectors and whether paging is on; any other value leaves
     * searchUrl null and makes parsePage add nothing.
     */
    public int sourceType;   // 源类型

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        sourceType = MyApplication.getSwitchMark();
        recyclerView = (RecyclerView) view.findViewById(R.id.recy_view_moive);
        // Three columns per row.
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // 根据源类型，设置searchUrl
        switch (sourceType) {
            case 1:
                // currentPage is 1 on first creation, so this is the first listing page; the
                // string is not rebuilt when currentPage later changes.
                searchUrl = "https://www.mahuaba.com/search.php?page=" + currentPage + "&searchtype=5&order=hit&tid=5&area=&letter=&yuyan=&state=&money=&ver=&jq=";
                break;
            case 2:
                searchUrl = "https://www.meiju.net/search.php?page=" + currentPage + "&searchtype=5&tid=13";
                break;
        }

        // 初始网页解析加载
        TaskExecutor downloader = MyApplication.getInstance().getDownloader();
        downloader.next().name = "科幻/动作数据";
        EmptyCallback callback = new EmptyCallback();
        downloader.next().callback = callback;
        ScifiFirstPageLoader pageLoader = new ScifiFirstPageLoader(this);
        // The download starts before adapter is assigned below. ScifiHandler reads adapter on its
        // own thread, so when that thread is the UI thread running this method, message 0 cannot
        // be handled until this method has returned.
        downloader.execute(pageLoader);

        // 初始化网格适配器
        adapter = new MovieAdapter(R.layout.grid_item, items);

        // 绑定适配器到RecyclerView
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);

        // 设置加载更多监听器
        if (sourceType == 2) {
            // Paging is enabled only for source 2, the one source whose parse sets maxPage; the
            // QuickAdapter fields are written directly, with loading starting false.
            QuickAdapter baseAdapter = adapter;
            baseAdapter.loadMoreListener = new PagedRefreshListener(this);
            baseAdapter.nextLoadEnabled = true;
            baseAdapter.loadMoreEnabled = true;
            baseAdapter.loading = false;
        }
        return view;
    }

    // 加载下一页数据
    public static void loadNextPage(ScifiFragment fragment) {
        // 如果当前页面数小于最大页面数，加载下一页
        if (fragment.currentPage < fragment.maxPage) {

            // Raised before the loader is built because ScifiPageLoader reads currentPage for its
            // URL. With maxPage 3, calls at pages 1 and 2 fetch pages 2 and 3, and a call at page
            // 3 reaches loadMoreEnd.
            fragment.currentPage++;     // 页面数+1
            // 子线程获取页面数据
            TaskExecutor downloader = MyApplication.getInstance().getDownloader();
            downloader.next().name = "上拉刷新数据";
            EmptyCallback callback = new EmptyCallback();
            downloader.next().callback = callback;
            // ScifiHandler adds the page to the grid once the loader has it.
            ScifiPageLoader pageLoader = new ScifiPageLoader(fragment);
            downloader.execute(pageLoader);
        } else {
            // 如果当前页面数已到最大页面数，表示没有更多的数据可加载了
            fragment.adapter.loadMoreEnd();
        }
    }

    // 解析HTML
    public static void parsePage(ScifiFragment fragment, String html) {
        // Runs on the loader's worker thread and only appends to pendingItems; nothing reaches the
        // adapter until ScifiHandler handles message 0.
        switch (fragment.sourceType) {
            case 1:
                // 更新解析后的HTML文档和元素列表
                fragment.document = Jsoup.parse(html);
                // Source 1 never sets maxPage.
                fragment.elements = fragment.document.select("body > div.container > div > div > ul.stui-vodlist.clearfix > li");
                // 遍历元素列表中的元素
                for (Element element : fragment.elements) {
                    // 获取封面、标题、链接和备注
                    String cover = element.select("a > mip-img").attr("src").replace("https", "http");
                    // Elements.attr returns the value from the first matched element that has the
                    // attribute, so each li supplies its first link's title and href.
                    String title = element.select("a").attr("title");
                    // The href is appended to a fixed origin rather than used as it is.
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
                // Here each match is the link element itself, so the title, cover and href
                // attributes are read straight from it.
                fragment.elements = fragment.document.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");
                // 获取页面数
                if (!fragment.maxPageKnown) {
                    // Worked example: text "1/12" gives indexOf("1/") = 0, and the substring from
                    // index 2 is "12", so maxPage becomes 12.
                    String pageText = fragment.document.select("span.num").text();
                    pageText = pageText.substring(pageText.indexOf("1/") + 2);
                    // If the rest is not a plain integer, parseInt throws before any item is added
                    // and maxPageKnown stays false.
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
                    // Used as given, unlike source 1, which prefixes an origin.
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
     * setElements works the same way.
     */
    public static Document setDocument(ScifiFragment fragment, Document document) {
        fragment.document = document;
        return document;
    }

    public static Elements setElements(ScifiFragment fragment, Elements elements) {
        fragment.elements = elements;
        return elements;
    }

    /**
     * These static getters return the public fields directly, with no checks; getPendingItems
     * gives the live list that the handler drains.
     */
    public static RecyclerView getRecyclerView(ScifiFragment fragment) {
        return fragment.recyclerView;
    }

    public static int getCurrentPage(ScifiFragment fragment) {
        return fragment.currentPage;
    }

    public static Document getDocument(ScifiFragment fragment) {
        return fragment.document;
    }

    public static Elements getElements(ScifiFragment fragment) {
        return fragment.elements;
    }

    public static List<VodItem> getPendingItems(ScifiFragment fragment) {
        return fragment.pendingItems;
    }

    public static String getSearchUrl(ScifiFragment fragment) {
        return fragment.searchUrl;
    }

    public static MovieAdapter getAdapter(ScifiFragment fragment) {
        return fragment.adapter;
    }

}
