package app.anime.ui;

import android.util.Log;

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
            e.C client = new e.C();
            e.F.a_2 builder = new e.F.a_2();
            builder.a(SearchActivity.getUrl(activity));
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            e.I response = ((e.E) client.a(builder.a())).a();
            if (response.h()) {
                SearchActivity.parseHtml(activity, response.g.k());
                activity.runOnUiThread(() -> SearchActivity.addPendingItems(activity));
            }
        } catch (Exception e) {
            Log.e("------搜索------ ", "连接失败");
            e.printStackTrace();
        }
    }
}
