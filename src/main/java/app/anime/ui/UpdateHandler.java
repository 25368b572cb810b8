package app.anime.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The no-argument Handler binds to the Looper of the thread that builds the fragment.
 */
public class UpdateHandler extends Handler {
    public final VideoListFragment2 host;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 0 is handled; other codes are ignored.
        if (msg.what == 0){
            VideoListFragment2.getAdapter(host).a_4.a();
        }
    }
    public UpdateHandler(VideoListFragment2 fragment){super(); host=fragment;}
}
