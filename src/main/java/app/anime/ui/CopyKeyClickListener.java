/*
 * Copies the text after the full-width colon in the QQ row to the clipboard, labelled "QQ群", then
 * confirms with a toast.
 */
package app.anime.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import top.caldevex.jumao.Util.Utils;
import top.caldevex.jumao.View.SettingActivity;

/**
 * QQ group row: copies the group number it shows to the clipboard.
 */
public class CopyKeyClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public CopyKeyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.qqView.getText().toString();
        // indexOf gives -1 when there is no '：', so substring(0) copies the whole text; for
        // "群：123" the copied text is "123".
        String number = text.substring(text.indexOf('：') + 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("QQ群", number));
        Utils.toast(activity, "群号已复制");
    }
}
