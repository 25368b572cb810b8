package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

/**
 * Submitted to the downloader executor by AnimeListFragment. A page is parsed only when
 * response.isSuccessful() is true; otherwise nothing is posted and the list stays as it was.
 */
public class FetchSearchTask implements Runnable {
    public final AnimeListFragment fragment;

    public FetchSearchTask(AnimeListFragment f) { this.fragment = f; }

    @Override
    public void run() {
        try {
            // 连接URL
            // 设置User-Agent小技巧，让服务器认为你是电脑浏览器
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(Route.of(AnimeListFragment.getSearchUrl(fragment)));
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            Call call = client.newCall(builder.build());
            Response response = call.execute();
            // 请求成功
            if (response.isSuccessful()) {
                // 解析网页
                String html = response.body().string();
                AnimeListFragment.parseList(fragment, html);
                // Message 0 is posted only after parseList has added the whole page, so the
                // handler appends every item.
                fragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // Any failure, including a parse error, ends here, and no refresh message is sent.
            Log.e("------喜剧/青春------ ", "连接失败");
            e.printStackTrace();
        }
    }
}
