/*
 * Dismisses the update dialog when its button is pressed; the task given to the constructor is not
 * stored.
 */
package app.home;

import android.content.DialogInterface;

public class RemindLaterListener implements DialogInterface.OnClickListener
{
	public RemindLaterListener (UpdateDialogTask dialogTask)
	{

	}

	// ------------------------- 成员方法 ---------------------------
	// 重写是对话框按钮点击接口方法
	@Override
	public void onClick (DialogInterface dialog, int which)
	{
		// 对话框的消拆
		dialog.dismiss();
	}

}
