/*
 * Unit-tests the selection rules of cart lines and groups on plain beans, with no Android runtime:
 * a line is built from status, quantity, stock and selected flag, and a group from such lines.
 */
package com.calrelor.shoppingmall.cart;

import com.calrelor.shoppingmall.enity.PurchaseBean;
import com.calrelor.shoppingmall.enity.PurchaseItemBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which cart groups and lines can be selected, and when a group counts as selected. */
public class PurchaseGroupRulesTest {
    private static PurchaseItemBean line(Integer status, int quantity, int stock, Integer selected) {
        PurchaseItemBean item = new PurchaseItemBean();
        item.setStatus(status);
        item.setQuantity(quantity);
        item.setStock(stock);
        item.setSelectedStatus(selected);
        return item;
    }

    private static PurchaseBean.PurchaseDataBean group(PurchaseItemBean... lines) {
        PurchaseBean.PurchaseDataBean group = new PurchaseBean.PurchaseDataBean();
        group.setUserPurchaseDtoList(new ArrayList<>(Arrays.asList(lines)));
        return group;
    }

    @Test
    public void aLineOffSaleOrBeyondStockCannotBeChosenUnlessForced() {
        assertFalse(line(0, 1, 5, 0).isCanSelect(false));
        assertFalse(line(2, 1, 5, 0).isCanSelect(false));
        assertFalse(line(1, 6, 5, 0).isCanSelect(false));
        assertTrue(line(1, 5, 5, 0).isCanSelect(false));
        assertTrue(line(0, 6, 5, 0).isCanSelect(true));
        PostPurchaseBean deleted = new PostPurchaseBean();
        deleted.status = 2;
        assertFalse(deleted.isSale());
    }

    @Test
    public void aGroupWithNothingOnSaleAndInStockIsNeitherSelectableNorSelected() {
        // Neither line is selectable (status 0, then 9 over a stock of 5), so isSelect(false) is
        // false although both lines are marked selected, while isSelect(true) reports selected.
        PurchaseBean.PurchaseDataBean group = group(line(0, 1, 5, 1), line(1, 9, 5, 1));
        assertTrue(group.isAllNotSale());
        assertFalse(group.isCanSelect(false));
        assertFalse(group.isSelect(false));
        assertTrue(group.isSelect(true));
    }

    @Test
    public void aGroupIsSelectedWhenEverySelectableLineIs() {
        // The status-0 line is ignored, so one selected selectable line makes the group selected;
        // an unselected selectable line does not.
        assertTrue(group(line(1, 1, 5, 1), line(0, 1, 5, 0)).isSelect(false));
        assertFalse(group(line(1, 1, 5, 1), line(1, 2, 5, 0)).isSelect(false));
    }
}
