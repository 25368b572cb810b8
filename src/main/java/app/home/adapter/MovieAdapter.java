/*
 * Adapter binding VodItem rows with title, note and cover image, and giving each card a click
 * listener that opens details for that item.
 */
package app.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import quickadapter.QuickAdapter;
import quickadapter.RowHolder;

import app.home.core.model.VodItem;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.Utils;

public class MovieAdapter extends QuickAdapter
{
	// ------------------------- 成员方法 ---------------------------
	public MovieAdapter (int layoutResId, List data)
	{
		super (layoutResId, data);
	}

	// 重写的帮助填充方法
	@Override
	public void bind (RowHolder helper, Object data)
	{
		// The cast assumes the list holds only VodItem objects; any other type throws
		// ClassCastException while binding.
		VodItem item = (VodItem) data;
        // 设置标题
        helper.setText (R.id.tv_title, item.getTitle ());
        // 设置状态
        helper.setText (R.id.tv_episode, item.getNote ());
        // 加载网络图片
        Utils.loadImage(context, item.cover, (ImageView) helper.getView (R.id.iv_grid));
        // 为卡面添加控件点击监听接口
        ((RelativeLayout) helper.getView (R.id.rl_grid)).setOnClickListener (new DetailsClickListener (this, item));
	}

	/**
	 * Static accessor DetailsClickListener uses to reach the adapter's context for starting the
	 * details screen.
	 */
	public static Context getContext (MovieAdapter adapter)
	{
		return adapter.context;
	}
    
}
