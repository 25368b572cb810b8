/*
 * Builds the 悬疑/烧脑 list for the current source: onCreateView picks the first-page URL, queues
 * SuspenseFetchTask and binds a MovieAdapter over items. Tasks call parseHtml off the UI thread to
 * append to pendingItems, and UpdateHandler moves them into items on the UI thread. For source 2
 * the adapter's load-more fields are set so RefreshListener calls loadMore, which advances page up
 * to maxPage and queues RefreshFetchTask.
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

/**
 * List fragment whose site is picked by MyApplication.getSwitchMark(). Only source 2 supports
 * loading further pages.
 */
public class SuspenseFragment extends Fragment {
    /**
     * Last parsed page, replaced on each parse.
     */
    public Document document;
    public Elements elements;
    public MyGridLayoutManager layoutManager;
    /**
     * Page count read from the first source-2 page; it stays 0 for source 1, so loadMore's page <
     * maxPage test never passes there.
     */
    public int maxPage;
    public RecyclerView recyclerView;
    /**
     * Page last requested; starts at 1 and rises only in loadMore.
     */
    public int page = 1;
    /**
     * Read once when the view is created; parseHtml uses the same value to choose its selectors.
     */
    public int sourceType;
    public MovieAdapter adapter;
    public List<VodItem> items = new ArrayList<>();
    /**
     * Filled by the fetch tasks and flushed into the adapter by UpdateHandler on the UI thread.
     */
    public List<VodItem> pendingItems = new ArrayList<>();
    /**
     * First-page URL; stays null when sourceType is neither 1 nor 2.
     */
    public String url;
    //用于更新列表，不能在非主线程更新UI
    public Handler handler = new UpdateHandler(SuspenseFragment.this);

