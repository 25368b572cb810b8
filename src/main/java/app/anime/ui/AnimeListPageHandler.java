/*
 * Runs the list refresh that fetch tasks request: on message 0 it appends the fragment's
 * pendingItems to the adapter, empties them and ends the adapter's current load, all on the
 * handler's thread.
 */
package app.anime.ui;

import android.os.Handler;
import android.os.Message;

public class AnimeListPageHandler extends Handler {
    public final AnimeListFragment fragment;

    public AnimeListPageHandler(AnimeListFragment f) { this.fragment = f; }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Only 0, which the fetch tasks post after parsing, triggers a refresh. Other codes are
        // ignored.
        switch (message.what) {
            case 0:
                // The parsed page is appended here, on the UI thread, then cleared.
                AnimeListFragment.getAdapter(fragment).addData(fragment.pendingItems);
                // Cleared right after addData, so the next page's parse starts from an empty list
                // and no item is added twice.
                fragment.pendingItems.clear();
                // Ends the current load-more state once the page is in.
                AnimeListFragment.getAdapter(fragment).loadMoreComplete();
                // 刷新界面
                AnimeListFragment.getAdapter(fragment).notifyDataSetChanged();
                break;
        }
    }
}
