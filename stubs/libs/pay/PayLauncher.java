// Stand-in for the payment wrapper's launcher (EasyPay-style): no WeChat or Alipay app can take a payment here, so every
// launch answers cancel(). Test hook: tests (package pay, test code only) may set PayLauncher.paid to answer refreshPay().
package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import alipay.AlipayPayApi;
import alipay.AlipayPayRequest;
import callback.PayCallback;
import wechatpay.WechatPayApi;
import wechatpay.WechatPayRequest;

public final class PayLauncher {
    static boolean paid;

    private PayLauncher() {
    }

    public static void launch(WechatPayApi api, Activity activity, WechatPayRequest request, PayCallback callback) {
        answer(activity, callback);
    }

    public static void launch(AlipayPayApi api, Activity activity, AlipayPayRequest request, PayCallback callback) {
        answer(activity, callback);
    }

    private static void answer(Activity activity, PayCallback callback) {
        boolean answerPaid = paid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (answerPaid) {
                callback.refreshPay();
            } else {
                callback.cancel();
            }
        });
    }
}
