/*
 * Shows the device's contacts grouped under letter header rows, filters them as the user types,
 * and returns the tapped contact's name and phone as the activity result. initViews reads an
 * optional comma-separated "phones" extra. initData starts loadContacts, which reads contacts on
 * an io thread and then, on the main thread, drops those phones, sorts by first letter, inserts
 * headers and refreshes the adapter and the side index. The side bar scrolls to a letter's header,
 * the search watcher rebuilds the shown list and index, and the soft keyboard state drives the
 * search tip animation. The contacts field is shared by the loader and the watcher.
 */
package com.ym.butler.module.lease;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.ContactInfo;
import com.ym.butler.module.lease.adapter.ChooseContactAdapter;
import com.ym.butler.utils.ContactUtils;
import com.ym.butler.utils.SoftKeyboardStateHelper;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.IndexSideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseContactActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sideBar)
    IndexSideBar sideBar;
    @BindView(R.id.country_dialog)
    TextView countryDialog;
    @BindView(R.id.et_search)
    EditTextView etSearch;
    @BindView(R.id.ll_search_tip)
    LinearLayout llSearchTip;
    @BindView(R.id.iv_search_tip_icon)
    ImageView ivSearchTipIcon;

    /**
     * Starts empty; the loader replaces it with a list that mixes header rows (item type 1) and
     * contact rows. It is shown whenever the search text is empty.
     */
    private ArrayList<ContactInfo> contacts = new ArrayList<>();
    /**
     * Reused by every non-empty search; it holds only matching contact rows and no headers.
     */
    private ArrayList<ContactInfo> filteredContacts = new ArrayList<>();
    /**
     * Letters for the side bar, in list order and without duplicates, rebuilt on each refresh.
     */
    private ArrayList<String> indexLetters = new ArrayList<>();
    private ChooseContactAdapter contactAdapter;
    /**
     * Set by loadContacts during initData and unsubscribed in onDestroy.
     */
    private Subscription loadSubscription;
    /**
     * Phones from the "phones" extra, split on commas, whose contacts are left out of the list;
     * for example "111,222" excludes two numbers. It is null when the extra is missing.
     */
    private String[] selectedPhones;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_choose_contact_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("联系人");
        if (getIntent() != null && getIntent().getStringExtra("phones") != null) {
            selectedPhones = getIntent().getStringExtra("phones").split(",");
        }
    }

    @Override
    protected void initData() {
        // The loaded list is delivered through the main thread's queue, so it cannot arrive until
        // initData has returned and the adapter exists.
        loadContacts();
        contactAdapter = new ChooseContactAdapter(contacts);
        contactAdapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Header type 1 matches the item type that handleContacts gives to letter rows, so those
        // rows stay pinned at the top while scrolling.
        PinnedHeaderItemDecoration pinnedHeaderItemDecoration = new PinnedHeaderItemDecoration
            .Builder(1)
            .enableDivider(false)
            .create();
        rvList.addItemDecoration(pinnedHeaderItemDecoration);
        // Shown whenever the adapter has no rows, whether no contacts were loaded or the search
        // matched nothing.
        contactAdapter.setEmptyView(createFullHeightTitleView("无联系人~"));
        contactAdapter.setOnItemClickListener((adapter, view, position) -> onContactSelected(adapter, view, position));
        contactAdapter.setNewData(contacts);
        sideBar.setTextView(countryDialog);
        sideBar.setOnTouchingLetterChangedListener(s -> {
            this.scrollToLetter(s);
        });
        // Opening the keyboard slides the search tip away. Closing it brings the tip back unless
        // text was typed, and also removes focus from the box.
        new SoftKeyboardStateHelper(getRootView()).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                //打开键盘
                animateSearchTip(true);
            }

            @Override
            public void onSoftKeyboardClosed() {
                //关闭键盘
                animateSearchTip(false);
                etSearch.clearFocus();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full list with headers. Collections.sort is stable
                // and a header compares equal to its own contacts, so each header stays ahead of
                // its rows.
                if (s.length() == 0) {
                    Collections.sort(contacts, new PinyinComparator());
                    contactAdapter.setNewData(contacts);
                    contactAdapter.setContacts(contacts);
                    if (contacts.size() > 0) {
                        indexLetters.clear();
                        for (ContactInfo info : contacts) {
                            // The index is built from the typeTitle of every row, headers and
                            // contacts alike, skipping letters already added.
                            if (indexLetters.indexOf(info.getTypeTitle().toUpperCase()) < 0) {
                                indexLetters.add(info.getTypeTitle().toUpperCase());
                            }
                        }
                        // When the list is empty this step is skipped and the side bar keeps its
                        // previous letters; the same holds for a search with no matches.
                        sideBar.setDataResource(indexLetters.toArray(new String[indexLetters.size()]));
                    }
                }else {
                    filteredContacts.clear();
                    for (ContactInfo info : contacts) {
                        // Header rows are skipped. A contact matches when its pinyin or name
                        // contains the query as a case-sensitive substring; for example, "an"
                        // matches any name or pinyin that contains "an".
                        if (info.getItemType() != 1 && (info.getPinyin().indexOf(s.toString()) > -1 || info.getName().indexOf(s.toString()) > -1)) {
                            filteredContacts.add(info);
                        }
                    }
                    Collections.sort(filteredContacts, new PinyinComparator());
                    contactAdapter.setNewData(filteredContacts);
                    contactAdapter.setContacts(filteredContacts);
                    if (filteredContacts.size() > 0) {
                        indexLetters.clear();
                        for (ContactInfo info : filteredContacts) {
                            // Letters here come from firstLetter, because filtered rows carry no
                            // header rows to take titles from.
                            if (indexLetters.indexOf(info.getFirstLetter().toUpperCase()) < 0) {
                                indexLetters.add(info.getFirstLetter().toUpperCase());
                            }
                        }
                        sideBar.setDataResource(indexLetters.toArray(new String[indexLetters.size()]));
                    }
                }
            }
        });
    }

    private void onContactSelected(BaseQuickAdapter adapter, View view, int position) {
        // Header rows (item type 1) are ignored; only a contact row is returned.
        ContactInfo contact = (ContactInfo) adapter.getData().get(position);
        if (contact.getItemType() == 1) {
            return;
        }
        // The starting activity receives the contact in the "name" and "phone" extras of the
        // result intent.
        setResult(RESULT_OK, new Intent()
                .putExtra("name", contact.getName())
                .putExtra("phone", contact.getPhone())
        );
        finish();
    }

    private void scrollToLetter(String key) {
        // A result of -1 means no row carries that title, for example a letter that has no matches
        // after filtering; in that case nothing scrolls.
        int scrollPosition = contactAdapter.findPositionByTitle(key);
        if(scrollPosition != -1){
            scrollToPosition(scrollPosition);
        }
    }

    @OnClick({R.id.et_search, R.id.ll_search_tip})
    public void onViewClicked(View view) {
        // Tapping either the box or the tip overlay focuses the box and opens the keyboard, and
        // the keyboard listener then runs the tip animation.
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.ll_search_tip:
                etSearch.requestFocus();
                etSearch.showSoftInput(this);
                break;
        }
    }

    private void scrollToPosition(int scrollPosition) {
        if (scrollPosition != -1) {
            rvList.scrollToPosition(scrollPosition);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();
            // scrollToPosition alone may leave the row anywhere on screen; an offset of 0 places
            // the row at the top edge.
            mLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
        }
    }

    private void loadContacts() {
        // The loading message stays up until onCompleted or onError hides it.
        showLoadingWithMessage("读取中...");
        // readContacts runs on an io thread through subscribeOn, and observeOn delivers results on
        // the main thread so the views can be updated.
        loadSubscription = Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            readContacts(subscriber);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleContacts((ArrayList<ContactInfo>) o);
                    }

                    // Builds the displayed list. For example, sorted first letters A, A, B become
                    // header A, contact, contact, header B, contact. With no contacts, mData stays
                    // empty and the adapter shows its empty view.
                    private void handleContacts(ArrayList<ContactInfo> contacts) {
                        ArrayList<ContactInfo> filteredContacts = new ArrayList<>();
                        if (selectedPhones != null && selectedPhones.length > 0) {
                            for (ContactInfo info : contacts) {
                                // Uses exact string equality between the contact's phone and each
                                // split entry.
                                if (Arrays.asList(selectedPhones).indexOf(info.getPhone()) < 0) {
                                    filteredContacts.add(info);
                                }
                            }
                            contacts = filteredContacts;
                        }
                        Collections.sort(contacts, new PinyinComparator());
                        ArrayList<ContactInfo> mData = new ArrayList<>();
                        if (contacts != null && contacts.size() > 0) {
                            // The first header comes from the first contact, so the loop below
                            // adds a new header only when the upper-case letter changes from the
                            // current header's title.
                            ContactInfo info = contacts.get(0);
                            ContactInfo titleInfo = new ContactInfo();
                            titleInfo.setItemType(1);
                            titleInfo.setTypeTitle(info.getFirstLetter().toUpperCase());
                            titleInfo.firstLetter = info.getFirstLetter();
                            mData.add(titleInfo);
                            for (ContactInfo item : contacts) {
                                if (!item.getFirstLetter().toUpperCase().equals(titleInfo.getTypeTitle())) {
                                    titleInfo = new ContactInfo();
                                    titleInfo.setItemType(1);
                                    titleInfo.setTypeTitle(item.getFirstLetter().toUpperCase());
                                    titleInfo.firstLetter = item.getFirstLetter();
                                    mData.add(titleInfo);
                                }
                                // Each contact also gets its letter as typeTitle, so the
                                // empty-query branch can rebuild the index from typeTitle alone.
                                item.setTypeTitle(item.getFirstLetter().toUpperCase());
                                mData.add(item);
                            }
                        }
                        // Replaces the shared field, so later searches filter over this list of
                        // headers and contacts.
                        ChooseContactActivity.this.contacts = mData;
                        contactAdapter.setNewData(ChooseContactActivity.this.contacts);
                        contactAdapter.setContacts(ChooseContactActivity.this.contacts);
                        if (ChooseContactActivity.this.contacts.size() > 0) {
                            indexLetters.clear();
                            for (ContactInfo info : ChooseContactActivity.this.contacts) {
                                if (indexLetters.indexOf(info.getTypeTitle().toUpperCase()) < 0) {
                                    indexLetters.add(info.getTypeTitle().toUpperCase());
                                }
                            }
                            sideBar.setDataResource(indexLetters.toArray(new String[indexLetters.size()]));
                        }
                    }
                });
    }

    private void readContacts(Subscriber subscriber) {
        // The whole list is emitted as a single item, followed by completion.
        subscriber.onNext(ContactUtils.getContacts(this));
        subscriber.onCompleted();
    }

    /**
     * Orders rows by firstLetter only. Header rows carry their group's firstLetter, so a header
     * compares equal to its own contacts.
     */
    public class PinyinComparator implements Comparator<ContactInfo> {

        @Override
        public int compare(ContactInfo o1, ContactInfo o2) {
            return compareContacts(o1, o2);
        }

        public int compareContacts(ContactInfo o1, ContactInfo o2) {
            // "@" always sorts first and "#" always sorts last. Other letters compare as plain
            // strings. Equal letters, markers included, compare as equal.
            if (o1.firstLetter.equals(o2.firstLetter)) {
                return 0;
            } else if (o1.firstLetter.equals("@") || o2.firstLetter.equals("#")) {
                return -1;
            } else if (o1.firstLetter.equals("#") || o2.firstLetter.equals("@")) {
                return 1;
            } else {
                // The comparison is case-sensitive, so "B" sorts before "a".
                return o1.firstLetter.compareTo(o2.firstLetter);
            }
        }
    }

    public void animateSearchTip(boolean isOpen) {
        if (isOpen) {
            // Moves the tip left by half the box width, less half the tip width and 10dp, using
            // integer halves. For example, a 300px box, a 100px tip and 30px for 10dp give -150 +
            // 50 + 30 = -70.
            llSearchTip.animate()
                    .translationX(0 - etSearch.getMeasuredWidth() / 2 + llSearchTip.getMeasuredWidth() / 2 + JUtils.dip2px(10.0F))
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ivSearchTipIcon.setVisibility(View.GONE);
                            etSearch.setHint("搜索联系人");
                        }
                    }).start();
        } else {
            // If the box still holds text, the tip stays hidden and the hint stays in place.
            if (etSearch.getText().length() > 0) return;
            ivSearchTipIcon.setVisibility(View.VISIBLE);
            etSearch.setHint("");
            llSearchTip.animate()
                    .translationX(0)
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the loaded list from being delivered to a destroyed activity.
        if (!loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }
}
