/*
 * Downloads the HTML at HomeFragment.getUrl with OkHttp on the calling thread, sending a desktop
 * browser User-Agent. The body is handed to HomeFragment.parseHtml, and message 1 then tells
 * HomeHandler to add the parsed entries to the grid. A non-success status or any exception is only
 * logged, and nothing is posted.
 */
package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

public class HomeLoadTask implements Runnable {
    public final HomeFragment fragment;

    public HomeLoadTask(HomeFragment f) { this.fragment = f; }

    @Override
    public void run() {
        try {
            // 连接URL
            // 设置User-Agent小技巧，让服务器认为你是电脑浏览器
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(Route.of(HomeFragment.getUrl(fragment)));
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            Call call = client.newCall(builder.build());
            Response response = call.execute();
            // 请求成功
            if (response.isSuccessful()) {
                // 解析网页
                String html = response.body().string();
                HomeFragment.parseHtml(fragment, html);
                // Sent only after parseHtml returns, so the handler sees the whole page in
                // pendingItems.
                fragment.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            Log.e("------首页------ ", "连接失败");
            e.printStackTrace();
        }
    }
}
