package app.anime.ui;

import android.util.Log;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import sites.Route;

import app.home.core.model.VodItem;

/*
  搜索结果上拉刷新线程
 */
public class AnimeSearchLoadTask implements Runnable {

    public final CartoonListFragment fragment;

    public AnimeSearchLoadTask(CartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Call call;
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            // The page number is read from the fragment when the task runs. Unlike the video list,
            // this query sets no order parameter.
            builder.url(Route.of("https://www.meiju.net/search.php?page=" + CartoonListFragment.getPage(fragment) + "&searchtype=5&tid=3"));
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            call = httpClient.newCall(builder.build());
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
            return;
        }
        // Any failure from here on is only logged. No items are added for the page, and nothing
        // retries it.
        try {
            Response body = call.execute();
            // When body.isSuccessful() is false, the page is dropped without a log entry.
            if (body.isSuccessful()) {
                String html = body.body().string();
                parseItems(html);
            }
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
        }
        // Sent after a failure too, so the list ends this load and may ask for the next page.
        fragment.handler.sendEmptyMessage(0);
    }

    /*
      解析影视数据
     */
    public final void parseItems(String html) {

        // If the selector stops matching the page layout, the list is empty and nothing is added.
        Element htmlElement = Jsoup.parse(html);
        ArrayList<Element> listNodeList = htmlElement.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");

        for (Element listNode : listNodeList) {
            String title = listNode.attr("title");
            String cover = listNode.attr("data-original");// 影视封面
            if (cover.length() > 0) {
                // Every "https" in the cover URL becomes "http".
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
            // Added to the fragment's pending list from this worker thread. run() then sends
            // message 0, and AnimeListHandler hands the list to the adapter.
            CartoonListFragment.getPendingItems(fragment).add(item);
        }
    }
}
