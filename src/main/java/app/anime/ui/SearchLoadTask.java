package app.anime.ui;

import android.util.Log;

import java.util.ArrayList;

import app.home.core.model.VodItem;
import e.F;
import e.I;
import e.C;
import e.E;
import e.i;
import g.a.c.k;

/*
  搜索结果上拉刷新线程
 */
public class SearchLoadTask implements Runnable {

    public final VideoListFragment fragment;

    public SearchLoadTask(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        i call;
        try {
            C httpClient = new C();
            F.a_2 builder = new F.a_2();
            // The page is read when the task runs. loadNextPage increments currentPage before
            // starting this task, so the first scroll asks for page 2, not page 1.
            builder.a("https://www.meiju.net/search.php?page=" + VideoListFragment.getCurrentPage(fragment) + "&searchtype=5&order=hit&tid=2&area=&year=&letter=&yuyan=&state=&money=&ver=&jq=");
            // 修改请求头模拟电脑
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            call = httpClient.a(builder.a());
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
            return;
        }

        try {
            // Any failure from here on is only logged. No items are added for this page, and
            // nothing retries it.
            I body = ((E) call).a();
            if (body.h()) {
                String html = body.g.k();
                // When body.h() is false, the page is dropped without a log entry.
                parseItems(html);
            }
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
        }
        // Sent after a failure too, so the list ends this load and may ask for the next page.
        fragment.handler.sendEmptyMessage(0);
    }

    /*
      解析影视数据
     */
    public final void parseItems(String html) {

        // If the selector stops matching the page layout, the list is empty and nothing is added.
        k htmlElement = a.b.g.a.C.g(html);
        ArrayList<k> listNodeList = htmlElement.f("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");
        for (k listNode : listNodeList) {
            String title = listNode.b("title");
            String cover = "";
            // cover and link both come from listNode.a() under the same listNode.f() check. When
            // the check fails, both stay empty strings.
            if (listNode.f()) {
                cover = listNode.a().c("data-original");// 影视封面
            }
            if (cover.length() > 0) {
                cover = cover.replace("https", "http");
            }
            String note = listNode.f("span.note.textbg").a();

            // 影视播放列表页链接地址
            String link = "";
            if (listNode.f()) {
                link = listNode.a().c("href");// 影视列表
            }
            VodItem VodItem = new VodItem();
            VodItem.cover = cover;
            VodItem.title = title;
            VodItem.link = link;
            VodItem.note = note;
            // Items go into pendingVideos from this worker thread. run() then sends message 0, and
            // ListHandler hands them to the adapter.
            VideoListFragment.getPendingVideos(fragment).add(VodItem);
        }
    }
}
