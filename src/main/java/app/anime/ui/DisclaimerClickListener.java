/*
 * Shows the disclaimer text in a modal AlertDialog when the bound view is clicked, with a single
 * 确定 button wired to a DismissClickListener built from this listener.
 */
package app.anime.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import top.caldevex.jumao.View.SettingActivity;

/*
  免责声明点击事件监听器
 */
public class DisclaimerClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public DisclaimerClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 显示提示对话框
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("免责声明");
        // A new dialog is built on every click, with the message text fixed in code.
        dialog.setMessage("橘猫影视不提供任何视听上传服务，所有内容均来自视频分享站点所提供的公开引用资源，所有视频及图文版权均归原作者及其网站所有。" +
                "橘猫影视不存储、不修改视频数据流，也不经由服务器中转或存储。\n" +
                "\n" +
                "橘猫影视只是一个网页爬虫工具，常用于拥有老旧视频资源网站的视频地址抓取和播放，如果抓取的相关资源有侵权行为，请自行联系相关网站删除侵权资源。因为橘猫影视不存储任何视频内容，软件内任何视频内容均与橘猫影视无关，版权问题请联系第三方网站解决。\n" +
                "\n" +
                "任何单位或个人认为通过橘猫影视抓取的第三方网页内容可能涉嫌侵犯其信息网络传播权， 应该及时向橘猫影视提出书面权力通知，并提供身份证明、权属证明及详细侵权情况证明。 橘猫影视在收到上述法律文件后，将会依法尽快断开相关链接内容。\n" +
                "\n" +
                "橘猫影视仅用于开发测试，供开发者个人调试研究使用，请测试使用后在24小时内卸载删除！\n");
        DismissClickListener listener = new DismissClickListener(DisclaimerClickListener.this);
        // Title, message and the single confirm button are all set before dialog.show() is called.
        dialog.setPositiveButton("确定", listener);
        // Not cancelable, so the back key and taps outside do not close it; the dialog closes only
        // through the 确定 button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
