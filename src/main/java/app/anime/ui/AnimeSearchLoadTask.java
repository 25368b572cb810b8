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
public class AnimeSearchLoadTask implements Runnable {

    public final CartoonListFragment fragment;

    public AnimeSearchLoadTask(CartoonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        i call;
        try {
            C httpClient = new C();
            F.a_2 builder = new F.a_2();
            // The page number is read from the fragment when the task runs. Unlike the video list,
            // this query sets no order parameter.
            builder.a("https://www.meiju.net/search.php?page=" + CartoonListFragment.getPage(fragment) + "&searchtype=5&tid=3");
            builder.c.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            builder.b();
            call = httpClient.a(builder.a());
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
            return;
        }
        // Any failure from here on is only logged. No items are added for the page, and nothing
        // retries it.
        try {
            I body = ((E) call).a();
            // When body.h() is false, the page is dropped without a log entry.
            if (body.h()) {
                String html = body.g.k();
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
            // cover and link share the same listNode.f() check. When it fails, both stay empty
            // strings.
            if (listNode.f()) {
                cover = listNode.a().c("data-original");// 影视封面
            }
            if (cover.length() > 0) {
                // Every "https" in the cover URL becomes "http".
                cover = cover.replace("https", "http");
            }
            String note = listNode.f("span.note.textbg").a();

            // 影视播放列表页链接
            String link = "";
            if (listNode.f()) {
                link = listNode.a().c("href");
            }

            VodItem VodItem = new VodItem();
            VodItem.cover = cover;
            VodItem.title = title;
            VodItem.link = link;
            VodItem.note = note;
            // Added to the fragment's pending list from this worker thread. run() then sends
            // message 0, and AnimeListHandler hands the list to the adapter.
            CartoonListFragment.getPendingItems(fragment).add(VodItem);
        }
    }
}
