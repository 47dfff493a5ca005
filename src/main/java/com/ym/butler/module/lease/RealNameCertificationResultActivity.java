/*
 * Runs a screen with two modes, picked by the "isShowAddContact" intent extra: a certification
 * result panel with a back button, or a form for adding emergency contacts and a mailing address.
 * Tapping a role in the role grid adds or removes a ContactInfo in the shared contacts list, and
 * the contact list below shows that list. A row's pick button asks for the contacts permission and
 * then opens ChooseContactActivity; its result fills that row. The address comes back from
 * MyAddressActivity. Submit checks the address, at least three filled contacts and the agreement,
 * then sends the contacts as JSON through the presenter.
 */
package com.ym.butler.module.lease;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.utils.JUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.ContactInfo;
import com.ym.butler.module.lease.adapter.ContactInfoAdapter;
import com.ym.butler.module.lease.adapter.ContactRoleAdapter;
import com.ym.butler.module.lease.presenter.RealNameCertificationResultPresenter;
import com.ym.butler.module.lease.presenter.RealnameCertificationResultView;
import com.ym.butler.module.user.MyAddressActivity;
import com.ym.butler.module.ymzc.LeaseArgumentActivity;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;
import com.ym.butler.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameCertificationResultActivity extends BaseActivity implements RealnameCertificationResultView {

    /**
     * Empty until an address result arrives in onActivityResult; submit refuses while any of the
     * four is still empty.
     */
    String province = "", city = "", area = "", address = "";
    private RealNameCertificationResultPresenter presenter;
    private ContactRoleAdapter roleAdapter;
    private ContactInfoAdapter contactAdapter;

    /**
     * Flipped on each tap of ll_agree; cbAgree is set to match it, so the checkbox only shows this
     * flag.
     */
    private boolean agreed = false;
    private boolean showAddContact = false;

    /**
     * Parallel arrays: relationNames[i] goes with relationCodes[i], and the grid shows the names
     * in this order, so a grid position indexes the codes directly.
     */
    private String[] relationNames = {"父亲", "母亲", "配偶", "长辈"};
    private String[] relationCodes = {"FQ", "MQ", "PO", "ZB"};
    private ArrayList<ContactInfo> contacts = new ArrayList<>();
    /**
     * Row whose pick button was tapped last; onActivityResult writes the picked contact into this
     * row. Stays -1 until a tap.
     */
    private int selectedPosition = -1;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_info)
    EditTextView etAddressInfo;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_auth_result)
    LinearLayout llAuthResult;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.btn_auth_back)
    Button btnAuthBack;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("认证结果");

        // Defaults to false when the extra is missing, so the result panel is shown.
        showAddContact = getIntent().getBooleanExtra("isShowAddContact", false);
        setTitleText(showAddContact ? "添加联系人" : "认证结果");
    }

    @Override
    protected void initData() {
        // These three calls make the two modes exclusive: result panel and back button, or contact
        // form, never both.
        llAuthResult.setVisibility(showAddContact ? View.GONE : View.VISIBLE);
        btnAuthBack.setVisibility(showAddContact ? View.GONE : View.VISIBLE);
        llContact.setVisibility(showAddContact ? View.VISIBLE : View.GONE);

        roleAdapter = new ContactRoleAdapter();
        roleAdapter.bindToRecyclerView(rvGrid);
        // Four columns, one row for the four roles.
        rvGrid.setLayoutManager(new GridLayoutManager(this, 4));
        rvGrid.addItemDecoration(new SpaceItemDecoration(4, JUtils.dip2px(20f)));
        roleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cv_item) {
                CardView cardView = (CardView) adapter.getViewByPosition(position, R.id.cv_item);
                TextView textView = (TextView) adapter.getViewByPosition(position, R.id.tv_item);
                // tag "1" marks a selected role
                if ("1".equals(view.getTag())) {
                    cardView.setTag("0");
                    cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color._0c484848));
                    textView.setTextColor(ContextCompat.getColor(this, R.color.order_gray_text_color));
                    // The loop scans the whole list and keeps the last entry whose role matches
                    // the tapped text, so at most one entry is removed per tap.
                    int deletePosition = -1;
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).getRole().equals(textView.getText().toString())) {
                            deletePosition = i;
                        }
                    }
                    // -1 means no entry has this role, so nothing is removed.
                    if (deletePosition >= 0)
                        contacts.remove(deletePosition);
                } else {
                    cardView.setTag("1");
                    cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color._3A71FF));
                    textView.setTextColor(ContextCompat.getColor(this, R.color.whiteColor));
                    ContactInfo info = new ContactInfo();
                    info.setRole(textView.getText().toString());
                    // Works because the grid's data is relationNames in the same order; for
                    // example, position 2 adds the third name with code "PO".
                    info.setTag(relationCodes[position]);
                    contacts.add(info);
                }
                // contactAdapter is created further down in initData; this listener only reads it
                // when a click arrives, and notifying it redraws the rows after an add or remove.
                contactAdapter.notifyDataSetChanged();
            }
        });

        roleAdapter.addData(Arrays.asList(relationNames));

        contactAdapter = new ContactInfoAdapter();
        contactAdapter.bindToRecyclerView(rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_concat) {
                selectedPosition = position;
                requestContacts(position);
            }
        });

        // The adapter gets the same contacts list that the role grid and submit read.
        contactAdapter.setNewData(contacts);

        // Created last, with this activity as both context and view; onDestroy unsubscribes it.
        presenter = new RealNameCertificationResultPresenter(this, this);
    }

    @OnClick({R.id.btn_auth_back, R.id.btn_submit, R.id.ll_choose_address, R.id.ll_agree, R.id.tv_zxsq,R.id.tv_sxtx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sxtx:
                // Both links open the same agreement screen; only the "sign" extra differs.
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "shixin"));
                break;
            case R.id.tv_zxsq:
                startActivity(new Intent(this, LeaseArgumentActivity.class).putExtra("sign", "new_zhengxin_jx"));
                break;
            case R.id.btn_auth_back:
                finish();
                break;
            case R.id.ll_choose_address:
                // Request code 25; onActivityResult accepts the answer only with result code 32.
                startActivityForResult(new Intent(this, MyAddressActivity.class)
                        .putExtra("type", "choose_address"), 25);
                break;
            case R.id.btn_submit:
                // All four address parts must be non-empty, otherwise a toast is shown and nothing
                // is sent.
                if (StringUtil.isEmpty(province) || StringUtil.isEmpty(city) || StringUtil.isEmpty(area) || StringUtil.isEmpty(address)) {
                    ToastUtils.show("请选择通信地址");

                    return;
                }

                // writeCount counts only contacts that have both a name and a phone, but every
                // contact goes into params. For example, four roles selected with three filled
                // gives writeCount 3, so the check passes, and params holds four maps.
                int writeCount = 0;
                List<Map<String, String>> params = new ArrayList<>();
                for (ContactInfo info : contacts) {
                    if (!StringUtil.isEmpty(info.getPhone()) && !StringUtil.isEmpty(info.getName()))
                        writeCount++;

                    Map<String, String> map = new HashMap<>();
                    map.put("urgent_name", info.getName());
                    map.put("urgent_phone", info.getPhone());
                    map.put("tag", info.getTag());

                    params.add(map);
                }

                // Fewer than three complete contacts stops the submit with a toast.
                if (writeCount < 3) {
                    ToastUtils.show("请填写至少三个联系人信息");
                    return;
                }

                if (!agreed) {
                    ToastUtils.show("请勾选协议");
                    return;
                }

                Gson gson = new Gson();
                // Sends a JSON array of objects with keys urgent_name, urgent_phone and tag, plus
                // the four address parts.
                presenter.submitRealNameResult(gson.toJson(params), province, city, area, address);
                break;
            case R.id.ll_agree:
                // XOR with true flips the flag.
                agreed ^= true;
                cbAgree.setChecked(agreed);
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("添加成功");
        finish();
    }

    /**
     * Asks for READ_CONTACTS through AndPermission and shows a dialog when the library asks for a
     * rationale. Once the permission is granted, it gathers the phones already entered and passes
     * them to ChooseContactActivity under request code 100.
     */
    private void requestContacts(int position) {
        AndPermission.with(this)
                .permission(new String[]{"android.permission.READ_CONTACTS"})
                .rationale((int requestCode, final Rationale rationale) -> showContactPermissionRationale(requestCode, rationale))
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        // Empty phones are skipped, so the joined "phones" extra is, for example,
                        // "a,b" with no blank entries.
                        List<String> numbers = new ArrayList<>();
                        for (ContactInfo info : contacts) {
                            if (!StringUtil.isEmpty(info.getPhone()))
                                numbers.add(info.getPhone());
                        }

                        startActivityForResult(new Intent(RealNameCertificationResultActivity.this, ChooseContactActivity.class)
                                .putExtra("phones", TextUtils.join(",", numbers)), 100);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtils.show("获取通讯录权限失败，请打开系统设置开启权限");
                    }
                })
                .start();
    }

    private void showContactPermissionRationale(int requestCode, final Rationale rationale) {
        // Cancel stops the permission request and confirm resumes it, so the request waits on the
        // user's choice.
        ConfirmDialogUtil.show(this, "提示", "我们需要您的通讯录权限快速填写联系人", "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
            @Override
            public void onCancel() {
                rationale.cancel();
            }

            @Override
            public void onConfirm() {
                rationale.resume();
            }
        }, "showConcatDialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A cancelled pick or a missing intent leaves the row unchanged.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            // Both the visible row views at selectedPosition and the model at the same index are
            // updated, so the screen and the submitted data match.
            TextView tvName = (TextView) contactAdapter.getViewByPosition(selectedPosition, R.id.et_name);
            TextView tvPhone = (TextView) contactAdapter.getViewByPosition(selectedPosition, R.id.et_phone);
            tvName.setText(name);
            tvPhone.setText(phone);
            ContactInfo info = contacts.get(selectedPosition);
            info.setName(name);
            info.setPhone(phone);
            // Role is reset from relationNames at the index of the row's own relation code, so it
            // stays matched whatever order the roles were selected in.
            info.setRole(relationNames[Arrays.asList(relationCodes).indexOf(info.getTag())]);
            LogUtil.log("选取联系人", name + "," + phone);
        } else if (requestCode == 25 && resultCode == 32 && data != null) {
            // Without refreshAddr set to true, the previous address is kept.
            if (data.getBooleanExtra("refreshAddr", false)) {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                address = data.getStringExtra("address");
                // Province "A", city "B" and area "C" show as "A-B-C"; the street part goes into
                // etAddressInfo.
                tvAddress.setText(province.concat("-").concat(city).concat("-").concat(area));
                etAddressInfo.setText(address);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lease_real_name_certification_result_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the presenter's subscriptions end with the screen.
        presenter.unsubscribeAll();
    }
}
