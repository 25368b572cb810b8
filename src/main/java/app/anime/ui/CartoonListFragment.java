/*
 * Shows a three-column grid of cartoon listings scraped from a paged search page. onCreateView
 * queues a download task for the first page and attaches the adapter. parsePage, also reachable
 * through the static parseHtml, turns each matched link into a VodItem in pendingItems and reads
 * the total page count once. Reaching the end of the grid calls loadMore through
 * AnimeLoadMoreListener, which moves page forward until maxPage and then marks the list finished.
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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.home.adapter.MovieAdapter;
import app.home.core.model.VodItem;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.MyGridLayoutManager;

public class CartoonListFragment extends Fragment {
    public MyGridLayoutManager layoutManager;
    /**
     * Total page count read from the first parsed page; it stays 0 until then.
     */
    public int maxPage;
    public RecyclerView recyclerView;
    public int page = 1;
    public MovieAdapter adapter;
    public List<VodItem> items = new ArrayList<>();
    /**
     * Parsed entries wait here until AnimeListHandler hands them to the adapter on the UI thread
     * and clears the list.
     */
    public List<VodItem> pendingItems = new ArrayList<>();
    //用于更新列表，不能在非主线程更新UI
    public Handler handler = new AnimeListHandler(CartoonListFragment.this);

    /**
     * Set after the first successful count so later pages do not parse the count again.
     */
    public boolean pageCountKnown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_six,container,false);
        recyclerView = view.findViewById(R.id.recy_view_six);

            /* 设置布局管理器 */
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(), 3); //第一个参数为上下问context，第二个参数为列数
        recyclerView.setLayoutManager(layoutManager);
        // Uses the current page, which is 1 when the fragment is first created.
        String url = "https://www.meiju.net/search.php?page=" + page + "&searchtype=5&tid=3";

        // 设置任务并启动
        TaskExecutor executor = MyApplication.getInstance().getDownloader();
        // The name and callback are set through next() before execute queues the load task.
        executor.next().name = "动漫/卡通数据";
        executor.next().callback = new EmptyCallback();
        executor.execute(new AnimeRankLoadTask(CartoonListFragment.this, url));

        //创建适配器(第一个参数为每项视图的布局，第二个是数据集)，recyclerView设置适配器
        adapter = new MovieAdapter(R.layout.grid_item,items);
        // While items is empty the adapter shows the loading layout inside the RecyclerView's
        // parent.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);

        // 上拉加载更多
        adapter.loadMoreListener = new AnimeLoadMoreListener(this);
        // These flags make the adapter call loadMoreListener when the user reaches the end,
        // starting from a not-loading state.
        adapter.nextLoadEnabled = true;
        adapter.loadMoreEnabled = true;
        adapter.loading = false;

        return view;
    }

    // 解析列表页，首次解析时读取总页数
    public final void parsePage(String html){
        // Only appends to pendingItems, so AnimeListHandler must hand them to the adapter.
        Element document=Jsoup.parse(html);
        Elements elements = document.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");

        // The count comes from the span.num text: for "1/12", indexOf gives 0, substring(2) is
        // "12" and maxPage becomes 12. Any text after the number makes parseInt throw, and
        // pageCountKnown then stays false.
        if (!pageCountKnown) {
            String pageStr = document.select("span.num").text();
            int index = pageStr.indexOf("1/");
            maxPage = Integer.parseInt(pageStr.substring(index + 2));
            pageCountKnown = true;
        }

        for (Element element : elements) {
            String title = element.attr("title");
            String poster = element.attr("data-original");
            poster=poster.replace("https","http");
            String type = element.select("span.note.textbg").text();
            String url = element.attr("href");
            VodItem movie = new VodItem();
            movie.cover = poster;
            movie.title = title;
            movie.link = url;
            movie.note = type;
            pendingItems.add(movie);
        }
    }

    /**
     * Static so the load-more listener can call it with the fragment. With maxPage 3, calls at
     * page 1 and 2 advance and fetch, and a call at page 3 ends the list. Before the first page is
     * parsed maxPage is 0, so a call then ends the list at once.
     */
    public static void loadMore(CartoonListFragment listener) {
        //加载更多
        if (listener.page < listener.maxPage) {
            listener.page += 1;
            // 设置任务并启动
            TaskExecutor executor = MyApplication.getInstance().getDownloader();
            executor.next().name = "上拉刷新数据";
            executor.next().callback = new EmptyCallback();
            // AnimeListHandler adds the page to the grid once the task has it.
            executor.execute(new AnimeSearchLoadTask(listener));
        } else {
            listener.adapter.loadMoreEnd();//以显示无更多数据
        }
    }

    /**
     * Static pass-through so other classes can feed fetched html into parsePage; the accessors
     * below expose fields the same way.
     */
    public static void parseHtml(CartoonListFragment fragment, String html) {
        fragment.parsePage(html);
    }

    public static RecyclerView getRecyclerView(CartoonListFragment fragment) {
        return fragment.recyclerView;
    }

    public static int getPage(CartoonListFragment fragment) {
        return fragment.page;
    }

    public static List<VodItem> getPendingItems(CartoonListFragment fragment) {
        return fragment.pendingItems;
    }

    public static MovieAdapter getAdapter(CartoonListFragment fragment) {
        return fragment.adapter;
    }

}
