/*
 * Static helpers for views, navigation and error text: a short class-and-identity tag for an
 * object, integer clamping, view lookup beneath a root, NavController lookup, copying an
 * ancestor's hint into editor info, and turning request failures into user-facing messages.
 * getErrorMessage hands HTTP error bodies to parseErrorMessage. Both read string resources through
 * the LeedoApplication singleton's context, and a 401 status also clears the stored login flag and
 * restarts the auth screen.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.solvevio.leedo.R;
import com.solvevio.leedo.app.LeedoApplication;
import com.solvevio.leedo.presentation.auth.AuthActivity;


import java.io.IOException;
import java.util.Iterator;

import org.json.JSONObject;

import retrofit2.HttpException;
import okhttp3.ResponseBody;
import retrofit2.Response;
import timber.log.Timber;


import kotlin.jvm.internal.Intrinsics;

public class AppUtils {

    /**
     * Writes the simple class name, then '{' and the identity hash in hex. An object of class Foo
     * with identity hash 255 gives "Foo{ff". When getSimpleName() is empty, as for anonymous
     * classes, the full name is used, cut after its last dot.
     */
    public static void appendIdentity(Object obj, StringBuilder str) {
        if (obj == null) {
            str.append("null");
        } else {
            String tag = obj.getClass().getSimpleName();
            if (tag.length() <= 0) {
                tag = obj.getClass().getName();
                int end = tag.lastIndexOf('.');
                if (end > 0) {
                    tag = tag.substring(end + 1);
                }
            }
            str.append(tag).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    /**
     * Raises values below offset to offset, otherwise caps them at length. For example, clamp(12,
     * 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
     */
    public static int clamp(int id, int offset, int length) {
        if (id < offset)
            return offset;
        return Math.min(id, length);
    }

    /**
     * Only the children's subtrees are searched, in child order, so the root never matches its own
     * id. The unchecked cast means a wrong T fails at the caller's assignment, not here.
     */
    public static <T extends View> T findViewByIdRecursive(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        int size = group.getChildCount();
        for(int i = 0; i < size; i++){
            View view = group.getChildAt(i);
            View v = view.findViewById(id);
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }

    public static final NavController findNavController(
            Activity activity,
            int viewId
    ) {
        View view;
        // On API 28 and later, requireViewById throws IllegalArgumentException itself. The older
        // branch throws the same exception type, so callers see one behavior across versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view = activity.requireViewById(viewId);
        } else {
            View requiredView = activity.findViewById(viewId);
            if (requiredView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }

            view = requiredView;
        }

        NavController navController = Navigation.findNavController(view);
        if (navController == null) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
        }
        return navController;
    }

    public static final String parseErrorMessage(String response, int code) {
        String errorMsg;
        Context context = LeedoApplication.getInstance().getApplicationContext();
        // Any status above 500 gets the generic text and exactly 500 gets the server-error text.
        // Only codes below 500 have their body parsed, so 503 yields R.string.error whatever the
        // body says.
        if (code > 500)
            errorMsg = context.getString(R.string.error);
        else if (code == 500)
            errorMsg = context.getString(R.string.server_error);
        else {
            // A 401 resets LOGIN in USERDATA and starts AuthActivity from the application context.
            // That needs NEW_TASK, and CLEAR_TASK drops the existing back stack. The body is still
            // parsed afterwards for the message.
            if (code == 401) {
                Context application = LeedoApplication.getInstance();
                application.getSharedPreferences("USERDATA", Context.MODE_PRIVATE).edit().putBoolean("LOGIN", false).apply();
                Intent intent = new Intent(context, AuthActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }

            try {
                JSONObject json = new JSONObject(response);
                // A string "errors" wins. An object "errors" yields its first key's value, so
                // {"errors":{"email":"taken"}} gives "taken". An empty object or any other type
                // falls through to "message".
                if (json.has("errors")) {
                    Object error = json.get("errors");
                    if (error instanceof String) {
                        errorMsg = (String) error;
                        return errorMsg;
                    }

                    if (error instanceof JSONObject) {
                        Iterator<String> iterator = ((JSONObject) error).keys();
                        if (iterator.hasNext()) {
                            Object firstKey = iterator.next();
                            String key = (String) firstKey;
                            errorMsg = ((JSONObject) error).getString(key);
                            return errorMsg;
                        }
                    }
                }
                errorMsg = json.getString("message");
            } catch (Exception jsonException) {
                Timber.d(jsonException);
                if (jsonException.getMessage() != null) {
                    errorMsg = jsonException.getMessage();
                    Intrinsics.checkNotNull(errorMsg);
                } else {
                    errorMsg = context.getString(R.string.error);
                }
            }
        }
        return errorMsg;
    }

    public static final String getErrorMessage(Throwable t) {
        Context context = LeedoApplication.getInstance().getApplicationContext();
        String message;
        try {
            // Failures that are not HTTP errors become the no-internet text for IOException.
            // Anything else is logged and mapped to the generic text.
            if (!(t instanceof HttpException)) {
                context = LeedoApplication.getInstance().getApplicationContext();
                if (t instanceof IOException) {
                    message = context.getString(R.string.no_internet);
                } else {
                    Timber.d(t);
                    message = context.getString(R.string.error);
                }

                return message;
            }

            // A null response or error body makes checkNotNull throw, and the catch below turns
            // that into the generic message. string() consumes the body, so it is read only once.
            Response<?> response = ((HttpException) t).response();
            Intrinsics.checkNotNull(response);
            ResponseBody errorBody = response.errorBody();
            Intrinsics.checkNotNull(errorBody);
            String body = errorBody.string();
            message = parseErrorMessage(body, ((HttpException) t).code());
        } catch (Exception error) {
            Timber.d(error);
            message = context.getString(R.string.error);
            return message;
        }

        try {
            return message;
        } catch (Exception error) {
            Timber.d(error);
            message = context.getString(R.string.error);
        }
        return message;
    }

    /**
     * Leaves a null connection or an existing hint untouched; otherwise copies getHint() from the
     * nearest WithHint ancestor. The walk ends once a parent is no longer a View, at the top of the
     * hierarchy.
     */
    public static InputConnection setHintFromParent(InputConnection ic, EditorInfo outAttrs, View view) {
        // Every path returns ic unchanged; only outAttrs.hintText may be modified.
        if (ic == null) return ic;
        if (outAttrs.hintText != null) return ic;
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof WithHint) {
                outAttrs.hintText = ((WithHint) parent).getHint();
                return ic;
            }
            parent = parent.getParent();
        }
        return ic;
    }

}
