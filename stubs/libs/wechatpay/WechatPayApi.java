// Stand-in for the payment wrapper's WeChat Pay channel; PayLauncher answers for it.
package wechatpay;

public final class WechatPayApi {
    private static final WechatPayApi INSTANCE = new WechatPayApi();

    private WechatPayApi() {
    }

    public static WechatPayApi getInstance() {
        return INSTANCE;
    }
}
