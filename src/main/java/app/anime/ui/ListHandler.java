package app.anime.ui;

import android.os.Handler;
import android.os.Message;

/*
  列表数据刷新消息处理器
 */
public class ListHandler extends Handler {

    public final VideoListFragment fragment;

    public ListHandler(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 0 triggers a refresh. The load tasks send 0 after parsing a page, which
        // reaches the adapter here, on the UI thread.
        if (msg.what == 0) {
            VideoListFragment.getAdapter(fragment).addData(VideoListFragment.getPendingVideos(fragment));
            VideoListFragment.getPendingVideos(fragment).clear();
            VideoListFragment.getAdapter(fragment).loadMoreComplete();
            VideoListFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
