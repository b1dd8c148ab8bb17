/*
 * Tests of the address list, the address editor and the map picker. list opens the list the way a
 * user does: the Mine tab, menu row 0, then the intent that row starts. waitForRows and row are
 * package-static, so ChooseAddressTest and InvoiceTest reuse them. After an edit screen finishes,
 * the tests call pause().resume() on the list controller and then wait for the expected rows
 * again.
 */
package com.calrelor.shoppingmall.address;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.enity.AddressBean;
import com.calrelor.shoppingmall.ui.activity.AddressActivity;
import com.calrelor.shoppingmall.ui.activity.ChooseAddressActivity;
import com.calrelor.shoppingmall.ui.activity.EditAddressActivity;
import com.calrelor.shoppingmall.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * Returns the controller rather than the activity, so callers can pause and resume the list.
     * count is the number of rows the phone's seeded addresses must produce before the list is
     * handed back.
     */
    private ActivityController<AddressActivity> list(String phone, int count) throws Exception {
        app.login(phone);
        MainActivity.start(AppRule.context(), 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRule.nextStarted()).setup().get();
        // Settling lays out the menu so row 0 has a view holder to click.
        AppRule.settle();
        AppRule.click(row(main, R.id.rv_mine_menu, 0));
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class, AppRule.nextStarted()).setup();
        waitForRows(list.get(), count);
        return list;
    }

    /**
     * Waits on the adapter count first, then settles so the rows just added get view holders.
     * Without the settle, row would find no holder for them.
     */
    static void waitForRows(Activity list, int count) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppRule.waitUntil(() -> rv.getAdapter().getItemCount() == count);
        AppRule.settle();
    }

    /**
     * Works for any RecyclerView id. It throws if the position has no bound view holder.
     */
    static View row(Activity activity, int id, int position) {
        RecyclerView rv = activity.findViewById(id);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, R.id.recyclerView, position).findViewById(id)).getText().toString();
    }

    private static EditAddressActivity edit(Intent intent) {
        assertEquals(EditAddressActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditAddressActivity.class, intent).setup().get();
    }

    private static void toast(String text) {
        AppRule.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsProjectAddressesFirstAndOpensTheOwnOnesForEditing() throws Exception {
        AddressActivity list = list("13900000001", 3).get();
        // For 13900000001, the first two rows are project addresses showing tvProject, and the
        // third is the user's own. A project row starts nothing on tap, while the own row opens
        // its editor with id 903.
        assertEquals(View.VISIBLE, row(list, R.id.recyclerView, 0).findViewById(R.id.tvProject).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.recyclerView, 1).findViewById(R.id.tvProject).getVisibility());
        assertEquals(View.GONE, row(list, R.id.recyclerView, 2).findViewById(R.id.tvProject).getVisibility());
        AppRule.click(row(list, R.id.recyclerView, 0));
        assertNull(AppRule.nextStarted());
        AppRule.click(row(list, R.id.recyclerView, 2));
        assertEquals(903, AppRule.nextStarted().getIntExtra("id", 0));
        // The add button opens the editor with id 0. The default of -1 makes a missing extra fail.
        AppRule.click(list.findViewById(R.id.tv_add));
        assertEquals(0, AppRule.nextStarted().getIntExtra("id", -1));
    }

    @Test
    public void choosesOnlyAnAddressUsableInTheOrderCity() throws Exception {
        app.login("13800000001");
        // With city code 330100 the list is in choose mode for that city. Row 1 shows the unusable
        // tip, and tapping it opens its editor (id 902) instead of returning. Row 0 returns
        // RESULT_OK with the bean of id 901.
        Intent intent = AddressActivity.newIntent(AppRule.context(), "330100");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        waitForRows(list, 2);
        assertEquals(View.VISIBLE, row(list, R.id.recyclerView, 1).findViewById(R.id.tvUnusableTip).getVisibility());
        AppRule.click(row(list, R.id.recyclerView, 1));
        assertEquals(902, AppRule.nextStarted().getIntExtra("id", 0));
        AppRule.click(row(list, R.id.recyclerView, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(901, ((AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("bean")).getId());
    }

    @Test
    public void addsAnAddressPickedOnTheMapAndTheListReloads() throws Exception {
        ActivityController<AddressActivity> list = list("13800000002", 0);
        AppRule.click(list.get().findViewById(R.id.tv_add));
        EditAddressActivity edit = edit(AppRule.nextStarted());
        // Submit is pressed after each correction, which walks the validation order: receiver
        // name, then phone (1380000 is rejected), then region.
        AppRule.click(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        edit.et_name.setText("李四");
        edit.et_phone.setText("1380000");
        AppRule.click(edit.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        edit.et_phone.setText("13800000002");
        AppRule.click(edit.findViewById(R.id.tv_submit));
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // Both location permissions are granted first, so the map screen lists nearby places for
        // the test to pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        AppRule.click(edit.findViewById(R.id.choose_address));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        ChooseAddressActivity map = Robolectric.buildActivity(ChooseAddressActivity.class, pick.intent).setup().get();
        RecyclerView near = map.findViewById(R.id.rvNear);
        AppRule.waitUntil(() -> near.getAdapter().getItemCount() > 0);
        AppRule.settle();
        String place = ((TextView) row(map, R.id.rvNear, 0).findViewById(R.id.tvTitle)).getText().toString();
        AppRule.click(row(map, R.id.rvNear, 0));
        // The map's result is fed back by hand with the original request intent. This sets the
        // region text and puts the picked place title in the detail field.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("浙江省杭州市拱墅区", edit.tv_address.getText().toString());
        assertEquals(place, edit.et_address.getText().toString());
        edit.et_address.append("3号楼");

        AppRule.click(edit.findViewById(R.id.tv_submit));
        toast("保存成功");
        assertTrue(edit.isFinishing());
        // Pausing and resuming the list brings the new address in as the only row, with name and
        // phone joined by two tabs and the address ending in region, place and the appended text.
        list.pause().resume();
        waitForRows(list.get(), 1);
        assertEquals("李四\t\t13800000002", rowText(list.get(), 0, R.id.tvNameMobile));
        assertTrue(rowText(list.get(), 0, R.id.tvAddress).endsWith("浙江省杭州市拱墅区" + place + "3号楼"));
    }

    @Test
    public void editsSetsTheDefaultAndDeletesAfterTheConfirm() throws Exception {
        ActivityController<AddressActivity> list = list("13800000001", 2);
        AppRule.click(row(list.get(), R.id.recyclerView, 1));
        EditAddressActivity edit = edit(AppRule.nextStarted());
        // The form fills after the editor opens, so the test waits for the loaded name before
        // making any changes.
        AppRule.waitUntil(() -> "张三".equals(edit.et_name.getText().toString()));
        assertEquals("浙江省宁波市鄞州区", edit.tv_address.getText().toString());
        // Marking this address default and renaming it must show up after the reload as one
        // ImageSpan in row 1's address and none in row 0.
        AppRule.click(edit.iv_set_default);
        edit.et_name.setText("张三丰");
        AppRule.click(edit.findViewById(R.id.tv_submit));
        toast("保存成功");
        list.pause().resume();
        AppRule.waitUntil(() -> rowText(list.get(), 1, R.id.tvNameMobile).startsWith("张三丰"));
        assertEquals(0, defaultIcons(list.get(), 0));
        assertEquals(1, defaultIcons(list.get(), 1));

        AppRule.click(row(list.get(), R.id.recyclerView, 1));
        EditAddressActivity again = edit(AppRule.nextStarted());
        // Deleting asks for confirmation first. After the positive button and the toast, the
        // reloaded list drops to one row.
        AppRule.click(again.delete_address_Layout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除该收货地址吗？", shadowOf(confirm).getMessage().toString());
        AppRule.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        toast("删除成功");
        list.pause().resume();
        waitForRows(list.get(), 1);
    }

    /**
     * Counts ImageSpans in the address text. Text that is not Spanned counts as 0.
     */
    private static int defaultIcons(Activity list, int position) {
        CharSequence text = ((TextView) row(list, R.id.recyclerView, position).findViewById(R.id.tvAddress)).getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length : 0;
    }
}
