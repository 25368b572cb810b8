package app.home;

import android.support.v7.app.AlertDialog;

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
		if (MainActivity.getRemoteVersion (checker.activity) > MainActivity.getLocalVersion (checker.activity)) 
		{
			// 实例化对话框段
			AlertDialog.Builder builder = new AlertDialog.Builder (checker.activity);
			// 为对话框设置标题
			builder.setTitle ("检测到更新");
			// 为对话框设置信息
			String message = MainActivity.getUpdateNotes (checker.activity);
			builder.setMessage (message);
			// 设置按钮
			OpenUpdateListener openListener = new OpenUpdateListener (this);
			builder.setPositiveButton ("更新", openListener);
			// 第二个按钮
			RemindLaterListener remindListener = new RemindLaterListener (this);
			// The same builder gets both buttons and the non-cancelable flag before show()
			// shows the dialog.
			builder.setNegativeButton ("下次提醒", remindListener);
			// 对话框的累释情况 禁止累释
			builder.setCancelable (false);
			// 最终显示
			builder.show ();
		}
	}

	public UpdateDialogTask (UpdateChecker updateChecker)
	{
		checker = updateChecker;
	}
	
}
