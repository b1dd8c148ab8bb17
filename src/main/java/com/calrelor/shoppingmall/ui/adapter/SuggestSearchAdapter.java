/*
 * Shows search suggestions, rendering each suggestion's display text as HTML so markup inside the
 * string becomes styled text rather than literal tags.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.KeyWordsBean;

import com.calrelor.shoppingmall.databinding.AdapterSearchSuggestBinding;

import androidx.core.text.HtmlCompat;

public final class SuggestSearchAdapter extends BaseBindingQuickAdapter<KeyWordsBean, AdapterSearchSuggestBinding> {

    public SuggestSearchAdapter() {
        super(SuggestSearchInflater.INSTANCE, null, 0, 6, null);
    }

    @Override
    public void convert(BaseBindingHolder holder, KeyWordsBean item) {
        AdapterSearchSuggestBinding viewBinding = (AdapterSearchSuggestBinding) holder.getViewBinding();
        String disPlayKeyWords = item.getDisPlayKeyWords();
        // A null display string clears the text, and any other string goes through HtmlCompat's
        // legacy mode, which separates block-level elements with blank lines.
        viewBinding.tvKeyword.setText(disPlayKeyWords == null ? null : HtmlCompat.fromHtml(disPlayKeyWords, HtmlCompat.FROM_HTML_MODE_LEGACY));

    }
}
