package a.b.g.a;

import android.content.DialogInterface;

/**
 * Stand-in, under its short name, for the support library's AlertController, whose real class is
 * package-private: {@link a_2} holds a dialog's parameters.
 */
public class AlertController {

    /** Title {@code f}, message {@code h}, positive {@code i}/{@code k}, negative {@code l}/{@code n}, cancelable {@code r}. */
    public static class a_2 {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public boolean r = true;
    }
}
