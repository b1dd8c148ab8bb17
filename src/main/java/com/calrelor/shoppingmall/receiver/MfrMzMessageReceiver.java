/*
 * Empty subclass of MeizuPushReceiver that keeps all of its push message handling unchanged.
 */
package com.calrelor.shoppingmall.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
