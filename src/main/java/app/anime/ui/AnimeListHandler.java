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
        // Only what == 0 triggers a refresh. The load tasks send 0 after parsing a page, which
        // reaches the adapter here, on the UI thread.
        if (msg.what == 0) {
            // Adds whatever pendingItems holds, then empties it so nothing is added twice.
            CartoonListFragment.getAdapter(fragment).addData(CartoonListFragment.getPendingItems(fragment));
            CartoonListFragment.getPendingItems(fragment).clear();
            CartoonListFragment.getAdapter(fragment).loadMoreComplete();//成功获取更多数据
            CartoonListFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