    /**
     * Set after the first source-2 parse so maxPage is read only once.
     */
    public boolean pageCountKnown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_three,container,false);

        // 数据源标记
        sourceType = MyApplication.getSwitchMark();


        recyclerView = view.findViewById(R.id.recy_view_tv);
            /* 设置布局管理器 */
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(), 3); //第一个参数为上下问context，第二个参数为列数
        recyclerView.setLayoutManager(layoutManager);
        // 按数据源拼接列表地址
        switch (sourceType) {
            case 1:
                // page is still 1 here, so the first request is always for page 1.
                url="https://www.mahuaba.com/search.php?page="+page+"&searchtype=5&order=hit&tid=2&year=&letter=&yuyan=&state=&money=&ver=&jq=";
                break;
            case 2:
                // page is still 1 here as well.
                url="https://www.meiju.net/search.php?page="+page+"&searchtype=5&tid=14";
                break;
        }
        // 设置任务并启动
        TaskExecutor executor = MyApplication.getInstance().getDownloader();
        // name and callback are set through next() before execute hands over the task.
        executor.next().name = "悬疑/烧脑数据";
        executor.next().callback = new EmptyCallback();
        executor.execute(new SuspenseFetchTask(SuspenseFragment.this));

        //创建适配器(第一个参数为每项视图的布局，第二个是数据集)，recyclerView设置适配器
        adapter = new MovieAdapter(R.layout.grid_item,items);
        // The loading view stays until the handler adds the first page.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);

        // Source 1 never sets maxPage, so load-more is enabled only for source 2.
        if (sourceType == 2) {
            // 上拉加载更多
            adapter.loadMoreListener = new RefreshListener(SuspenseFragment.this);
            // Flags are set directly on the adapter's fields; loading starts false so no load
            // counts as in progress.
            adapter.nextLoadEnabled = true;
            adapter.loadMoreEnabled = true;
            adapter.loading = false;
        }
        return view;
    }
    // 按数据源解析列表页
    public static void parseHtml(SuspenseFragment fragment, String html){
        // Any sourceType other than 1 or 2 parses nothing.
        switch (fragment.sourceType){
            case 1:
                fragment.document = Jsoup.parse(html);
                // One li card per video of the result list.
                fragment.elements = fragment.document.select("body > div.container > div > div > ul.stui-vodlist.clearfix > li");

                for (Element element : fragment.elements) {
                    // Every "https" in the poster src becomes "http".
                    String poster = element.select("a > mip-img").attr("src").replace("https","http");
                    // attr on Elements returns the first match's value, or an empty string when
                    // nothing matches.
                    String title = element.select("a").attr("title");
                    // The site-relative href gets the source-1 host prefixed.
                    String url = "https://www.mahuaba.com" + element.select("a").attr("href");
                    String type = element.select("a > span.pic-text.text-right").text();

                    VodItem movie = new VodItem();
                    movie.cover = poster;
                    movie.title = title;
                    movie.link = url;
                    movie.note = type;
                    // Held back from the adapter's list until the handler adds it on the UI thread.
                    fragment.pendingItems.add(movie);
                }
                break;
            case 2:
                fragment.document = Jsoup.parse(html);
                fragment.elements = fragment.document.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");
                if (!fragment.pageCountKnown) {
                    // If several spans match, their texts are joined with spaces before the search
                    // for "1/".
                    String pageStr = fragment.document.select("span.num").text();
                    // When "1/" is absent, index is -1 and substring(1) drops only the first
                    // character before parsing.
                    int index = pageStr.indexOf("1/");
                    // Example: "1/25" gives index 0 and maxPage 25. Text after "1/" that is not a
                    // plain integer makes parseInt throw NumberFormatException.
                    fragment.maxPage = Integer.parseInt(pageStr.substring(index + 2));
                    // Set only after parseInt succeeds, so a failed read is tried again on the
                    // next page.
                    fragment.pageCountKnown = true;
                }
                for (Element element : fragment.elements) {
                    String title = element.attr("title");
                    String poster = element.attr("data-original");
                    // Every "https" in the poster, not only the scheme, becomes "http".
                    poster=poster.replace("https","http");
                    String type = element.select("span.note.textbg").text();
                    // Source 2 keeps the href exactly as found, or an empty string when there is
                    // none.
                    String url = element.attr("href");

                    VodItem movie = new VodItem();
                    movie.cover = poster;
                    movie.title = title;
                    movie.link = url;
                    movie.note = type;
                    fragment.pendingItems.add(movie);
                }
                break;
        }
    }

    //上拉刷新调用
    public static void loadMore(SuspenseFragment listener) {
        //加载更多
        if (listener.page < listener.maxPage) {
            // Raised before the task is queued so RefreshFetchTask requests the new page.
            listener.page += 1;
            // 设置任务并启动
            TaskExecutor executor = MyApplication.getInstance().getDownloader();
            executor.next().name = "上拉刷新数据";
            executor.next().callback = new EmptyCallback();
            // UpdateHandler adds the page to the grid once the task has it.
            executor.execute(new RefreshFetchTask(listener));
        } else {
            listener.adapter.loadMoreEnd();//以显示无更多数据
        }
    }

    /**
     * Static accessors for the fetch tasks and listeners; setters return the value they store.
     */
    public static Document setDocument(SuspenseFragment fragment, Document document) {
        fragment.document = document;
        return document;
    }

    public static Elements setElements(SuspenseFragment fragment, Elements elements) {
        fragment.elements = elements;
        return elements;
    }

    public static RecyclerView getRecyclerView(SuspenseFragment fragment) {
        return fragment.recyclerView;
    }

    public static int getPage(SuspenseFragment fragment) {
        return fragment.page;
    }

    public static Document getDocument(SuspenseFragment fragment) {
        return fragment.document;
    }

    public static Elements getElements(SuspenseFragment fragment) {
        return fragment.elements;
    }

    /**
     * Returns pendingItems, not items, so fetched results are held back until UpdateHandler adds
     * them.
     */
    public static List<VodItem> getItems(SuspenseFragment fragment) {
        return fragment.pendingItems;
    }

    public static String getUrl(SuspenseFragment fragment) {
        return fragment.url;
    }

    public static MovieAdapter getAdapter(SuspenseFragment fragment) {
        return fragment.adapter;
    }
}
