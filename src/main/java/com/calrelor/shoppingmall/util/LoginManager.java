package com.calrelor.shoppingmall.util;

import android.content.Context;

import com.calrelor.shoppingmall.mvp.model.UserBean;
import com.calrelor.shoppingmall.ui.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import utils.UserManager;

/**
 * The older screens' view of the user store: the same user as UserManager's, read and written as an
 * mvp.model.UserBean (whose fields carry the same JSON names).
 */
public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private final Gson gson = new Gson();

    public static LoginManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** True when a user is logged in; otherwise opens the login screen and answers false. */
    public boolean checkLogin(Context context, boolean isToHome) {
        if (isLogin()) {
            return true;
        }
        LoginActivity.Companion.start(context, isToHome);
        return false;
    }

    public UserBean getUser() {
        return gson.fromJson(gson.toJson(UserManager.getInstance().getUser()), UserBean.class);
    }

    public UserBean getUserInfo() {
        return getUser();
    }

    /** Stores a newly logged-in user. */
    public void saveUser(UserBean user) {
        UserManager.getInstance().setUser(gson.fromJson(gson.toJson(user), com.calrelor.shoppingmall.enity.UserBean.class));
    }

    /** Updates the stored user with the fields of {@code user}; fields only the newer bean has (companyId) are kept. */
    public void setUser(UserBean user) {
        JsonObject stored = gson.toJsonTree(UserManager.getInstance().getUser()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : gson.toJsonTree(user).getAsJsonObject().entrySet()) {
            stored.add(field.getKey(), field.getValue());
        }
        UserManager.getInstance().setUser(gson.fromJson(stored, com.calrelor.shoppingmall.enity.UserBean.class));
    }
}
