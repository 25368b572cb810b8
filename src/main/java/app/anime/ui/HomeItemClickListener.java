package app.anime.ui;

import android.content.Intent;

import banner.Banner;

import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.View.DetailsActivity;

/**
 * position indexes getBannerLinks and getBannerTitles, which HomeFetchTask fills in step. Both must
 * hold an entry at that index.
 */
public class HomeItemClickListener implements Banner.OnItemClickListener {
    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment f) { this.fragment = f; }

    @Override
    public void onItemClick(int position) {
        // 点击某一个事件
        Intent intent = new Intent(MyApplication.getInstance(), DetailsActivity.class);
        intent.putExtra("url", (String) HomeFragment.getBannerLinks(fragment).get(position));
        intent.putExtra("name", (String) HomeFragment.getBannerTitles(fragment).get(position));
        // 通过宿主Activity启动详情页
        // A fragment that is not attached throws here rather than start the page without a host.
        fragment.startActivity(intent);
    }
}
