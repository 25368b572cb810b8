/*
 * Searches one of two video sites for a keyword and shows the matches as VodItems in a
 * three-column grid. onClick resets the paging state and calls search, which builds the search url
 * for the current sourceType and queues SearchFetchTask. parseHtml turns a fetched page into
 * VodItems in pendingItems and reads the page count, or posts an empty-result view.
 * addPendingItems hands each batch to the adapter, and loadMore queues SearchParseTask for the
 * next page while page is below pageCount. The task and listener classes share this state through
 * the static accessors.
 */
package top.caldevex.jumao.View;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import quickadapter.QuickAdapter;
import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.anime.ui.ReloadCallback;
import app.anime.ui.SearchEditorListener;
import app.anime.ui.SearchFetchTask;
import app.anime.ui.SearchParseTask;
import app.anime.ui.ShowNullDataListTask;
import app.anime.ui.ShowNullDataViewTask;
import app.home.adapter.MovieAdapter;
import app.home.core.model.VodItem;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.MyGridLayoutManager;
import top.caldevex.jumao.Util.Utils;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText searchInput;
    public ImageView searchButton;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public String keyword;//搜索关键字
    public MyGridLayoutManager layoutManager;
    public MovieAdapter adapter;

    public String url;

    /**
     * Starts at 1, and each new search sets it back to 1. loadMore raises it by one before queuing
     * the next page.
     */
    public int page = 1;//页码，默认1
    public List<VodItem> items = new ArrayList<>();
    /**
     * Parsed results. addPendingItems moves them into the adapter on the UI thread and then clears
     * the list.
     */
    public List<VodItem> pendingItems = new ArrayList<>();

    //爬取的数据存储到document中，源码文档
    public Document document;
    //存放符合要求的链接等即视频栏的所有视频数据信息
    public Elements results;

    /**
     * While false, the next case-1 parse reads the pager. Once set, later pages of the same
     * keyword skip that step.
     */
    public boolean pageCountLoaded;//判断页码是否加载完毕
    /**
     * Stays 0 until parseHtml reads it. With 0, loadMore's check 1 < 0 fails and no further page
     * is requested.
     */
    public int pageCount;//页码总数
    //爬取来源标记，取值1或2，分别对应两个视频网站
    public int sourceType;
    //进行通过关键字进行视频搜索
    public final void search() {
        switch (sourceType) {
            case 1:
                // Uri.encode percent-escapes the keyword, so "hello world" becomes
                // "hello%20world". For source 1 the keyword is a query parameter, and for source 2
                // it is part of the path.
                url = "https://www.mahuaba.com/search.php?searchword=" + Uri.encode(keyword);
                break;
            case 2:

                url = "https://www.meiju.net/new/video/search/" + Uri.encode(keyword) +".html";
                // For any other sourceType, url keeps its previous value and the task is still
                // queued.
                break;
        }
        //交给线程池执行
        TaskExecutor task = MyApplication.getInstance().getDownloader();
        task.next().name = "搜索数据";
        EmptyCallback callback = new EmptyCallback();
        task.next().callback = callback;
        task.execute(new SearchFetchTask(this));


    }

    //上拉加载下一页
    public static void loadMore(final SearchActivity activity) {
        // Example: with page 1 and pageCount 12, page becomes 2 and SearchParseTask is queued. At
        // page 12, loadMoreEnd is called instead.
        if (activity.page < activity.pageCount) {
            activity.page++;
            TaskExecutor task = MyApplication.getInstance().getDownloader();
            task.next().name = "上拉刷新数据";
            EmptyCallback callback = new EmptyCallback();
            task.next().callback = callback;
            task.execute(new SearchParseTask(activity));
        } else {
            activity.adapter.loadMoreEnd();
        }
    }

    // 把解析好的结果加入网格，在主线程调用
    public static void addPendingItems(SearchActivity activity) {
        // parseHtml only fills pendingItems and never calls the adapter, so this is the one place
        // shown here where parsed results reach the grid.
        activity.adapter.addData(activity.pendingItems);//adapter添加数据
        activity.pendingItems.clear();//已绑定的就移除
        activity.adapter.loadMoreComplete();
    }

    // 解析页面数据
    public static void parseHtml(SearchActivity activity, String html) {
        switch (activity.sourceType) {
            case 1:
                activity.document = Jsoup.parse(html);
                activity.results = activity.document.select("body > div.container > div > div > ul.stui-vodlist.clearfix > li");//获取所有结果的合集

                // The pager is read only on the first parse of a search, and pageCount then stays
                // fixed for that keyword.
                if (!activity.pageCountLoaded) {//在没有加载页码
                    //解析最大页码
                    String s = activity.document.select("body > div.container > div > div > ul.stui-page.text-center.clearfix > li.active.visible-xs > span").text();
                    try {
                        // Takes everything after the first "1/". For example, pager text "1/12"
                        // gives "12".
                        s = s.substring(s.indexOf("1/") + 2);
                        Log.e("------------------", s);
                        activity.pageCount = Integer.parseInt(s);
                    } catch (Exception e) {
                        // No pager, as with no matches or a single page: there is one page.
                        activity.pageCount = 1;
                    }
                    activity.pageCountLoaded = true;//当前页码读取完毕
                }
                String value = activity.document.select("body > div.container > div > div > ul.stui-vodlist.clearfix").text();
                //判断值是否返回有错误提示
                int noResultAt = value.indexOf("对不起，没有找到任何记录,您可以");
                if(noResultAt != -1){
                    // When there are no results, nothing is added to pendingItems and the
                    // empty-view task is posted to the UI thread instead.
                    activity.runOnUiThread(new ShowNullDataViewTask(activity));
                } else {
                    for (Element element : activity.results) {
                        // Elements.attr returns an empty string when no matched element has the
                        // attribute, so a missing image gives an empty cover, not null.
                        String cover = element.select("a > mip-img").attr("src").replace("https", "http");
                        String title = element.select("h4 > a").text();
                        String url = element.select("a").attr("href");
                        // The relative href is joined to the site root as text, while source 2
                        // below uses its href unchanged.
                        url = "https://www.mahuaba.com" + url;
                        String note = element.select("a > span").text();
                        VodItem item = new VodItem();
                        item.cover = cover;
                        item.title = title;
                        item.link = url;
                        item.note = note;
                        activity.pendingItems.add(item);
                    }
                }
                break;
            case 2:
                activity.document = Jsoup.parse(html);
                activity.results = activity.document.select("body > div.content > div > div > div.panel-max > ul > li > a.thumbnail");//获取所有结果的合集
                // Source 2 reports no results with a zero inside its count markup, so the raw HTML
                // is searched for that exact snippet. Markup with different spacing or attributes
                // would not match.
                noResultAt = activity.document.html().indexOf("共有<span class=\"text-primary\">0</span>个视频");
                if (noResultAt != -1) {
                    activity.runOnUiThread(new ShowNullDataListTask(activity));
                } else {
                    for (Element element : activity.results) {
                        String title = element.select("img").attr("alt");
                        // The cover is read from data-original rather than src, and the title from
                        // the image's alt text.
                        String cover = element.select("img").attr("data-original").replace("https","http");
                        String note = element.select("span").text();
                        String url = element.attr("href");
                        VodItem item = new VodItem();
                        item.cover = cover;
                        item.title = title;
                        item.link = url;
                        item.note = note;
                        activity.pendingItems.add(item);
                    }
                    // Unlike source 1, this runs on every parsed page and ignores pageCountLoaded.
                    // toString gives the outer HTML; for example "<strong>1/5</strong>" is cut
                    // from "/" to "</strong>", which gives "/5", and removing "/" leaves 5.
                    String pageView = activity.document.select("body div.main div.ui-vpages strong").toString();//获取总页码视图
                    try {
                        String newLoad = pageView.substring(pageView.indexOf("/"), pageView.indexOf("</strong>")).replace("/", "");//截取动态加载的页码
                        activity.pageCount = Integer.parseInt(newLoad);//更新最大页码
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        sourceType = MyApplication.getSwitchMark();//获得切换源标记

        searchInput = findViewById(R.id.et_search);

        searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(this);//搜索图标点击监听

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);//返回图标点击监听

        recyclerView = findViewById(R.id.rv_search);
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(),3);
        recyclerView.setLayoutManager(layoutManager);


        searchInput.setOnEditorActionListener(new SearchEditorListener(this));//搜索框文本监听

        adapter = new MovieAdapter(R.layout.grid_item, items);
        recyclerView.setAdapter(adapter);

        // Load-more paging is set up only for source 1; for source 2 no loadMoreListener is set
        // here.
        if (sourceType == 1) {
            QuickAdapter loadMoreAdapter = adapter;
            loadMoreAdapter.loadMoreListener = new ReloadCallback(this);//上拉刷新设置回调
            loadMoreAdapter.nextLoadEnabled = true;
            loadMoreAdapter.loadMoreEnabled = true;
            loadMoreAdapter.loading = false;
        }
    }

    /**
     * Each static setter returns the value it stores, so callers can assign and use the value in
     * one expression.
     */
    public static int setPage(SearchActivity activity, int page) {
        activity.page = page;
        return page;
    }

    public static Document setDocument(SearchActivity activity, Document document) {
        activity.document = document;
        return document;
    }

    public static Elements setResults(SearchActivity activity, Elements results) {
        activity.results = results;
        return results;
    }

    public static RecyclerView getRecyclerView(SearchActivity activity) {
        return activity.recyclerView;
    }

    public static String setKeyword(SearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    public static void startSearch(SearchActivity activity) {
        activity.search();
    }

    public static String getUrl(SearchActivity activity) {
        return activity.url;
    }

    public static int getPage(SearchActivity activity) {
        return activity.page;
    }

    public static String getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    public static Document getDocument(SearchActivity activity) {
        return activity.document;
    }

    public static Elements getResults(SearchActivity activity) {
        return activity.results;
    }

    public static List getPendingItems(SearchActivity activity) {
        return activity.pendingItems;
    }

    public static EditText getSearchInput(SearchActivity activity) {
        return activity.searchInput;
    }

    public static MovieAdapter getAdapter(SearchActivity activity) {
        return activity.adapter;
    }

    public static List getItems(SearchActivity activity) {
        return activity.items;
    }

    //点击按钮监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search://点击搜索图标开始搜索
                // An empty box only shows a toast: no state is reset and no search starts.
                if (searchInput.getText().length() > 0) {//搜索框的文本长度大于0
                    keyword = searchInput.getText().toString();//获得关键字
                    adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());//显示加载视图
                    // The box is cleared only after the keyword has been copied out of it.
                    searchInput.setText("");//清空搜索框
                    // items is the list passed to the adapter, and it is emptied so that results
                    // for an earlier keyword are not mixed with the new ones.
                    items.clear();//清空目录集合
                    // Reset before search so that the next case-1 parse reads the new keyword's
                    // pager and paging restarts from page 1.
                    pageCountLoaded = false;//页码加载完成标记
                    page = 1;//加载第一页
                    adapter.loadMoreComplete();
                    search();//执行搜索
                } else {
                    Utils.toast(this, "搜索内容为空");
                }
                break;
            case R.id.iv_back://返回按钮
                finish();
                break;
            default:
                break;
        }
    }


}
