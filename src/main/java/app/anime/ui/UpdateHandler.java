package app.anime.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler binds to the Looper of the thread that builds the fragment.
 */
public class UpdateHandler extends Handler {
    public final SuspenseFragment host;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 0 is handled; other codes are ignored. The fetch tasks send it once their
        // page is parsed, and the page reaches the adapter here, on the UI thread.
        if (msg.what == 0){
            // Adds whatever pendingItems holds now, then clears it so no item is added twice.
            SuspenseFragment.getAdapter(host).addData(host.pendingItems);
            host.pendingItems.clear();
            SuspenseFragment.getAdapter(host).loadMoreComplete();//成功获取更多数据
            SuspenseFragment.getAdapter(host).notifyDataSetChanged();
        }
    }
    public UpdateHandler(SuspenseFragment fragment){super(); host=fragment;}
}
