/*
 * Opens the search screen from the main activity when the attached view is clicked, playing the
 * out/in transition animation pair.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import top.caldevex.jumao.MainActivity;
import top.caldevex.jumao.R;
import top.caldevex.jumao.View.SearchActivity;

public class SearchClickListener implements View.OnClickListener 
{
	public final MainActivity activity;

	public SearchClickListener (MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	// ------------------------- 成员方法 ---------------------------
	// 重写的控件点击方法
	@Override
	public void onClick (View view)
	{
		// 进入搜索页面的Intent跳转
		Intent intent = new Intent (activity, SearchActivity.class);
		// The animation call follows startActivity directly, since Android applies a pending
		// transition to the start that was just requested.
		activity.startActivity (intent);
		// 页面跳转效果
		activity.overridePendingTransition (R.anim.out, R.anim.in);
	}
	
}
