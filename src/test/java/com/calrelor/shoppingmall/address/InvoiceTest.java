/*
 * Tests of the invoice title list and the add-title screen for user 13800000001, who has one
 * seeded title. titles builds InvoiceActivity from its companion newIntent with the asked type and
 * true as the last argument, then waits for the rows through AddressTest. result reads RESULT_OK
 * and the InvoiceBean stored under invoice. With type 0 a tap returns the title. With type 1 the
 * same title is listed but not picked.
 */
package com.calrelor.shoppingmall.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;


import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.InvoiceBean;
import com.calrelor.shoppingmall.ui.activity.AddInvoiceActivity;
import com.calrelor.shoppingmall.ui.activity.InvoiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Returns the controller, so the add test can pause and resume the list to reload it.
     */
    private ActivityController<InvoiceActivity> titles(int type, int count) throws Exception {
        app.login("13800000001");
        Intent intent = InvoiceActivity.Companion.newIntent(AppRule.context(), null, type, true);
        ActivityController<InvoiceActivity> list = Robolectric.buildActivity(InvoiceActivity.class, intent).setup();
        AddressTest.waitForRows(list.get(), count);
        return list;
    }

    private static InvoiceBean result(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (InvoiceBean) shadowOf(activity).getResultIntent().getSerializableExtra("invoice");
    }

    @Test
    public void picksATitleOfTheAskedType() throws Exception {
        InvoiceActivity list = titles(0, 1).get();
        AppRule.click(AddressTest.row(list, R.id.recyclerView, 0));
        assertEquals("张三", result(list).getInvoiceTitle());
    }

    @Test
    public void ignoresATitleOfAnotherTypeAndOffersNoInvoice() throws Exception {
        InvoiceActivity list = titles(1, 1).get();
        AppRule.click(AddressTest.row(list, R.id.recyclerView, 0));
        // A tap on a title of the other type leaves the activity open. tv_right then returns an
        // InvoiceBean with id -1 for no invoice.
        assertFalse(list.isFinishing());
        AppRule.click(list.findViewById(R.id.tv_right));
        assertEquals(-1, result(list).getId());
    }

    @Test
    public void deletesATitleAfterTheConfirm() throws Exception {
        InvoiceActivity list = titles(0, 1).get();
        // The long click must report it was handled, and it opens a delete confirmation. After the
        // positive button the list empties.
        assertTrue(AddressTest.row(list, R.id.recyclerView, 0).performLongClick());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除发票信息？", shadowOf(confirm).getMessage().toString());
        AppRule.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AddressTest.waitForRows(list, 0);
    }

    @Test
    public void addsASpecialInvoiceTitleAfterTheChecks() throws Exception {
        ActivityController<InvoiceActivity> list = titles(1, 1);
        AppRule.click(list.get().findViewById(R.id.btn_add));
        Intent started = AppRule.nextStarted();
        assertEquals(AddInvoiceActivity.class.getName(), started.getComponent().getClassName());
        AddInvoiceActivity add = Robolectric.buildActivity(AddInvoiceActivity.class, started).setup().get();
        // Each submit is checked against the latest toast right away. The order is title, then
        // email format (invoice@ is rejected), then the tax code once company is chosen.
        submit(add, "请输入发票抬头");
        field(add, R.id.et_invoice_title).setText("杭州某某建材有限公司");
        field(add, R.id.et_email).setText("invoice@");
        submit(add, "请输入正确的邮箱");
        field(add, R.id.et_email).setText("invoice@example.com");
        AppRule.click(add.findViewById(R.id.tv_company));
        submit(add, "请输入纳税识别码");

        // With the special invoice chosen, switching to personal is refused with a toast, because
        // the special type only allows companies. The company fields therefore stay required.
        AppRule.click(add.findViewById(R.id.tv_special_invoice));
        AppRule.click(add.findViewById(R.id.tv_personal));
        assertEquals("专票只支持企业开具", ShadowToast.getTextOfLatestToast());
        field(add, R.id.et_tax_code).setText("91330100MA2XXXXX0X");
        field(add, R.id.et_company_address).setText("杭州市西湖区文三路90号");
        field(add, R.id.et_company_phone).setText("0571-88888888");
        field(add, R.id.et_bank).setText("工商银行杭州分行");
        field(add, R.id.et_bank_account).setText("1202020209000012345");
        // After the last submit, the test waits for the success toast, and the screen finishes.
        AppRule.click(add.findViewById(R.id.tvSubmit));
        AppRule.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        // Reloading the list shows two rows, with the new company title first.
        list.pause().resume();
        AddressTest.waitForRows(list.get(), 2);
        assertEquals("杭州某某建材有限公司", ((TextView) AddressTest.row(list.get(), R.id.recyclerView, 0)
                .findViewById(R.id.tvTitle)).getText().toString());
    }

    private static TextView field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Asserts the toast synchronously, so it only fits validation failures that toast before
     * anything is sent.
     */
    private static void submit(Activity add, String toast) {
        AppRule.click(add.findViewById(R.id.tvSubmit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
