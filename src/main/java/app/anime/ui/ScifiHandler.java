package app.anime.ui;

import android.os.Handler;
import android.os.Message;

public class ScifiHandler extends Handler {
    public final ScifiFragment fragment;   // 所属的fragment

    // handler处理消息
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 0 triggers the adapter refresh. ScifiFirstPageLoader sends it after
        // parsing.
        if (msg.what == 0) {
            fragment.adapter.a_4.a();
        }
    }

    public ScifiHandler(ScifiFragment fragment2) {
        fragment = fragment2;
    }
}
