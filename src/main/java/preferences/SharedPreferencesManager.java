/*
 * Keeps the signed-in session in one private preferences file. saveUser writes the user as Gson
 * JSON, its token and id, and the logged-in flag in a single asynchronous edit. The getters read
 * those keys back, with defaults when a key is absent. getCachedUser and getProfileUrl rebuild the
 * user from the stored JSON. clear wipes every key, so afterwards the session reads as logged out,
 * with an empty token and id 0.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvevio.leedo.data.model.UserResponse;

/**
 * The signed-in session on the "USERDATA" preferences: the user as JSON, its token and id, and the
 * "LOGIN" flag that app.util.AppUtils clears on a 401.
 */
public class SharedPreferencesManager {
    private static final String NAME = "USERDATA";
    private static final String LOGIN = "LOGIN";
    private static final String USER = "USER";
    private static final String TOKEN = "TOKEN";
    private static final String USER_ID = "USER_ID";
    private static final String FCM_TOKEN = "FCM_TOKEN";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPreferencesManager(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Stores the user with its token and id, and marks the session logged in. */
    public void saveUser(UserResponse user) {
        SharedPreferences.Editor editor = preferences.edit()
                .putString(USER, gson.toJson(user))
                .putBoolean(LOGIN, true);
        // An empty token leaves any previously stored token in place instead of overwriting it.
        if (!user.getToken().isEmpty()) {
            editor.putString(TOKEN, user.getToken());
        }
        // A null id likewise keeps the earlier id; getUserId falls back to 0 only when no id was
        // ever stored.
        if (user.getId() != null) {
            editor.putInt(USER_ID, user.getId());
        }
        editor.apply();
    }

    public UserResponse getCachedUser() {
        String json = preferences.getString(USER, null);
        return json == null ? null : gson.fromJson(json, UserResponse.class);
    }

    public int getUserId() {
        return preferences.getInt(USER_ID, 0);
    }

    public String getToken() {
        return preferences.getString(TOKEN, "");
    }

    /** The push token sent with log in, register and log out; empty until one is stored. */
    public String getFcmToken() {
        return preferences.getString(FCM_TOKEN, "");
    }

    /** The stored user's public profile id, its slug. */
    public String getProfileUrl() {
        UserResponse user = getCachedUser();
        // Null when no user JSON is stored.
        return user == null ? null : user.getSlug();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(LOGIN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(LOGIN, loggedIn).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
