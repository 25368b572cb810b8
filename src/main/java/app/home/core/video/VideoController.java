package app.home.core.video;

import android.content.Context;

import d.d.a.f_2;

/**
 * The player's controller.
 */
public class VideoController extends f_2 {
    public VideoController(Context context) {
        super(context);
    }
}
