package app.anime.ui;

import android.os.Handler;
import android.os.Message;

public class VarietyHandler extends Handler {
    public final VarietyFragment fragment;   // 所属的fragment

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 0 acts. The page loaders send it once their page is parsed, and the page
        // reaches the adapter here, on the UI thread.
        if (msg.what == 0) {
            // 向适配器添加数据项并更新网格视图
            fragment.adapter.addData(fragment.pendingItems);
            // Emptied right after handing its items to the adapter, so none is added twice.
            fragment.pendingItems.clear();
            fragment.adapter.loadMoreComplete();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public VarietyHandler(VarietyFragment fragment) {
        this.fragment = fragment;
    }
}
