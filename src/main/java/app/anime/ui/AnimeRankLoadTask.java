/*
 * Downloads one list page for CartoonListFragment with a blocking OkHttp call, hands the HTML to
 * CartoonListFragment.parseHtml, then sends message 0 so AnimeListHandler moves the parsed items
 * into the adapter. Only a successful response reaches parsing and the message; a failed request
 * or an unsuccessful status sends nothing.
 */
package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;


/*
  动漫分类排行榜加载线程
 */
public class AnimeRankLoadTask implements Runnable {

    public final CartoonListFragment fragment;
    public final String url;

    public AnimeRankLoadTask(CartoonListFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {

        // Declared outside the try so the second block can execute it; the first catch returns, so
        // call is always assigned past it.
        Call call;
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(Route.of(this.url));
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            call = httpClient.newCall(builder.build());
        } catch (Exception e) {
            Log.e("------动漫/卡通------ ", "连接失败");
            e.printStackTrace();
            return;
        }
        try {
            // execute() blocks this thread until the response arrives.
            Response body = call.execute();
            if (body.isSuccessful()) {
                String html = body.body().string();
                CartoonListFragment.parseHtml(fragment, html);
                // Sent only after parseHtml returns, so AnimeListHandler adds all the parsed
                // items.
                fragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.e("------动漫/卡通------ ", "连接失败");
            e.printStackTrace();
        }
    }
}
