/*
 * Opens DetailsActivity for one movie card, passing the item's link, title and note as the url,
 * name and sharpnes extras.
 */
package app.home.adapter;

import android.content.Intent;
import android.view.View;

import app.home.core.model.VodItem;

import top.caldevex.jumao.View.DetailsActivity;

public class DetailsClickListener implements View.OnClickListener 
{
	// ------------------------- 成员变量 ---------------------------
	public final MovieAdapter adapter;
	public final VodItem item;

	public DetailsClickListener (MovieAdapter movieAdapter, VodItem vodItem)
	{
		adapter = movieAdapter;
		item = vodItem;
	}

	@Override
	public void onClick (View view)
	{
		// 创建页面跳转Intent
		Intent intent = new Intent (MovieAdapter.getContext (adapter), DetailsActivity.class);
		intent.putExtra ("url", item.link);
		intent.putExtra ("name", item.title);
		// The key is spelled "sharpnes", so the receiving screen must read that exact key.
		intent.putExtra ("sharpnes", item.note);
		// 页面跳转 
		MovieAdapter.getContext (adapter).startActivity (intent);
	}
	
}
