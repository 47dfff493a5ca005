/*
 * Shows the signed-in user's saved delivery addresses and lets them add, edit or delete one, or
 * pick one to hand back to the caller when the screen was opened with type "choose_address".
 * initData builds the list and asks MyAddressPresenter for the addresses, and the presenter
 * answers through showAddressList. Adding and editing open AddAddrActivity with request code 25.
 * When it comes back with result code 32 and refreshAddr set, the list is reloaded. A delete goes
 * through a confirm dialog, then the presenter, and onDeleteSuccess reloads the list. The dialog
 * is kept in a field so only one is open at a time, and onDestroy dismisses it.
 */
package com.ym.butler.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.MyAddressEntity;
import com.ym.butler.module.user.adapter.MyAddressAdapter;
import com.ym.butler.module.user.presenter.MyAddressPresenter;
import com.ym.butler.module.user.presenter.MyAddressView;
import com.ym.butler.utils.CommUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 收货地址
 */
public class MyAddressActivity extends BaseActivity implements MyAddressView{

    /**
     * One row per address, filled by MyAddressAdapter; the binding class looks it up by this id.
     */
    @BindView(R.id.my_address_recyclerView)
    RecyclerView myAddressRecyclerView;
    /**
     * Created in initData; the click listeners and showAddressList depend on it existing before
     * any data arrives.
     */
    private MyAddressAdapter adapter;
    private Dialog deleteDialog;
    private MyAddressPresenter presenter;
    /**
     * getStringExtra returns null when the extra is absent, which is why the row-click check calls
     * equals on the constant rather than on this field.
     */
    private String fromType = "";//若是从选择地址过来的，单击事件为选择地址

    @Override
    protected int getLayoutId() {
        return R.layout.my_address_layout;
    }

