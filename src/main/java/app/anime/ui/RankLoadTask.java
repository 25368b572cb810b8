/*
 * Fetches the first ranking page for VideoListFragment, started from onCreateView. The HTML goes
 * to parseVideos, which fills pendingVideos and sets maxPage; message 0 then lets ListHandler move
 * the items into the adapter. A failed request or unsuccessful status sends no message.
 */
package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;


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

        // Declared outside the try so the second block can run it; the first catch returns, so
        // call is always assigned past it.
        Call call;
        try {
            // 1、创建okHttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient();
            // 2、创建Request
            Request.Builder builder = new Request.Builder();
            builder.url(Route.of(this.url));
            // 3、修改请求头模拟电脑
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.get();
            // 4、得到Request实例
            Request request = builder.build();
            // 5、将Request封装为Call
            call = mOkHttpClient.newCall(request);
        } catch (Exception e) {
            Log.e("------人气/排行------ ", "连接失败");
            e.printStackTrace();
            return;
        }

        try {
            // 6、执行Call
            Response body = call.execute();
            if (body.isSuccessful()) {
                String html = body.body().string();
                // On the first page maxPage comes from span.num: the text "1/25" gives 25. A
                // non-numeric count throws before any item is added, landing in the catch below,
                // so nothing reaches the grid.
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
