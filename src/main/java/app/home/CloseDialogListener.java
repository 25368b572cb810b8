/*
 * Dismisses whichever dialog it is attached to when a button is pressed; the activity passed to
 * the constructor is not stored.
 */
package app.home;

import android.content.DialogInterface;

import top.caldevex.jumao.MainActivity;

public class CloseDialogListener implements DialogInterface.OnClickListener
{
	public CloseDialogListener (MainActivity activity)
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
