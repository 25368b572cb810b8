/*
 * Wraps the framework VideoView in a FrameLayout: the constructor adds it at full size,
 * setVideoController stacks the controller over it, and the playback methods forward to it. setUrl
 * must come before start.
 */
package app.home.core.video;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Full-screen player: plays its url through the framework's VideoView, with the controller laid
 * over it.
 */
public class FullScreenVideoView extends FrameLayout {
    public final VideoView videoView;

    public FullScreenVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        videoView.setVideoURI(Uri.parse(url));
    }

    public void setVideoController(BaseVideoController controller) {
        // Added after the VideoView, so the controller draws on top of the video.
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    /**
     * start after pause continues from the paused position.
     */
    public void resume() {
        videoView.start();
    }

    public void release() {
        // stopPlayback releases the player, so a new setUrl is needed before playing again.
        videoView.stopPlayback();
    }
}
