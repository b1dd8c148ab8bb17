package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calrelor.shoppingmall.application.MyApplication;
import com.calrelor.shoppingmall.enity.UserBean;
import com.google.gson.Gson;

/**
 * The logged-in user (token, uid, companyId ...), kept across starts. Logged out, the user is an empty bean
 * without a token.
 */
public final class UserManager {
    public static final UserManager instance = new UserManager();
    private static final String KEY_USER = "user";
    private final Gson gson = new Gson();

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.instance.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public UserBean getUser() {
        return gson.fromJson(prefs().getString(KEY_USER, "{}"), UserBean.class);
    }

    public UserBean getUserInfo() {
        return getUser();
    }

    public void setUser(UserBean user) {
        prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUser().getToken());
    }

    public void logout() {
        prefs().edit().clear().apply();
    }
}
