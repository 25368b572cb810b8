package app.anime.ui;

import android.util.Log;

import a.b.g.a.C;
import app.home.core.model.VodItem;

/**
 * Fetches the next list page for VideoListFragment2. The address is fixed to the tid=14 list
 * whatever sourceType is.
 */
public class RefreshFetchTask implements Runnable {
    public final VideoListFragment2 host;
    @Override
    public void run() {
        try {
            e.C httpClient=new e.C();
            e.F.a_2 httpRequestBuilder=new e.F.a_2();
            // The page is read when the task runs, so it includes the increment loadMore made
            // before queueing.
            httpRequestBuilder.a("https://www.meiju.net/search.php?page=" + VideoListFragment2.getPage(host) + "&searchtype=5&tid=14");
            //设置请求头
            httpRequestBuilder.c.a("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            httpRequestBuilder.b();
            e.i httpCall=httpClient.a(httpRequestBuilder.a());
            e.I httpResponse=((e.E) httpCall).a();

                // A non-success response is dropped silently and the list stays unchanged.
                if(httpResponse.h()) {
                    String html = httpResponse.g.k();
                    parseHtml(html);
                }



            } catch (Exception e) {
            // Network and parse errors both end here and are only logged.
            Log.e("------上拉刷新------ ","连接失败");
            e.printStackTrace();
        }
        // Sent after a failure too, so the list ends this load and may ask for the next page.
        host.handler.sendEmptyMessage(0);
    }
    public final void parseHtml(String html){
        VideoListFragment2.setDocument(host, C.g(html));
        VideoListFragment2.setElements(host, VideoListFragment2.getDocument(host).f("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a"));

        for (g.a.c.k element : VideoListFragment2.getElements(host)) {
            String title = element.b("title");
            C.b((Object) "data-original");
            String poster = element.f() && (element.a().c("data-original")).length() > 0 ?element.a().c("data-original"):"";
            poster=poster.replace("https","http");
            String type = element.f("span.note.textbg").a();
            C.b((Object) "href");
            String url = element.f() && (element.a().c("href")).length() > 0 ? (element.a().c("href")) : "";

            VodItem movie = new VodItem();
            movie.cover = poster;
            movie.title = title;
            movie.link = url;
            movie.note = type;
            // getItems returns pendingItems, so these results appear once UpdateHandler adds them.
            VideoListFragment2.getItems(host).add(movie);
        }
    }
    public RefreshFetchTask(VideoListFragment2 host){
        this.host=host;
    }
}
