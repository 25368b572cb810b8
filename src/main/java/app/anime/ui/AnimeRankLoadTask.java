package app.anime.ui;

import android.util.Log;

import e.F;
import e.I;
import e.C;
import e.E;
import e.i;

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

        i call;
        try {
            C httpClient = new C();
            F.a_2 builder = new F.a_2();
            builder.a(this.url);
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            call = httpClient.a(builder.a());
        } catch (Exception e) {
            // The request was never made, so the list gets no items and no refresh.
            Log.e("------动漫/卡通------ ", "连接失败");
            e.printStackTrace();
            return;
        }
        try {
            I body = ((E) call).a();
            // A failed response or a parse exception sends no message, so the adapter is not
            // refreshed.
            if (body.h()) {
                String html = body.g.k();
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
