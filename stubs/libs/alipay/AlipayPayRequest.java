// Stand-in for the payment wrapper's Alipay request: the signed order string from the server.
package alipay;

public final class AlipayPayRequest {
    private String prePayOrderInfo;

    public void setPrePayOrderInfo(String prePayOrderInfo) {
        this.prePayOrderInfo = prePayOrderInfo;
    }
}
