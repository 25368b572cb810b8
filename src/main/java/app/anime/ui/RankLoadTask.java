package app.anime.ui;

import android.util.Log;

import e.F;
import e.I;
import e.C;
import e.E;
import e.i;

/*
  影视分类排行榜加载线程
 */
public class RankLoadTask implements Runnable {

    public final VideoListFragment fragment;
    public final String url;

    public RankLoadTask(VideoListFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {

        i call;
        try {
            // 1、创建okHttpClient对象
            C mOkHttpClient = new C();
            // 2、创建Request
            F.a_2 builder = new F.a_2();
            builder.a(this.url);
            // 3、修改请求头模拟电脑
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            // 4、得到Request实例
            F request = builder.a();
            // 5、将Request封装为Call
            call = mOkHttpClient.a(request);
        } catch (Exception e) {
            // The request was never made, so the list gets no items and no refresh.
            Log.e("------人气/排行------ ", "连接失败");
            e.printStackTrace();
            return;
        }

        try {
            // 6、执行Call
            I body = ((E) call).a();
            // A failed response or a parse exception sends no message, so the adapter is never
            // refreshed for this page.
            if (body.h()) {
                String html = body.g.k();
                VideoListFragment.parseVideos(fragment, html);
                // Sent only after parsing has added to pendingVideos, so ListHandler adds all the
                // new items.
                fragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.e("------人气/排行------ ", "连接失败");
            e.printStackTrace();
        }
    }
}
