/*
 * Runs off the UI thread: requests the activity's search URL through Route.of with a desktop
 * browser User-Agent, parses the body into the activity, then posts addPendingItems to the UI
 * thread.
 */
package app.anime.ui;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

import top.caldevex.jumao.View.SearchActivity;

/**
 * Fetches and parses the first result page of a search, then refreshes the grid on the UI thread.
 */
public class SearchFetchTask implements Runnable {
    public final SearchActivity activity;

    public SearchFetchTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(Route.of(SearchActivity.getUrl(activity)));
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            Response response = client.newCall(builder.build()).execute();
            // isSuccessful means a 2xx code; any other response is dropped and, unlike
            // SearchParseTask, nothing is posted to the UI thread.
            if (response.isSuccessful()) {
                // string() reads the whole body into memory.
                SearchActivity.parseHtml(activity, response.body().string());
                activity.runOnUiThread(() -> SearchActivity.addPendingItems(activity));
            }
        } catch (Exception e) {
            Log.e("------搜索------ ", "连接失败");
            e.printStackTrace();
        }
    }
}
