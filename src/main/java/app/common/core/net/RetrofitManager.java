/*
 * Builds the app's network client, with one instance kept until the base URL changes. Each call to
 * getInstance reads the URL saved in SharedPreferences, falling back to MyApplication's, and
 * rebuilds the manager when the URL differs from the current one. Every request goes through an
 * OkHttp interceptor that adds the user's Bearer token. ApiService is wrapped in a dynamic proxy
 * so that a failed envelope in any Observable it returns arrives as a BaseException. MessageApi
 * comes from the same Retrofit instance but is not wrapped. Both WeChat accessors return the same
 * instance and service.
 */
package app.common.core.net;

import android.content.Context;

import com.calrelor.shoppingmall.application.MyApplication;
import com.calrelor.shoppingmall.base.BaseException;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.enity.UserBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import utils.UserManager;

/**
 * Builds the ApiService on the environment URL stored by the settings screen (SharedPreferences
 * "guide", key "baseUrl"), or MyApplication's base URL, and sends the user's token.
 */
public final class RetrofitManager {
    private static RetrofitManager instance;
    private final String baseUrl;
    private final ApiService apiService;
    private final MessageApi messageApi;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // The interceptor reads the user on every request, so a login or logout takes effect
        // without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            UserBean user = UserManager.getInstance().getUser();
            // When nobody is logged in, or the user has no token, the request is sent with no
            // Authorization header.
            if (user != null && user.getToken() != null) {
                request.header("Authorization", "Bearer " + user.getToken());
            }
            return chain.proceed(request.build());
        }).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // Its calls skip checkEnvelope, so callers must test isSuccess on the BaseModel
        // themselves.
        messageApi = retrofit.create(MessageApi.class);
        // The presenters' observers expect a failed envelope as a BaseException.
        apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    Object result;
                    try {
                        // Reflection wraps whatever the real method throws; the catch rethrows the
                        // cause so callers see the original exception.
                        result = method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Only Observable results get the envelope check. Any other return value is
                    // passed back unchanged.
                    return result instanceof Observable ? ((Observable<?>) result).map(RetrofitManager::checkEnvelope) : result;
                });
    }

    /**
     * Lets through any value that is not a BaseModel, and any successful envelope. For example,
     * {"code":500,"msg":"x"} becomes BaseException("x", null, 500), and a missing code becomes
     * 1005. Throwing inside map makes the Observable emit onError.
     */
    private static Object checkEnvelope(Object result) throws BaseException {
        if (result instanceof BaseModel && !((BaseModel<?>) result).isSuccess()) {
            BaseModel<?> model = (BaseModel<?>) result;
            throw new BaseException(model.getMsg(), null, model.getCode() == null ? 1005 : model.getCode());
        }
        return result;
    }

    /**
     * Synchronized so two threads cannot build managers at the same time. A service obtained
     * earlier keeps pointing at the old URL after a switch.
     */
    public static synchronized RetrofitManager getInstance() {
        MyApplication app = MyApplication.companion.getInstance();
        String url = app.getSharedPreferences("guide", Context.MODE_PRIVATE).getString("baseUrl", app.getBaseUrl());
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitManager(url);
        }
        return instance;
    }

    /** The WeChat login API of the older screens is never called; it shares the app's service. */
    public static RetrofitManager getWxLoginInstance() {
        return getInstance();
    }

    public ApiService getApiService() {
        return apiService;
    }

    public MessageApi getMessageApi() {
        return messageApi;
    }

    public ApiService getWxLoginApiService() {
        return apiService;
    }
}
