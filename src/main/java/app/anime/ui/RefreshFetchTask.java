/*
 * Downloads one list page for SuspenseFragment, turns each matched link into a VodItem and adds it
 * to the fragment's pending list, then signals the fragment's handler with what 0. The jsoup
 * document and selected elements are stored on the fragment itself, so they are shared fragment
 * state rather than locals.
 */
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
 * Fetches the next list page for SuspenseFragment. The address is fixed to the tid=14 list
 * whatever sourceType is.
 */
public class RefreshFetchTask implements Runnable {
    /**
     * Fragment that supplies the page number and receives the parsed items and the message.
     */
    public final SuspenseFragment host;
    @Override
    public void run() {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder httpRequestBuilder = new Request.Builder();
            // The page number is read when run starts, so it must already be advanced before this
            // task is queued.
            httpRequestBuilder.url(Route.of("https://www.meiju.net/search.php?page=" + SuspenseFragment.getPage(host) + "&searchtype=5&tid=14"));
            //设置请求头
            httpRequestBuilder.addHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            httpRequestBuilder.get();
            Call httpCall=httpClient.newCall(httpRequestBuilder.build());
            Response httpResponse = httpCall.execute();

                // A non-successful response parses nothing, but the message below is still sent.
                if(httpResponse.isSuccessful()) {
                    String html = httpResponse.body().string();
                    parseHtml(html);
                }



            } catch (Exception e) {
            Log.e("------上拉刷新------ ","连接失败");
            e.printStackTrace();
        }
        // Sent after a failure too, so the list ends this load and may ask for the next page.
        host.handler.sendEmptyMessage(0);
    }
    public final void parseHtml(String html){
        // Document and elements are written to the fragment, then read back for the loop.
        SuspenseFragment.setDocument(host, Jsoup.parse(html));
        SuspenseFragment.setElements(host, SuspenseFragment.getDocument(host).select("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a"));

        for (Element element : SuspenseFragment.getElements(host)) {
            String title = element.attr("title");
            String poster = element.attr("data-original");
            // Every "https" in the poster address becomes "http".
            poster=poster.replace("https","http");
            // The badge text under span.note.textbg becomes the item's note; an absent badge gives
            // an empty string.
            String type = element.select("span.note.textbg").text();
            String url = element.attr("href");

            VodItem movie = new VodItem();
            movie.cover = poster;
            movie.title = title;
            movie.link = url;
            movie.note = type;
            // getItems returns pendingItems, so these results appear once UpdateHandler adds them.
            SuspenseFragment.getItems(host).add(movie);
        }
    }
    /**
     * The fragment is kept for the whole run, including the final handler message.
     */
    public RefreshFetchTask(SuspenseFragment host){
        this.host=host;
    }
}
