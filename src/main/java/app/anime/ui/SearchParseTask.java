/*
 * Runs on a downloader thread: builds the URL from the activity's current page and keyword, with
 * Uri.encode escaping the keyword (a space becomes %20), fetches it with a browser User-Agent, and
 * parseHtml appends each result to the activity's pendingItems.
 */
package app.anime.ui;

import android.net.Uri;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import sites.Route;

import app.home.core.model.VodItem;
import top.caldevex.jumao.View.SearchActivity;

/**
 * Fetches the next page of a source-1 search into pendingItems, then has the UI thread move them
 * into the grid.
 */
public class SearchParseTask implements Runnable {
    public final SearchActivity activity;

    public SearchParseTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            // The page is read when this runs, after loadMore has advanced it.
            builder.url(Route.of("https://www.mahuaba.com/search.php?page=" + SearchActivity.getPage(activity)
                    + "&searchword=" + Uri.encode(SearchActivity.getKeyword(activity))));
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            Response response = client.newCall(builder.build()).execute();
            // Non-2xx bodies are not parsed, so that load adds nothing.
            if (response.isSuccessful()) {
                parseHtml(response.body().string());
            }
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
        }
        // After a failure too, so the list ends this load and may ask for the next page.
        activity.runOnUiThread(() -> SearchActivity.addPendingItems(activity));
    }

    public final void parseHtml(String html) {
        // Document and result list are stored on the activity, each call replacing the previous
        // page's.
        SearchActivity.setDocument(activity, Jsoup.parse(html));
        SearchActivity.setResults(activity, SearchActivity.getDocument(activity).select("body > div.container > div > div > ul.stui-vodlist.clearfix > li"));
        for (Element element : SearchActivity.getResults(activity)) {
            VodItem item = new VodItem();
            // Every "https" in the src, not only the scheme, becomes "http".
            item.cover = element.select("a > mip-img").attr("src").replace("https", "http");
            // The title comes from the h4 link text, not from a title attribute.
            item.title = element.select("h4 > a").text();
            // The site-relative href gets the source-1 host prefixed.
            item.link = "https://www.mahuaba.com" + element.select("a").attr("href");
            // text() joins the text of every matching span, separated by spaces.
            item.note = element.select("a > span").text();
            SearchActivity.getPendingItems(activity).add(item);
        }
    }
}
