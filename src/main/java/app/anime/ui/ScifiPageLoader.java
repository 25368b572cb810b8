package app.anime.ui;

import android.util.Log;

import app.home.core.model.VodItem;

/**
 * 子线程解析网页
 */
public class ScifiPageLoader implements Runnable {
    /**
     * Fragment whose currentPage this loader reads and whose pendingItems it fills.
     */
    public final ScifiFragment fragment;

    @Override
    public void run() {
        try {
            e.C client = new e.C();
            e.F.a_2 request = new e.F.a_2();
            // currentPage is read when this runs, so loadNextPage must increment it before
            // starting this loader.
            request.a("https://www.meiju.net/search.php?page=" + fragment.currentPage + "&searchtype=5&tid=13");
            request.c.a("User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
            request.b();
            e.i call = client.a(request.a());
            e.I response = ((e.E) call).a();
            // If h() is false nothing is parsed and pendingItems is left unchanged.
            if (response.h()) {
                String html = response.g.k();
                parseHtml(html);
            }
        } catch (Exception e) {
            Log.e("------上拉刷新------ ", "连接失败");
            e.printStackTrace();
        }
        // Sent after a failure too, so the list ends this load and may ask for the next page.
        fragment.handler.sendEmptyMessage(0);
    }
    // 解析HTML
    public final void parseHtml(String html) {
        // 更新解析后的HTML文档和元素列表
        fragment.document = a.b.g.a.C.g(html);
        fragment.elements = fragment.document.f("body > div:nth-child(2) > div > div.hy-layout.clearfix > div.hy-video-list > div > ul > li.col-md-2.col-sm-3.col-xs-4 > a");
        // 遍历元素列表中的元素
        for (g.a.c.k element : fragment.elements) {
            // 获取封面、标题、链接和备注
            String title = element.b("title");
            String cover = "";
            // The assignment inside the condition is the whole effect. cover stays empty when f()
            // is false.
            if (element.f() && (cover = element.a().c("data-original")).length() > 0) {
            }
            // Every "https" in the string is replaced, not only the scheme.
            cover = cover.replace("https", "http");
            String note = element.f("span.note.textbg").a();
            String link = "";
            if (element.f() && (link = element.a().c("href")).length() > 0) {
            }
            // 填充item数据
            VodItem item = new VodItem();
            // Items are not shown from here. ScifiHandler moves pendingItems into the adapter on
            // the UI thread.
            item.cover = cover;
            item.title = title;
            item.link = link;
            item.note = note;
            // 更新未展示的网格数据
            fragment.pendingItems.add(item);
        }
    }

    public ScifiPageLoader(ScifiFragment fragment2) {
        fragment = fragment2;
    }
}
