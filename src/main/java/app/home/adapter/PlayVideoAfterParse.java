/*
 * Step run through the card after plain parsing that starts VideoPlayActivity with the adapter's
 * extracted address and the episode key as its title.
 */
package app.home.adapter;

import android.content.Intent;

import top.caldevex.jumao.VideoPlay.VideoPlayActivity;

public class PlayVideoAfterParse implements Runnable 
{
	// -------------------------- 变量 ---------------------------
	public final PlainM3u8Task task;

	public PlayVideoAfterParse (PlainM3u8Task plainM3u8Task)
	{
		task = plainM3u8Task;
	}

	// -------------------------- 方法 ---------------------------
	// 重写的线程运行接口方法
	@Override
	public void run()
	{
		// 页面跳转和播放视频
		Intent intent = new Intent (SharpnessAdapter.getContext (task.owner.adapter), VideoPlayActivity.class);
		// Reads the shared adapter url when it runs, so it gets whatever value was stored there
		// last.
		intent.putExtra ("url", SharpnessAdapter.getUrl(task.owner.adapter));
		intent.putExtra ("title", task.owner.item.key);
		SharpnessAdapter.getContext (task.owner.adapter).startActivity (intent);
	}

}
