/*
 * Adds nothing to BaseVideoController but a constructor that passes the Context through.
 */
package app.home.core.video;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The player's controller.
 */
public class VideoController extends BaseVideoController {
    public VideoController(Context context) {
        super(context);
    }
}
