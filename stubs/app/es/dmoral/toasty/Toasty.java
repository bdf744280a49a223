// Stand-in for Toasty, the custom-toast library, which is not served on Maven Central: a plain toast, and a
// toast with an icon on a tinted background.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    /** The typeface of the toasts' text. */
    private static final Typeface currentTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    private Toasty() {
    }

    /** A plain toast of the message. */
    public static Toast normal(Context context, CharSequence message, int duration) {
        // This stub returns a plain platform toast. Toasty's own normal() builds its styled toast
        // instead, using the library's default normal tint and text colour.
        return Toast.makeText(context, message, duration);
    }

    /**
     * A toast of the message in textColor, with the icon before it when withIcon, on a rounded
     * background of tintColor when shouldTint.
     */
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
            int duration, boolean withIcon, boolean shouldTint) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTypeface(currentTypeface);
        text.setPadding(2 * pad, pad, 2 * pad, pad);
        text.setCompoundDrawablePadding(pad);
        if (withIcon && icon != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        if (shouldTint) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(2 * pad);
            background.setColor(tintColor);
            text.setBackground(background);
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(text);
        return toast;
    }
}
