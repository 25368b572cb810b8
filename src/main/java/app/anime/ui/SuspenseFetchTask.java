/*
 * Downloads the first list page for SuspenseFragment, passes the html to
 * SuspenseFragment.parseHtml and then signals the fragment's handler with what 0 so the parsed
 * items reach the adapter. OkHttp's execute blocks, so run must be called off the main thread.
 */
package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

/**
 * Fetches the first list page for SuspenseFragment from the url chosen by sourceType.
 */
public class SuspenseFetchTask implements Runnable {
    public final SuspenseFragment host;
    @Override
    public void run() {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder httpRequestBuilder = new Request.Builder();
            // The address comes from getUrl at run time, so it must be set before the task is
            // queued.
            httpRequestBuilder.url(Route.of(SuspenseFragment.getUrl(host)));
            //设置请求头
            httpRequestBuilder.addHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            httpRequestBuilder.get();
            Call httpCall=httpClient.newCall(httpRequestBuilder.build());
            Response httpResponse = httpCall.execute();

                // A non-successful response sends no message, so nothing new reaches the adapter.
                if(httpResponse.isSuccessful()) {
                    String html = httpResponse.body().string();
                    SuspenseFragment.parseHtml(host, html);
                    // Sent only after parsing finishes, so the handler sees the full page.
                    host.handler.sendEmptyMessage(0);
                }


            }catch (Exception e){
                // A failure is only logged; no message follows, so the list gets no items from
                // this load.
                Log.e("------悬疑/烧脑------ ","连接失败");
                e.printStackTrace();
            }
        }
    public SuspenseFetchTask(SuspenseFragment fragment) {
        host=fragment;
    }
}
