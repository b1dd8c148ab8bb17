// Stand-in for the payment wrapper's result callback (EasyPay-style IPayCallback).
package callback;

public interface PayCallback {
    /** The payment went through; the app asks its server for the order's pay state. */
    void refreshPay();

    void cancel();

    void onError(int errorCode, String errorMsg);
}
