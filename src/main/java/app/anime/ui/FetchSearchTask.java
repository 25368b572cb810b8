package app.anime.ui;

import android.util.Log;

/**
 * Submitted to the downloader executor by AnimeListFragment. A page is parsed only when
 * response.h() is true; otherwise nothing is posted and the list stays as it was.
 */
public class FetchSearchTask implements Runnable {
    public final AnimeListFragment fragment;

    public FetchSearchTask(AnimeListFragment f) { this.fragment = f; }

    @Override
    public void run() {
        try {
            // 连接URL
            // 设置User-Agent小技巧，让服务器认为你是电脑浏览器
            e.C client = new e.C();
            e.F.a_2 builder = new e.F.a_2();
            builder.a(AnimeListFragment.getSearchUrl(fragment));
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            e.E call = (e.E) client.a(builder.a());
            e.I response = call.a();
            // 请求成功
            if (response.h()) {
                // 解析网页
                String html = response.g.k();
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
