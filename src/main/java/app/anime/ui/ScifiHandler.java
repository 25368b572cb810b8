package app.anime.ui;

import android.os.Handler;
import android.os.Message;

public class ScifiHandler extends Handler {
    public final ScifiFragment fragment;   // 所属的fragment

    // handler处理消息
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 0 acts. The page loaders send it once their page is parsed, and the page
        // reaches the adapter here, on the UI thread.
        if (msg.what == 0) {
            // 向适配器添加数据项并更新网格视图
            fragment.adapter.addData(fragment.pendingItems);
            // Cleared right after its items are handed to the adapter, so each item is added once.
            fragment.pendingItems.clear();
            fragment.adapter.loadMoreComplete();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public ScifiHandler(ScifiFragment fragment) {
        this.fragment = fragment;
    }
}
