package app.anime.ui;

import android.net.Uri;
import android.util.Log;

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
            e.C client = new e.C();
            e.F.a_2 builder = new e.F.a_2();
            // The page is read when this runs, after loadMore has advanced it.
            builder.a("https://www.mahuaba.com/search.php?page=" + SearchActivity.getPage(activity)
                    + "&searchword=" + Uri.encode(SearchActivity.getKeyword(activity)));
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            e.I response = ((e.E) client.a(builder.a())).a();
            if (response.h()) {
                parseHtml(response.g.k());
            }
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
        }
        // After a failure too, so the list ends this load and may ask for the next page.
        activity.runOnUiThread(() -> SearchActivity.addPendingItems(activity));
    }

    public final void parseHtml(String html) {
        SearchActivity.setDocument(activity, a.b.g.a.C.g(html));
        SearchActivity.setResults(activity, SearchActivity.getDocument(activity).f("body > div.container > div > div > ul.stui-vodlist.clearfix > li"));
        for (g.a.c.k element : SearchActivity.getResults(activity)) {
            VodItem item = new VodItem();
            item.cover = element.f("a > mip-img").a("src").replace("https", "http");
            item.title = element.f("h4 > a").a();
            item.link = "https://www.mahuaba.com" + element.f("a").a("href");
            item.note = element.f("a > span").a();
            SearchActivity.getPendingItems(activity).add(item);
        }
    }
}
