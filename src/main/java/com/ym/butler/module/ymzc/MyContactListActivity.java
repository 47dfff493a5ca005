/*
 * Lists the user's emergency contacts and lets them add or delete one through dialogs. initData
 * asks MyContactPresenter for the contacts of the current uid and default shop, showContacts puts
 * the reply into the list, and onContactsChanged asks for the list again. The contacts field
 * doubles as the adapter's data, so a clicked position indexes it directly. Each row's swipe
 * layout is closed before a delete is confirmed.
 */
package com.ym.butler.module.ymzc;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.YmzcMyContactEntity;
import com.ym.butler.module.ymzc.adapter.MyContactAdapter;
import com.ym.butler.module.ymzc.presenter.MyContactPresenter;
import com.ym.butler.module.ymzc.presenter.MyContactView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.widget.EditTextView;

import java.util.ArrayList;

/**
 * 紧急联系人
 */
public class MyContactListActivity extends BaseActivity implements MyContactView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;


    private Dialog deleteDialog;
    private Dialog addContactDialog;

    private MyContactPresenter presenter;
    private MyContactAdapter adapter;
    /**
     * The same instance is handed to the adapter in showContacts, so this list and the adapter's
     * data always match.
     */
    private ArrayList<YmzcMyContactEntity.DataBean> contacts = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.ymzc_my_contact_list_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("紧急联系人");
        initStatusBar();

    }

    @Override
    protected void initData() {
        presenter = new MyContactPresenter(this, this);
        presenter.loadContacts(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId());

        // The adapter starts with no data; the first showContacts fills it.
        adapter = new MyContactAdapter(null);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvList);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            onItemChildClick(quickAdapter, view, position);
        });

    }

    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_del:
                // Closes the open swipe with animation before asking for confirmation.
                // getViewByPosition finds the row only while it is bound on screen.
                SwipeRevealLayout srl = (SwipeRevealLayout) quickAdapter.getViewByPosition(position, R.id.srl);
                if (!srl.isClosed()) {
                    srl.close(true);
                }
                // The delete dialog keeps this contact's id, so a later change to the list does
                // not change which contact is deleted.
                showDeleteDialog(contacts.get(position).getId());
                break;
            case R.id.fl_left:
                SwipeRevealLayout sl = (SwipeRevealLayout) quickAdapter.getViewByPosition(position, R.id.srl);
                if (!sl.isClosed()) {
                    sl.close(true);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick
    public void onViewClicked(View view) {
        //添加
        if (view.getId() == R.id.btn_add) {
            showAddContactDialog();
            return;
        }
    }

    @Override
    public void showContacts(YmzcMyContactEntity entity) {
        // Clearing and refilling keeps the list instance the adapter already holds. Example: if
        // the server returns 3 contacts, the list ends up with exactly those 3 and earlier entries
        // are dropped.
        contacts.clear();
        contacts.addAll(entity.getData());
        adapter.setNewData(contacts);
    }

    @Override
    public void onContactsChanged() {
        // Every change reloads the list from the server.
        presenter.loadContacts(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId());
    }


    /**
     * Only one delete dialog at a time: if the previous one is still showing the call returns.
     * Otherwise a new dialog is built on every call.
     */
    private void showDeleteDialog(int id) {
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                return;
            }
        }
        deleteDialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteDialog.addContentView(view, layoutParams);
        // Adds 50 px of padding on each side, so the full-width content is inset from the screen
        // edges.
        deleteDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        deleteDialog.show();


        TextView title = view.findViewById(R.id.dialog_title);
        TextView content = view.findViewById(R.id.dialog_content);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView confirm = view.findViewById(R.id.confirm);

        title.setText("系统提示");
        content.setText("是否确认删除该联系人？");
        cancle.setText("取消");
        confirm.setText("确定");

        content.setGravity(Gravity.CENTER_HORIZONTAL);
        cancle.setOnClickListener(v ->
                dismissDeleteDialog(v)
        );
        confirm.setOnClickListener(v ->
                confirmDelete(id, v)
        );

    }

    private void dismissDeleteDialog(View v) {
        deleteDialog.dismiss();
    }

    /**
     * Closes the dialog first, then asks the presenter to delete the contact with the id captured
     * when the dialog was built.
     */
    private void confirmDelete(int id, View v) {
        deleteDialog.dismiss();
        presenter.deleteContact(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(), id);

    }


    /**
     * Same rule as the delete dialog: a showing dialog blocks a second one, and otherwise a fresh
     * one is built.
     */
    private void showAddContactDialog() {
        if (addContactDialog != null) {
            if (addContactDialog.isShowing()) {
                return;
            }
        }
        addContactDialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_contact, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addContactDialog.addContentView(view, layoutParams);
        addContactDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        addContactDialog.show();


        EditTextView etName = view.findViewById(R.id.et_name);
        EditTextView etPhone = view.findViewById(R.id.et_phone);

        TextView tvCancel = view.findViewById(R.id.cancle);
        TextView tvConfirm = view.findViewById(R.id.confirm);
        tvCancel.setOnClickListener(v -> dismissAddContactDialog(v));

        tvConfirm.setOnClickListener(v -> confirmAddContact(etName, etPhone, v));

    }

    /**
     * The name and phone are read when confirm is tapped, not when the dialog opens, and are sent
     * exactly as typed.
     */
    private void confirmAddContact(EditTextView etName, EditTextView etPhone, View v) {
        addContactDialog.dismiss();
        presenter.addContact(CommUtil.getInstance().getUid(), CommUtil.getInstance().getDefaultShopId(),
                etName.getText().toString(), etPhone.getText().toString());

    }

    private void dismissAddContactDialog(View v) {
        addContactDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // presenter.unsubscribeAll() runs after the base teardown.
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
