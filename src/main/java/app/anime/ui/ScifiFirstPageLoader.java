/*
 * Fetches the first listing page for a ScifiFragment on a worker thread and hands the parsed items
 * to the UI. It requests fragment.searchUrl through Route.of with a fixed User-Agent and lets
 * ScifiFragment.parsePage fill pendingItems. It then sends message 0 so ScifiHandler moves those
 * items into the adapter.
 */
package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

/**
 * 子线程获取首页数据
 */
public class ScifiFirstPageLoader implements Runnable {
    public final ScifiFragment fragment;  // 所属的fragment

    @Override
    public void run() {
        try {
            // 发送HTTP请求获取HTML内容
            OkHttpClient client = new OkHttpClient();
            Request.Builder request = new Request.Builder();
            request.url(Route.of(fragment.searchUrl));
            request.addHeader("User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            request.get();
            Call call = client.newCall(request.build());
            // execute() blocks this worker thread until the response arrives, and a network error
            // throws into the catch below.
            Response response = call.execute();
            if (response.isSuccessful()) {
                String html = response.body().string();
                // pendingItems is filled before message 0 is sent, so the handler adds them all. On
                // failure no message is sent.
                ScifiFragment.parsePage(fragment, html);
                // 发送消息到handler
                fragment.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // A NumberFormatException raised while parsePage reads the page count also lands here,
            // so the handler is never signalled for that load.
            Log.e("------科幻/动作------ ", "连接失败");
            e.printStackTrace();
        }
    }

    public ScifiFirstPageLoader(ScifiFragment fragment) {
        this.fragment = fragment;
    }

}
