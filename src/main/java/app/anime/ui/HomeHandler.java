/*
 * Applies the results of background tasks to HomeFragment on the handler's thread. Message 0, sent
 * by HomeFetchTask, loads the banner's image and title lists into the banner and starts it.
 * Message 1, sent by HomeLoadTask, moves pendingItems into the adapter, refreshes the list and
 * appends one inflated home_footer view to the adapter's footer layout. Other message codes are
 * ignored.
 */
package app.anime.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.home.adapter.MovieAdapter;
import top.caldevex.jumao.R;

public class HomeHandler extends Handler {
    public final HomeFragment fragment;

    public HomeHandler(HomeFragment f) { this.fragment = f; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 设置标题
                HomeFragment.getBanner(fragment).setImages(HomeFragment.getBannerImages(fragment)).setTitles(HomeFragment.getBannerTitles(fragment));
                HomeFragment.getBanner(fragment).start();
                break;
            case 1:
                HomeFragment.getAdapter(fragment).addData(fragment.pendingItems);
                // Cleared so the next page parsed into pendingItems is not added a second time.
                fragment.pendingItems.clear();
                // 刷新界面
                HomeFragment.getAdapter(fragment).notifyDataSetChanged();
                // 增加footer
                MovieAdapter adapter = HomeFragment.getAdapter(fragment);
                // Inflated with the RecyclerView's parent only for layout parameters; false keeps
                // it detached until it is added below.
                View footer = fragment.getLayoutInflater().inflate(R.layout.home_footer, (ViewGroup) HomeFragment.getRecyclerView(fragment).getParent(), false);
                // 增加底部视图
                if (adapter.footerLayout == null) {
                    // The footer container is created once, vertical and full width, and is kept
                    // across later messages.
                    adapter.footerLayout = new LinearLayout(footer.getContext());
                    adapter.footerLayout.setOrientation(LinearLayout.VERTICAL);

                    adapter.footerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                }
                // Each message 1 appends one more footer at the end of the container.
                int position = adapter.footerLayout.getChildCount();
                adapter.footerLayout.addView(footer, position);
                // 加入第一个footer时计算其位置
                if (adapter.footerLayout.getChildCount() == 1) {
                    int footerPosition = 1;
                    // While the empty view shows, the position is 2 if the header shows with it
                    // and there is a header, else 1; it becomes -1 when the footer does not show
                    // with it, which skips the insert. Otherwise it follows the header and rows.
                    if (adapter.emptyViewCount() == 1) {
                        if (adapter.headerAndEmpty && adapter.headerCount() != 0) {
                            footerPosition = 2;
                        }
                        if (!adapter.footerAndEmpty) {
                            footerPosition = -1;
                        }
                    } else {
                        // With one header and 30 data rows this gives 31, the row just after the
                        // last data row.
                        footerPosition = adapter.headerCount() + adapter.data.size();
                    }
                    if (footerPosition != -1) {
                        adapter.notifyItemInserted(footerPosition);
                    }
                }
                break;
        }
    }
}
