/*
 * Downloads the details page for the activity's url, hands the html to DetailsActivity.parseHtml
 * and then posts EpisodeCountUpdater to the UI thread to show the parsed episodes. OkHttp's
 * execute is synchronous, so run must be called off the main thread.
 */
package app.anime.ui;

import android.util.Log;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sites.Route;

import top.caldevex.jumao.View.DetailsActivity;

/* 详情搜索任务 */
public class DetailsFetchTask implements Runnable {

    public final DetailsActivity activity;
    public DetailsFetchTask(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder httpRequestBuilder = new Request.Builder();
            // Route.of is applied to the activity's url before the request is built.
            httpRequestBuilder.url(Route.of(DetailsActivity.getUrl(activity)));
            //设置请求头
            httpRequestBuilder.addHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            httpRequestBuilder.get();
            Call httpCall=httpClient.newCall(httpRequestBuilder.build());
            Response httpResponse = httpCall.execute();

                // A non-successful response ends the task with no parsing and no UI update.
                if(httpResponse.isSuccessful()){
                    String html=httpResponse.body().string();
                    DetailsActivity.parseHtml(activity,html);

                    // 进行UI操作
                    activity.runOnUiThread(new EpisodeCountUpdater(this));
                }



            } catch (Exception e) {
            // Any failure, including one inside parseHtml, is only logged.
            Log.e("------详情------ ","连接失败");
            e.printStackTrace();
        }
    }

}
