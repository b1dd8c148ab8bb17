// Stand-in for the payment wrapper's Alipay channel; PayLauncher answers for it.
package alipay;

public final class AlipayPayApi {
}
