package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import top.caldevex.jumao.MainActivity;

public class OpenUpdateListener implements DialogInterface.OnClickListener 
{
	public final UpdateDialogTask task;
	
	public OpenUpdateListener (UpdateDialogTask dialogTask)
	{
		task = dialogTask;
	}

	// ------------------------- 成员方法 ---------------------------
	// 重写是对话框按钮点击接口方法
	@Override
	public void onClick (DialogInterface dialog, int which)
	{
		// 使用intent启动浏览器访问 
		Intent intent = new Intent (Intent.ACTION_VIEW, 
									Uri.parse (MainActivity.getUpdateUrl (task.checker.activity)));
		// The update url filled by UpdateChecker is parsed as the address opened with
		// ACTION_VIEW, so it must be set before this button appears.
		task.checker.activity.startActivity (intent);
	}
	
}
