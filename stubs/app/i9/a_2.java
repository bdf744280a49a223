package i9;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the Toasty custom-toast library (not served): a plain toast, and a toast with an
 * icon on a tinted background.
 */
public final class a_2 {
    private a_2() {
    }

    /** A plain toast. */
    public static Toast c(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** A toast showing [icon] (tinted with the text colour) beside the message, on a [tint] background when shouldTint. */
    public static Toast a(Context context, CharSequence message, Drawable icon, int tint, int textColor,
                          int duration, boolean withIcon, boolean shouldTint) {
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, pad, pad, pad);
        if (shouldTint) view.setBackgroundColor(tint);
        if (withIcon && icon != null) {
            icon = icon.mutate();
            icon.setTint(textColor);
            view.setCompoundDrawablePadding(pad);
            view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        return toast;
    }
}
