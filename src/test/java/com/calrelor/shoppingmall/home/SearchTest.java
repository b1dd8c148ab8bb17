/*
 * Drives the search screen under Robolectric against the stub server held by AppRule. It checks
 * hot words, suggestions, the brand filter, price sort, search history, adding a result to the
 * cart and the custom-goods tip. Each query is wrapped in answer(). That helper snapshots the view
 * model's search result, runs a UI action, waits for a new result object to be posted, and then
 * reads the goods adapter. Call open() before answer() or search(), because answer() reads the
 * activity field that open() sets.
 */
package com.calrelor.shoppingmall.home;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.databinding.ActivitySearchBinding;
import com.calrelor.shoppingmall.enity.BrandBean;
import com.calrelor.shoppingmall.enity.GoodsBean;
import com.calrelor.shoppingmall.enity.SearchBean;
import com.calrelor.shoppingmall.ui.activity.EditGoodsActivity;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.LoginActivity;
import com.calrelor.shoppingmall.ui.activity.SearchActivity;
import com.calrelor.shoppingmall.ui.adapter.CategoryPopBrandAdapter;
import com.calrelor.shoppingmall.ui.adapter.GoodsAdapter;
import com.calrelor.shoppingmall.ui.adapter.SearchFlowAdapter;
import com.calrelor.shoppingmall.ui.adapter.SuggestSearchAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public AppRule app = new AppRule();

    private SearchActivity activity;

    /**
     * Starts the screen through its own start method so the launch intent is the one the app
     * builds. It then builds that intent into a live activity and waits for the hot words to load,
     * since the first test counts them right away.
     */
    private ActivitySearchBinding open() {
        SearchActivity.start(AppRule.context());
        activity = Robolectric.buildActivity(SearchActivity.class, HomeTest.started(SearchActivity.class)).setup().get();
        ActivitySearchBinding v = activity.getV();
        AppRule.waitUntil(() -> v.hotWordsList.getAdapter().getItemCount() > 0);
        return v;
    }

    /** Runs the action and waits for the search answer it asks for. */
    private List<GoodsBean> answer(Runnable action) {
        SearchBean before = activity.getVm().getSearchResult().getValue();
        action.run();
        // Compares by reference, not equals, so a new result holding the same goods still ends the
        // wait. An action that posts no new result never satisfies it.
        AppRule.waitUntil(() -> activity.getVm().getSearchResult().getValue() != before);
        return ((GoodsAdapter) activity.getV().goodsList.getAdapter()).getData();
    }

    /**
     * Setting the text is enough to feed the suggestion list, as the first test shows. The IME
     * search action is what submits the query and produces an answer.
     */
    private List<GoodsBean> search(ActivitySearchBinding v, String word) {
        return answer(() -> {
            v.searchInput.setText(word);
            v.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        });
    }

    private static List<String> history(ActivitySearchBinding v) {
        return ((SearchFlowAdapter) v.historyList.getAdapter()).getData();
    }

    @Test
    public void searchesWithSuggestionsBrandsSortAndHistory() {
        ActivitySearchBinding v = open();
        assertEquals(6, v.hotWordsList.getAdapter().getItemCount());
        v.searchInput.setText("乳胶");
        SuggestSearchAdapter suggest = (SuggestSearchAdapter) v.suggestLayout.getAdapter();
        AppRule.waitUntil(() -> !suggest.getData().isEmpty());
        assertTrue(suggest.getData().get(0).getKeyWords().contains("乳胶"));

        // The search must return at least three goods and bring up the refresh layout.
        assertTrue(search(v, "胶").size() >= 3);
        assertEquals(View.VISIBLE, v.refreshLayout.getVisibility());
        CategoryPopBrandAdapter brands = (CategoryPopBrandAdapter) v.brandList.getAdapter();
        AppRule.click(v.brandTab);
        assertEquals(View.VISIBLE, v.filterContent.getVisibility());
        // Marks only the brand with this name as selected and clears every other one, so
        // confirming filters by that single brand and yields two goods.
        for (BrandBean brand : brands.getData()) brand.setSelect("西卡".equals(brand.getBrandName()));
        assertEquals(2, answer(() -> AppRule.click(v.btnConfirm)).size());
        // The price tab posts a new result, and the test expects these two names first, in this
        // order.
        List<GoodsBean> cheapFirst = answer(() -> AppRule.click(v.priceTab));
        assertEquals("中性硅酮玻璃胶", cheapFirst.get(0).getSpuName());
        assertEquals("C1瓷砖胶", cheapFirst.get(1).getSpuName());

        // History, worked through: the earlier search left one word. This search puts the longer
        // word in front. The blank query is answered but not stored. Repeating the short word
        // moves it back to the front instead of adding a copy, which gives the expected two-word
        // list.
        search(v, "乳胶");
        search(v, "  ");
        search(v, "胶");
        assertEquals(Arrays.asList("胶", "乳胶"), history(v));
        // Twelve distinct words have been searched by now, but the history keeps ten, with the
        // last word searched first.
        for (String word : Arrays.asList("水泥", "砂浆", "砌块", "防水", "乳胶漆", "电线", "电缆", "水管", "排水", "冲击钻")) search(v, word);
        assertEquals(10, history(v).size());
        assertEquals("冲击钻", history(v).get(0));
        // Clearing empties the adapter behind the history list at once.
        AppRule.click(v.clearHistory);
        assertEquals(0, history(v).size());

        // Tapping the first result row must launch the goods detail screen.
        AppRule.click(CategoryTest.row(v.goodsList, 0));
        HomeTest.started(GoodsDetailActivity.class);
    }

    @Test
    public void addsAResultToTheCartThroughTheSpecDialog() throws Exception {
        ActivitySearchBinding v = open();
        search(v, "安全帽");
        // While logged out, the add-to-cart button on a result row leads to the login screen
        // rather than the spec dialog.
        AppRule.click(CategoryTest.row(v.goodsList, 0).findViewById(R.id.addToCart));
        HomeTest.started(LoginActivity.class);

        app.login("13800000002");
        View row = CategoryTest.row(v.goodsList, 0);
        AppRule.click(row.findViewById(R.id.addToCart));
        // The spec dialog holds three spec rows. After plus(1) is called twice and the dialog is
        // confirmed, the sync toast appears and the row's badge reads 2.
        GoodsListTest.waitForSpecDialog();
        assertEquals(3, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_specs)).getChildCount());
        GoodsListTest.plus(1);
        GoodsListTest.plus(1);
        AppRule.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppRule.waitUntil(() -> "已同步至购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", ((TextView) row.findViewById(R.id.quantity_badge)).getText().toString());
    }

    @Test
    public void aCompanyWithCustomGoodsAddsTheSearchedWords() throws Exception {
        // Logs in before opening, so the screen loads for this account, and the custom-goods tip
        // appears even before any search.
        app.login("13900000001");
        ActivitySearchBinding v = open();
        AppRule.waitUntil(() -> v.customGoodsTip.getVisibility() == View.VISIBLE);
        // With no matching goods the tip stays shown, and tapping it carries the searched word to
        // the goods editor under the searchContent extra.
        assertTrue(search(v, "防水卷材").isEmpty());
        assertTrue(v.customGoodsTip.isShown());
        AppRule.click(v.customGoodsTip);
        assertEquals("防水卷材", HomeTest.started(EditGoodsActivity.class).getStringExtra("searchContent"));
    }
}