    @Override
    protected void initViews() {
        setTitleText("收货地址");
        initStatusBar();
        fromType = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        myAddressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Two-pixel divider between rows, drawn in the window background colour.
        myAddressRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this,R.color.windowbgColor))
                .size(2).build());
        adapter = new MyAddressAdapter();
        adapter.bindToRecyclerView(myAddressRecyclerView);
        // Shown in place of the rows whenever the adapter holds no items, including before the
        // first load finishes.
        adapter.setEmptyView(createFullHeightTitleView("暂无地址"));
        // Handles the edit and delete buttons inside a row; clicks on any other child view fall
        // through and are ignored.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            MyAddressEntity.DataBeanX.DataBean item = (MyAddressEntity.DataBeanX.DataBean)baseQuickAdapter.getItem(i);
            // getItem can return null for a position outside the current data, so the click is
            // dropped rather than dereferenced.
            if (item == null) return;
            switch (view.getId()){
                case R.id.my_address_edit_item:
                    // clickType 1 tells AddAddrActivity to edit the address with this id; adding
                    // uses 0 with id 0.
                    startAddressActivity(AddAddrActivity.class, 1, item.getId());
                    break;
                case R.id.my_address_del_item:
                    showDeleteDialog(item.getId());
                    break;
                default:
                    break;
            }
        });
        // A tap on the whole row does something only in choose mode; otherwise rows respond only
        // to their edit and delete buttons.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            MyAddressEntity.DataBeanX.DataBean item = (MyAddressEntity.DataBeanX.DataBean)baseQuickAdapter.getItem(i);
            if (item == null) return;
            if ("choose_address".equals(fromType)){
                String addr_name = item.getUsername();
                String addr_tel = item.getTel();
                String province = item.getProvince();
                String city = item.getCity();
                String county = item.getCounty();
                String address = item.getAddress();
                // Reuses the intent that started this screen, so the caller gets back its own
                // extras plus the chosen address fields.
                Intent intent = getIntent();
                intent.putExtra("id", item.getId());
                intent.putExtra("username", addr_name);
                intent.putExtra("userMobile", addr_tel);
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("area", county);
                intent.putExtra("address", address);
                //通知上一页面刷新地址
                intent.putExtra("refreshAddr", true);
                // 32 is the same result code this screen expects back from AddAddrActivity, so
                // both address screens report a changed address the same way.
                setResult(32, intent);
                finish();
            }

        });
        // The activity is passed twice: as the context and as the MyAddressView that receives
        // showAddressList and onDeleteSuccess.
        presenter = new MyAddressPresenter(this, this);
        String uid = CommUtil.getInstance().getUid();
        presenter.loadAddressList(uid, "list");//获取收货地址列表
    }

    @OnClick({R.id.my_address_add})
    public void onViewClicked() {
        //添加地址
        startAddressActivity(AddAddrActivity.class, 0, 0);
    }

    /**
     * The type value is sent as clickType: 0 means add and 1 means edit, and addrId is the address
     * id for an edit or 0 for an add.
     */
    private void startAddressActivity(Class<? extends BaseActivity> clazz, int type, int addrId){
        // A second tap within the double-click window returns here, so two AddAddrActivity screens
        // are not stacked.
        if (CommUtil.getInstance().isFastDoubleClick()){//防双击
            return;

        }

        Intent intent = new Intent(this, clazz);
        //添加的时候无addrId,编辑的时候传递addrId
        intent.putExtra("clickType", type);
        intent.putExtra("id", addrId);
        // Request code 25 is the one onActivityResult matches before it reloads the list.
        startActivityForResult(intent, 25);
    }

    @Override
    public void showAddressList(MyAddressEntity entity) {
        // If data is null, the list on screen stays unchanged; otherwise setNewData replaces every
        // row at once.
        MyAddressEntity.DataBeanX data = entity.getData();
        if (null != data){
            List<MyAddressEntity.DataBeanX.DataBean> dataBeans = data.getData();
            adapter.setNewData(dataBeans);
        }
    }

    /**
     * 显示删除确认dialog
     */
    private void showDeleteDialog(int id){
        // Stops a second tap from stacking a second dialog while one is already showing.
        if (deleteDialog != null && deleteDialog.isShowing())return;

        deleteDialog = new Dialog(this, R.style.MyDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams ps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteDialog.addContentView(view, ps);
        // Inset of 50 px on the left and right so the dialog does not reach the screen edges.
        deleteDialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        deleteDialog.show();
        TextView mTitle = view.findViewById(R.id.dialog_title);
        TextView mContent = view.findViewById(R.id.dialog_content);
        TextView cancel = view.findViewById(R.id.cancle);
        TextView setting = view.findViewById(R.id.confirm);
        mTitle.setText("系统提示");
        mContent.setText("确定要删除该地址吗？");
        cancel.setText("取消");
        setting.setText("删除");
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);

        //取消
        cancel.setOnClickListener(v -> dismissDeleteDialog(v));

        // The lambda captures this row's id, so confirming deletes the address whose delete button
        // was tapped.
        setting.setOnClickListener(v -> confirmDelete(id, v));
    }

    private void dismissDeleteDialog(View view){
        deleteDialog.dismiss();
    }

    /**
     * The dialog is closed before the request goes out; the list changes only when the presenter
     * later calls onDeleteSuccess.
     */
    private void confirmDelete(int id, View view){
        deleteDialog.dismiss();
        String uid = CommUtil.getInstance().getUid();
        presenter.deleteAddress(uid, "del", id);//删除收货地址
    }

    @Override
    public void onDeleteSuccess() {
        String uid = CommUtil.getInstance().getUid();
        presenter.loadAddressList(uid, "list");//获取收货地址列表
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: it is the add/edit request, the result is 32 and extras came back.
        // A plain back press from AddAddrActivity therefore does not reload.
        if (requestCode == 25 && resultCode == 32 && null != data){
            //刷新地址列表
            if (data.getBooleanExtra("refreshAddr", false)){
                String uid = CommUtil.getInstance().getUid();
                presenter.loadAddressList(uid, "list");//获取收货地址列表
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending presenter requests before the view goes away, so no callback lands on a
        // destroyed activity.
        presenter.unsubscribeAll();
        if (deleteDialog != null){
            if (deleteDialog.isShowing()){
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        super.onDestroy();
    }
}
