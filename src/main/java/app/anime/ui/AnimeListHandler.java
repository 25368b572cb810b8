package app.anime.ui;

import android.os.Handler;
import android.os.Message;

/*
  动漫列表数据刷新消息处理器
 */

public class AnimeListHandler extends Handler {

    public final CartoonListFragment fragment;

    public AnimeListHandler(CartoonListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 0 triggers a refresh. AnimeRankLoadTask sends 0 after parsing a page.
        if (msg.what == 0) {
            (CartoonListFragment.getAdapter(fragment)).a_4.a();
        }
    }
}
