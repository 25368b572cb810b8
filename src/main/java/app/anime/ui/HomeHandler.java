package app.anime.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.home.adapter.MovieAdapter;
import top.caldevex.jumao.R;

/**
 * 0 comes from HomeFetchTask after the three lists are filled. 1 comes from HomeLoadTask after the
 * grid data is parsed.
 */
public class HomeHandler extends Handler {
    public final HomeFragment fragment;

    public HomeHandler(HomeFragment f) { this.fragment = f; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 设置标题
                HomeFragment.getBanner(fragment).b(HomeFragment.getTitles(fragment)).a(HomeFragment.getSubtitles(fragment));
                HomeFragment.getBanner(fragment).b();
                break;
            case 1:
                HomeFragment.getAdapter(fragment).a(fragment.pendingItems);
                fragment.pendingItems.clear();
                // 刷新界面
                HomeFragment.getAdapter(fragment).a_4.a();
                // 增加footer
                MovieAdapter adapter = HomeFragment.getAdapter(fragment);
                View footer = fragment.getLayoutInflater().inflate(R.layout.home_footer, (ViewGroup) HomeFragment.getRecyclerView(fragment).getParent(), false);
                // 增加底部视图
                if (adapter.r == null) {
                    adapter.r = new LinearLayout(footer.getContext());
                    adapter.r.setOrientation(LinearLayout.VERTICAL);

                    adapter.r.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                }
                int position = adapter.r.getChildCount();
                adapter.r.addView(footer, position);
                // 加入第一个footer时计算其位置
                if (adapter.r.getChildCount() == 1) {
                    int footerPosition = 1;
                    int loadMoreStatus = adapter.b();
                    // When b() is 1, the position is 2 if u is set and d() is non-zero, else 1. It
                    // becomes -1 when v is false, which skips d(position). Otherwise it is d()
                    // plus z's size.
                    if (loadMoreStatus == 1) {
                        if (adapter.u && adapter.d() != 0) {
                            footerPosition = 2;
                        }
                        if (!adapter.v) {
                            footerPosition = -1;
                        }
                    } else {
                        footerPosition = adapter.d() + adapter.z.size();
                    }
                    if (footerPosition != -1) {
                        adapter.d(footerPosition);
                    }
                }
                break;
        }
    }
}
