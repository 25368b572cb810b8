package app.home;

import a.b.g.a.l;

import a.b.g.a.AlertController;

import top.caldevex.jumao.MainActivity;

/**
 * Built by UpdateChecker and posted with runOnUiThread, because the dialog must be created on the
 * main thread.
 */
public class UpdateDialogTask implements Runnable 
{
	// ------------------------- 成员变量 ---------------------------
	public final UpdateChecker checker;

    // ------------------------- 成员方法 ---------------------------
	// 重写的线程运行方法
	@Override
	public void run()
	{
		// 检测目前的版本号要是大于旧版本
		if (MainActivity.getMinValue (checker.activity) > MainActivity.getMaxValue (checker.activity)) 
		{
			// 实例化对话框段
			l.a_2 builder = new l.a_2 (checker.activity);
			// 为对话框设置标题
			builder.a_4.f = "检测到更新";
			// 为对话框设置信息
			String message = MainActivity.getSortText (checker.activity);
			builder.a_4.h = message;
			// 设置按钮
			OpenUpdateListener openListener = new OpenUpdateListener (this);
			AlertController.a_2 params = builder.a_4;
			params.i = "更新";
			params.k = openListener;
			// 第二个按钮
			RemindLaterListener remindListener = new RemindLaterListener (this);
			// The same params object gets both buttons and the non-cancelable flag before b()
			// shows the dialog.
			params = builder.a_4;
			params.l = "下次提醒";
			params.n = remindListener;
			// 对话框的累释情况 禁止累释
			params.r = false;
			// 最终显示
			builder.b ();
		}
	}

	public UpdateDialogTask (UpdateChecker updateChecker)
	{
		checker = updateChecker;
	}
	
}
