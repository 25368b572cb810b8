package a.b.g.a;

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
public class C {

    /** Shows a short toast; from a worker thread it is posted to the main thread. */
    public static void a(final Context context, final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> a(context, text));
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The app's version name. */
    public static String a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Loads the image at url into the view, whether or not the screen that asked is still there. */
    public static void a(Context context, String url, ImageView view) {
        Glide.with(context.getApplicationContext()).load(Route.of(url)).into(view);
    }

    /** Whether a favourite with this url is saved. */
    public static boolean c(String url) {
        return !Operator.where("url = ?", url).find(CollectionBean.class).isEmpty();
    }
}
