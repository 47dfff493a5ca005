/*
 * Hosts the history page and the result page in one container and switches between them by hiding
 * and showing. The search button and the keyboard search action both pass the trimmed text to
 * historyFragment.search. historyFragment is added in initData, and the result page is created on
 * the first search and reused after that. keyword is state shared between fillKeyword and
 * showResults.
 */
package com.ym.butler.module.shoppingGuide;

import android.view.inputmethod.EditorInfo;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.shoppingGuide.fragment.SearchHistoryFragment;
import com.ym.butler.module.shoppingGuide.fragment.SearchResultFragment;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.EditTextView;

/**
 * 导购-商品搜索
 * Hosts the history page (hot words, history, guess you like) and the result page in one
 * container. A search from the box or from a tag goes through SearchHistoryFragment.search, which
 * saves the word and then calls fillKeyword and showResults here.
 */
public class SearchActivity extends BaseActivity {

    private EditTextView etSearch;
    private SearchHistoryFragment historyFragment;
    private SearchResultFragment resultFragment;
    /**
     * Set by fillKeyword and read by showResults, so fillKeyword has to run first.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daogou_search_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        etSearch = findViewById(R.id.et_search);
        // Depends on historyFragment, which is assigned in initData.
        findViewById(R.id.tv_search).setOnClickListener(v -> historyFragment.search(etSearch.getText().toString().trim()));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                historyFragment.search(etSearch.getText().toString().trim());
                // Returning true consumes the search action; any other action returns false and
                // keeps the default handling.
                return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        historyFragment = new SearchHistoryFragment();
        // Until the first search, the history page is the only fragment in the container.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, historyFragment).commit();
        // Opened from the "no goods found" clipboard dialog: the copied text is searched at once.
        // It is not added to the history, whose views do not exist yet.
        String startKeyword = getIntent().getStringExtra("keyword");
        if (!StringUtil.isEmpty(startKeyword)) {
            fillKeyword(startKeyword);
            showResults();
        }
    }

    /**
     * Called by SearchHistoryFragment.search: puts the keyword in the search box.
     */
    public void fillKeyword(String keyword) {
        this.keyword = keyword;
        etSearch.setText(keyword);
        // Puts the cursor after the keyword.
        etSearch.setSelection(keyword.length());
    }

    /**
     * Called by SearchHistoryFragment.search right after fillKeyword: hides the keyboard and
     * shows the results for the keyword in place of the history page.
     */
    public void showResults() {
        hideSoftInput();
        if (resultFragment == null) {
            // The first search creates the result page with the keyword; later searches reuse that
            // page through search.
            resultFragment = SearchResultFragment.newInstance(keyword);
            getSupportFragmentManager().beginTransaction()
                    .hide(historyFragment)
                    .add(R.id.fl_container, resultFragment)
                    .commit();
        } else {
            resultFragment.search(keyword);
            getSupportFragmentManager().beginTransaction()
                    .hide(historyFragment)
                    .show(resultFragment)
                    .commit();
        }
    }

    /**
     * Back from the results returns to the history page; hiding the result page resets its list.
     */
    @Override
    public void onBackPressed() {
        // While the result page is visible, back switches to the history page instead of finishing
        // the activity.
        if (resultFragment != null && !resultFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(resultFragment)
                    .show(historyFragment)
                    .commit();
            return;
        }
        super.onBackPressed();
    }
}
