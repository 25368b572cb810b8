/*
 * Static helpers that hold no state: toast re-posts itself to the main Looper when called from
 * another thread, so worker tasks may call it directly; loadImage passes the url through Route.of
 * before Glide; isCollected queries CollectionBean by url.
 */
package top.caldevex.jumao.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import org.litepal.Operator;
import sites.Route;

import top.caldevex.jumao.Bean.CollectionBean;

/**
 * The app's helper: toasts, the version name, image loading and the favourite check.
 */
public class Utils {

    /** Shows a short toast; from a worker thread it is posted to the main thread. */
    public static void toast(final Context context, final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The re-posted call runs on the main thread, where the check passes and the toast is
            // shown.
            new Handler(Looper.getMainLooper()).post(() -> toast(context, text));
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The app's version name. */
    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty name instead of an exception.
            return "";
        }
    }

    /** Loads the image at url into the view, whether or not the screen that asked is still there. */
    public static void loadImage(Context context, String url, ImageView view) {
        // Route.of is applied to the url first, as the fetch tasks do.
        Glide.with(context.getApplicationContext()).load(Route.of(url)).into(view);
    }

    /** Whether a favourite with this url is saved. */
    public static boolean isCollected(String url) {
        // An empty query result means not saved; several matches still count as saved.
        return !Operator.where("url = ?", url).find(CollectionBean.class).isEmpty();
    }
}
