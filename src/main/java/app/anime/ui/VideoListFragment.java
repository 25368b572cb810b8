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
import quickadapter.QuickAdapter;
import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.home.adapter.MovieAdapter;
import app.home.core.model.VodItem;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.MyGridLayoutManager;

/*
  影视列表Fragment
 */
public class VideoListFragment extends Fragment {

    public MovieAdapter adapter;
    public boolean pageCountParsed = false;    // 标记最大页数是否已经解析
    /**
     * Stays 0 until the first page is parsed. Until then loadNextPage sees currentPage 1 > 0 and
     * takes the j() branch.
     */
    public int maxPage;
    /**
     * Starts at 1 for the first request. loadNextPage increments it before each later fetch.
     */
    public int currentPage = 1;              // 当前页数
    public List<VodItem> videos = new ArrayList<>();         // 影视数据列表
    /**
     * Filled by the load tasks on a worker thread and drained into the adapter by ListHandler on
     * the UI thread, once each page is in.
     */
    public List<VodItem> pendingVideos = new ArrayList<>();  // 待添加的下一页影视数据列表
    public RecyclerView recyclerView;
    public MyGridLayoutManager layoutManager;
    /**
     * Created in the field initializer, so it is bound to the Looper of the thread that constructs
     * the fragment.
     */
    public Handler handler = new ListHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_seven, container, false);
        recyclerView = view.findViewById(R.id.recy_view_seven);
        layoutManager = new MyGridLayoutManager(MyApplication.getInstance(),3);
        recyclerView.setLayoutManager(layoutManager);

        // 加载人气/排行影视列表页面
        String url = "https://www.meiju.net/search.php?page=" + currentPage + "&searchtype=5&order=hit&tid=2&area=&year=&letter=&yuyan=&state=&money=&ver=&jq=";

        // The first fetch starts before the adapter is created. The adapter below wraps this same
        // videos list, into which the handler moves the items parseList adds.
        TaskExecutor task = MyApplication.getInstance().getDownloader();
        task.next().name = "人气/排行数据";
        EmptyCallback callback = new EmptyCallback();
        task.next().callback = callback;
        task.execute(new RankLoadTask(this, url));

        // 初始化适配器
        adapter = new MovieAdapter(R.layout.grid_item, this.videos);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        // 加载更多监听
        QuickAdapter quickAdapter = this.adapter;
        // Every load-more request goes through LoadMoreListener, which waits 400 ms before calling
        // loadNextPage.
        quickAdapter.loadMoreListener = new LoadMoreListener(this);
        quickAdapter.nextLoadEnabled = true;
        quickAdapter.loadMoreEnabled = true;
        quickAdapter.loading = false;

        return view;
    }

    /*
      解析影视数据
     */
    public static void parseVideos(VideoListFragment fragment, String html) {
        fragment.parseList(html);
    }

    /*
      解析影视分类人气/排行列表
     */
    public final void parseList(String html) {

        Element htmlElement = Jsoup.parse(html);
        ArrayList<Element> listNodeList = htmlElement.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");

        // 加载第一页时，解析出影视列表的最大页数
        if (!this.pageCountParsed) {
            // Expects text like "1/25", which gives maxPage 25. If "1/" is missing, indexOf
            // returns -1 and the substring starts at index 1. Non-numeric text throws
            // NumberFormatException before any items are added.
            String pageCount = htmlElement.select("span.num").text();
            int pageCountIndex = pageCount.indexOf("1/");
            this.maxPage = Integer.parseInt(pageCount.substring(pageCountIndex + 2));
            this.pageCountParsed = true;
        }
        for (Element listNode : listNodeList) {
            String title = listNode.attr("title");

                // 影视封面
            String cover = listNode.attr("data-original");
            if (cover.length() > 0) {
                cover = cover.replace("https", "http");
            }
            String note = listNode.select("span.note.textbg").text();

            // 影视播放列表页链接
            String link = listNode.attr("href");

            VodItem item = new VodItem();
            item.cover = cover;
            item.title = title;
            item.link = link;
            item.note = note;
            // Held back from the adapter's list until ListHandler adds it on the UI thread.
            this.pendingVideos.add(item);
        }
    }

    /*
      加载下一页
     */
    public static void loadNextPage(VideoListFragment fragment) {

        // With maxPage 25, currentPage 24 still passes and becomes 25, so pages 2 to 25 are
        // requested.
        if (fragment.currentPage < fragment.maxPage) {
            // Incremented before the task starts, so SearchLoadTask reads the new page number.
            fragment.currentPage++;

            TaskExecutor task = MyApplication.getInstance().getDownloader();
            task.next().name = "上拉刷新数据";
            EmptyCallback callback = new EmptyCallback();
            task.next().callback = callback;
            // ListHandler adds the page to the grid once the task has it.
            task.execute(new SearchLoadTask(fragment));
        } else {
            fragment.adapter.loadMoreEnd();
        }
    }

    public static RecyclerView getRecyclerView(VideoListFragment fragment) {
    	return fragment.recyclerView;
    }

    public static int getCurrentPage(VideoListFragment fragment) {
    	return fragment.currentPage;
    }

    /**
     * Returns the live list, not a copy. Callers add to it directly.
     */
    public static List getPendingVideos(VideoListFragment fragment) {
    	return fragment.pendingVideos;
    }

    public static MovieAdapter getAdapter(VideoListFragment fragment) {
    	return fragment.adapter;
    }
}
