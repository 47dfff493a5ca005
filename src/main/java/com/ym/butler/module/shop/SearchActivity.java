/*
 * Shop search screen that keeps a comma-joined keyword history in preferences, shows it as
 * wrapping tags, and opens the product list for a chosen keyword. A keyword comes from the
 * keyboard's search key, the search button or a tapped tag. doSearch records it through addHistory
 * and then starts AllProductActivity with the keyword and the default shop id. historyList is the
 * same list instance that is handed to the adapter, and addHistory and clearHistory change it in
 * place.
 */
package com.ym.butler.module.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ym.butler.MyApplication;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.shop.adapter.SearchHistoryAdapter;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_editText)
    EditTextView searchEditText;
    @BindView(R.id.search_history_rv)
    RecyclerView searchHistoryRv;

    private String historyPrefKey = "search_history";
    private SearchHistoryAdapter historyAdapter;
    private ArrayList<String> historyList = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitleText("店内搜索");
        initStatusBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected void initData() {

        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.bindToRecyclerView(searchHistoryRv);

        // The adapter keeps this exact list, so the tag click handler's historyList.get(position)
        // lines up with the tag that was shown.
        historyList = this.loadHistory();
        historyAdapter.setNewData(historyList);
        historyAdapter.notifyDataSetChanged();

        // Row direction with wrapping lays the tags out like words in a paragraph, and vertical
        // scrolling inside the RecyclerView is turned off.
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this,
                FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动就可以
                return false;
            }
        };

        searchHistoryRv.setLayoutManager(flexLayoutManager);

        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_tag) {
                this.doSearch(historyList.get(position));
            }
        });


        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this.doSearch(searchEditText.getText().toString());
            }
            // Returning false leaves the editor's default handling of the action in place, even
            // after a search has been started.
            return false;
        });

    }


    @OnClick({R.id.search, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                this.doSearch(searchEditText.getText().toString());
                break;
            case R.id.clear:
                this.clearHistory();
                break;
        }
    }


    private void doSearch(String kwd) {
        Intent intent = new Intent(this, AllProductActivity.class);


        // Nothing happens for an empty keyword: no history entry is added and no navigation takes
        // place.
        if (!StringUtil.isEmpty(kwd) && kwd.length() > 0) {
            this.addHistory(kwd);
            intent.putExtra("keyword", kwd);
            intent.putExtra("shop_id", CommUtil.getInstance().getDefaultShopId());
            this.startActivity(intent);
        }

    }

    private ArrayList<String> loadHistory() {
        String history = MyApplication.batteryPrefs.getString(historyPrefKey, "");
        String arr[] = {};

        if (!StringUtil.isEmpty(history)) {
            arr = history.split(",");
        }

        // Arrays.asList is fixed-size, so its result is copied into an ArrayList that addHistory
        // can append to; with no stored history the result is an empty list.
        return new ArrayList<String>(Arrays.asList(arr));
    }

    private void addHistory(String value) {
        // History is reloaded from preferences rather than taken from the field, and is then
        // copied back into the shared list.
        ArrayList<String> historyList = this.loadHistory();

        boolean flag = true;
        // Duplicates are skipped and new keywords go at the end: with a,b stored, adding b leaves
        // a,b and adding c gives a,b,c.
        if (historyList.size() > 0) {
            if (historyList.indexOf(value) >= 0) {
                flag = false;
            }
        }

        if (flag) {
            historyList.add(value);
        }

        this.historyList.clear();
        this.historyList.addAll(historyList);
        historyAdapter.setNewData(this.historyList);
        historyAdapter.notifyDataSetChanged();

        String val = TextUtils.join(",", historyList);
        CommUtil.getInstance().savePreference(historyPrefKey, val);
    }

    private void clearHistory() {
        CommUtil.getInstance().savePreference(historyPrefKey, "");
        this.historyList.clear();
        historyAdapter.setNewData(this.historyList);
        historyAdapter.notifyDataSetChanged();
    }
}
