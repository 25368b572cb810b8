package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import sites.Route;

import app.home.core.model.VodItem;

/**
 * 子线程解析网页
 */
public class ScifiPageLoader implements Runnable {
    /**
     * Fragment whose currentPage this loader reads and whose pendingItems it fills.
     */
    public final ScifiFragment fragment;

    @Override
    public void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder request = new Request.Builder();
            // currentPage is read when this runs, so loadNextPage must increment it before
            // starting this loader.
            request.url(Route.of("https://www.meiju.net/search.php?page=" + fragment.currentPage + "&searchtype=5&tid=13"));
            request.addHeader("User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            request.get();
            Call call = client.newCall(request.build());
            Response response = call.execute();
            // If the response is not successful nothing is parsed and pendingItems is left unchanged.
            if (response.isSuccessful()) {
                String html = response.body().string();
                parseHtml(html);
            }
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
        }
        // Sent after a failure too, so the list ends this load and may ask for the next page.
        fragment.handler.sendEmptyMessage(0);
    }
    // 解析HTML
    public final void parseHtml(String html) {
        // 更新解析后的HTML文档和元素列表
        fragment.document = Jsoup.parse(html);
        fragment.elements = fragment.document.select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");
        // 遍历元素列表中的元素
        for (Element element : fragment.elements) {
            // 获取封面、标题、链接和备注
            String title = element.attr("title");
            String cover = element.attr("data-original");
            // Every "https" in the string is replaced, not only the scheme.
            cover = cover.replace("https", "http");
            String note = element.select("span.note.textbg").text();
            String link = element.attr("href");
            // 填充item数据
            VodItem item = new VodItem();
            // Items are not shown from here. ScifiHandler moves pendingItems into the adapter on
            // the UI thread.
            item.cover = cover;
            item.title = title;
            item.link = link;
            item.note = note;
            // 更新未展示的网格数据
            fragment.pendingItems.add(item);
        }
    }

    public ScifiPageLoader(ScifiFragment fragment) {
        this.fragment = fragment;
    }
}
