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
public class SearchLoadTask implements Runnable {

    public final VideoListFragment fragment;

    public SearchLoadTask(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Call call;
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            // The page is read when the task runs. loadNextPage increments currentPage before
            // starting this task, so the first scroll asks for page 2, not page 1.
            builder.url(Route.of("https://www.meiju.net/search.php?page=" + VideoListFragment.getCurrentPage(fragment) + "&searchtype=5&order=hit&tid=2&area=&year=&letter=&yuyan=&state=&money=&ver=&jq="));
            // 修改请求头模拟电脑
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            call = httpClient.newCall(builder.build());
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
            return;
        }

        try {
            // Any failure from here on is only logged. No items are added for this page, and
            // nothing retries it.
            Response body = call.execute();
            if (body.isSuccessful()) {
                String html = body.body().string();
                // When body.isSuccessful() is false, the page is dropped without a log entry.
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
                cover = cover.replace("https", "http");
            }
            String note = listNode.select("span.note.textbg").text();

            // 影视播放列表页链接地址
            String link = listNode.attr("href");// 影视列表
            VodItem item = new VodItem();
            item.cover = cover;
            item.title = title;
            item.link = link;
            item.note = note;
            // Items go into pendingVideos from this worker thread. run() then sends message 0, and
            // ListHandler hands them to the adapter.
            VideoListFragment.getPendingVideos(fragment).add(item);
        }
    }
}
