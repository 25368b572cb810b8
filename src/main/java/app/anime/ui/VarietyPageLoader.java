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

public class VarietyPageLoader implements Runnable {
    /**
     * Fragment whose currentPage this loader reads and whose pendingItems it fills.
     */
    public final VarietyFragment fragment;

    @Override
    public void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder request = new Request.Builder();
            // currentPage is read when this runs, so loadNextPage increments it before the loader
            // starts.
            request.url(Route.of("https://www.meiju.net/search.php?page=" + fragment.currentPage + "&searchtype=5&tid=16"));
            request.addHeader("User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            request.get();
            Call call = client.newCall(request.build());
            Response response = call.execute();
            // A response that is not successful is dropped, and pendingItems is untouched.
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
            // This replaces every occurrence of "https", not just the leading scheme.
            cover = cover.replace("https", "http");
            String note = element.select("span.note.textbg").text();
            String link = element.attr("href");
            // 填充item数据
            VodItem item = new VodItem();
            // These items show once VarietyHandler moves pendingItems into the adapter on the UI
            // thread.
            item.cover = cover;
            item.title = title;
            item.link = link;
            item.note = note;
            // 更新未展示的网格数据
            fragment.pendingItems.add(item);
        }
    }

    public VarietyPageLoader(VarietyFragment fragment) {
        this.fragment = fragment;
    }
}
