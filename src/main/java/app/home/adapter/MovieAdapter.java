package app.home.adapter;

import a.b.g.a.C;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import d.c.a.a.a.f_2;

import java.util.List;

import app.home.core.model.VodItem;

import top.caldevex.jumao.R;

/**
 * Keeps no mode or url, unlike the other adapters; each card's listener carries its own VodItem.
 */
public class MovieAdapter extends d.c.a.a.a.d_2
{
	// ------------------------- 成员方法 ---------------------------
	public MovieAdapter (int layoutResId, List data)
	{
		super (layoutResId, data);
	}

	// 重写的帮助填充方法
	@Override
	public void a (f_2 helper, Object data)
	{
		VodItem item = (VodItem) data;
        // 设置标题
        helper.a (R.id.tv_title, item.getTitle ());
        // 设置状态
        helper.a (R.id.tv_episode, item.getNote ());
        // 加载网络图片
        C.a (w, item.cover, (ImageView) helper.c (R.id.iv_grid));
        // 为卡面添加控件点击监听接口
        ((RelativeLayout) helper.c (R.id.rl_grid)).setOnClickListener (new DetailsClickListener (this, item));
	}

	/**
	 * Both getters return the same field w.
	 */
	public static Context getIntentContext (MovieAdapter adapter)
	{
		return adapter.w;
	}

	public static Context getStartContext (MovieAdapter adapter)
	{
		return adapter.w;
	}
    
}
