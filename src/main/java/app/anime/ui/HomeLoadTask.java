package app.anime.ui;

import android.util.Log;

/**
 * Same flow as FetchSearchTask, but it posts 1, which HomeHandler handles as a list refresh plus a
 * footer.
 */
public class HomeLoadTask implements Runnable {
    public final HomeFragment fragment;

    public HomeLoadTask(HomeFragment f) { this.fragment = f; }

    @Override
    public void run() {
        try {
            // 连接URL
            // 设置User-Agent小技巧，让服务器认为你是电脑浏览器
            e.C client = new e.C();
            e.F.a_2 builder = new e.F.a_2();
            builder.a(HomeFragment.getUrl(fragment));
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            e.E call = (e.E) client.a(builder.a());
            e.I response = call.a();
            // 请求成功
            if (response.h()) {
                // 解析网页
                String html = response.g.k();
                HomeFragment.parseHtml(fragment, html);
                // Sent only after parseHtml returns. A failed response or any exception sends
                // nothing.
                fragment.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            Log.e("------首页------ ", "连接失败");
            e.printStackTrace();
        }
    }
}
