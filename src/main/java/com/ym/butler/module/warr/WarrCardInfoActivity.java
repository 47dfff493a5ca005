/*
 * Shows one warranty card, whose id comes from the "id" intent extra, with its status, rule texts,
 * remaining days and QR codes, all loaded through WarrCardInfoPresenter. showCardInfo shows the
 * apply button only when the status text contains "保修中" and apply_status is 0; the apply button
 * opens WarrCardApplyServiceActivity with the same id. The other button opens a dialog that hands
 * the card's phone number to the dialer. The activity stays registered on EventBus from initViews
 * to onDestroy. A WarrCardEvent sets needRefresh, and onResume reloads the details once.
 */
package com.ym.butler.module.warr;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.WarrCardEvent;
import com.ym.butler.entity.WarrCardInfoEntity;
import com.ym.butler.entity.WarrCardQrCodeEntity;
import com.ym.butler.module.warr.adapter.WarrCardQrCodeAdapter;
import com.ym.butler.module.warr.presenter.WarrCardInfoPresenter;
import com.ym.butler.module.warr.presenter.WarrCardInfoView;
import com.ym.butler.utils.CommUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WarrCardInfoActivity extends BaseActivity implements WarrCardInfoView {

    @BindView(R.id.warr_card_info_type)
    TextView warrCardInfoType;
    @BindView(R.id.warr_card_info_recy)
    RecyclerView warrCardInfoRecy;
    @BindView(R.id.warr_card_info_status)
    TextView warrCardInfoStatus;
    @BindView(R.id.warr_card_info_suplus_day)
    TextView warrCardInfoSuplusDay;
    @BindView(R.id.warr_card_info_day1)
    TextView warrCardInfoDay1;
    @BindView(R.id.warr_card_info_day2)
    TextView warrCardInfoDay2;
    @BindView(R.id.warr_card_info_day3)
    TextView warrCardInfoDay3;
    @BindView(R.id.warr_card_apply_btu)
    Button warrCardApplyBtu;
    @BindView(R.id.warr_card_info_btu)
    Button warrCardInfoBtu;
    private WarrCardInfoPresenter presenter;
    private WarrCardQrCodeAdapter qrCodeAdapter;

    @Override
    protected void initViews() {
        // Registering here, with the matching unregister in onDestroy, keeps the subscriber alive
        // while the apply screen is on top and may post.
        EventBus.getDefault().register(this);
        setTitleText("保修卡详情");
        initStatusBar();
        // Defaults to -1 when the extra is missing, and is reused for reloads and passed on to the
        // apply screen.
        infoId = getIntent().getIntExtra("id", -1);
        presenter = new WarrCardInfoPresenter(this,this);
    }

    @Override
    protected void initData() {
        warrCardInfoRecy.setLayoutManager(new LinearLayoutManager(this));
        qrCodeAdapter = new WarrCardQrCodeAdapter();
        qrCodeAdapter.bindToRecyclerView(warrCardInfoRecy);
        loadCardInfo();
    }

    private int infoId;

    private void loadCardInfo() {
        String uid = CommUtil.getInstance().getUid();
        presenter.loadCardInfo("info",uid,infoId);
    }
    private List<WarrCardQrCodeEntity> qrCodeEntities = new ArrayList<>();
    /**
     * Set by onAccountEvent and cleared by onResume, which reloads the details when it finds the
     * flag set.
     */
    private boolean needRefresh;

    @Override
    public void showCardInfo(WarrCardInfoEntity entity) {
        WarrCardInfoEntity.DataBean data = entity.getData();
        if (data != null) {
            phone = data.getTel();
            String status_txt = data.getStatus_txt();
            int apply_status = data.getApply_status();
            // For example, status "保修中" with apply_status 0 shows the button; the same status with
            // apply_status 1, or an empty or null status, hides it.
            warrCardApplyBtu.setVisibility(!TextUtils.isEmpty(status_txt)&&status_txt.contains("保修中")&&apply_status == 0 ?View.VISIBLE: View.GONE);
            // The call button appears once any data has arrived.
            warrCardInfoBtu.setVisibility(View.VISIBLE);
            WarrCardInfoEntity.DataBean.RuleBean rule = data.getRule();
            List<WarrCardInfoEntity.DataBean.QrcodeListBean> qrcode_list = data.getQrcode_list();
            warrCardInfoStatus.setText(status_txt);
            if (rule!=null){
                String rule1_text = rule.getRule1_text();
                String rule2_text = rule.getRule2_text();
                String rule3_text = rule.getRule3_text();
                int surplus_day = rule.getSurplus_day();
                String type_name = rule.getType_name();
                warrCardInfoType.setText(type_name);
                // The int goes through String.valueOf because setText(int) would treat it as a
                // string resource id.
                warrCardInfoSuplusDay.setText(String.valueOf(surplus_day));
                warrCardInfoDay1.setText(rule1_text);
                warrCardInfoDay2.setText(rule2_text);
                warrCardInfoDay3.setText(rule3_text);
            }
            if (qrcode_list != null && !qrcode_list.isEmpty()) {
                // a refresh reloads the whole list, so drop the previous entries
                qrCodeEntities.clear();
                for (WarrCardInfoEntity.DataBean.QrcodeListBean bean : qrcode_list) {
                    WarrCardQrCodeEntity codeEntity = new WarrCardQrCodeEntity();
                    codeEntity.setQrcode(bean.getQrcode());
                    qrCodeEntities.add(codeEntity);
                }
                qrCodeAdapter.setNewData(qrCodeEntities);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before reloading, so one event causes exactly one reload.
            needRefresh = false;
            loadCardInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(WarrCardEvent event) {
        // Runs on the main thread, as ThreadMode.MAIN requires. It only records the flag, so the
        // reload waits until this screen resumes.
        needRefresh = event.isRefresh();
    }

    @OnClick({R.id.warr_card_apply_btu,R.id.warr_card_info_btu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.warr_card_apply_btu:
                Intent intent1 = new Intent(this, WarrCardApplyServiceActivity.class);
                intent1.putExtra("id", infoId);
                startActivity(intent1);
                break;
            case R.id.warr_card_info_btu:
                // phone holds the tel from the most recent showCardInfo.
                showCallDialog(phone);
                break;
        }
    }

    private Dialog callDialog;

    private String phone;

    public void showCallDialog(final String details) {
        // A dialog already on screen blocks a second one; a dismissed dialog is replaced by a new
        // instance.
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        callDialog = new Dialog(this, R.style.MyDialogStyle);
        //填充对话框的布局
        View view = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //将布局设置给Dialog
        callDialog.addContentView(view, params);
        Window dialogWindow = callDialog.getWindow();
        // Adds 50 px of side padding to the dialog's decor view, in raw pixels.
        dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
        //显示对话框
        callDialog.show();

        final TextView title;
        final TextView content;
        final TextView cancel;
        final TextView confirm;

        title = view.findViewById(R.id.dialog_title);
        content = view.findViewById(R.id.dialog_content);
        cancel = view.findViewById(R.id.cancle);
        confirm = view.findViewById(R.id.confirm);
        title.setText("拨打电话");
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setText(details);
        cancel.setText("取消");
        confirm.setText("拨打");
        cancel.setOnClickListener(this::dismissCallDialog);
        confirm.setOnClickListener(view1 -> dialNumber(details, view1));
    }

    private void dismissCallDialog(View view) {
        callDialog.dismiss();
    }

    private void dialNumber(String details, View view1) {
        callDialog.dismiss();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        Intent pIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + details));
        startActivity(pIntent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregisters first so no event can arrive after teardown, then cancels presenter work and
        // dismisses any visible dialog.
        presenter.unsubscribeAll();
        if (callDialog != null) {
            if (callDialog.isShowing()) {
                callDialog.dismiss();
            }
            callDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.warr_card_info_layout;
    }
}
