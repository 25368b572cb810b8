package app.anime.ui;

import android.os.Handler;
import android.os.Message;

public class VarietyHandler extends Handler {
    public final VarietyFragment fragment;   // 所属的fragment

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 0 acts. VarietyFirstPageLoader sends it after parsing.
        if (msg.what == 0) {
            fragment.adapter.a_4.a();
        }
    }

    public VarietyHandler(VarietyFragment fragment2) {
        fragment = fragment2;
    }
}
