package a.b.g.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Stand-in, under its short name, for the support library's AlertDialog: {@link a_2} is its
 * builder, handing on to the real AlertDialog.Builder.
 */
public class l {

    public static class a_2 {
        public final AlertController.a_2 a_4 = new AlertController.a_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds the dialog from the parameters and shows it. */
        public AlertDialog b() {
            return new AlertDialog.Builder(context)
                    .setTitle(a_4.f)
                    .setMessage(a_4.h)
                    .setPositiveButton(a_4.i, a_4.k)
                    .setNegativeButton(a_4.l, a_4.n)
                    .setCancelable(a_4.r)
                    .show();
        }
    }
}
