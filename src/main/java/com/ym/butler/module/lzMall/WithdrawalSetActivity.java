/*
 * Lets the user view and edit the account used for withdrawals: a type picked from two fixed
 * names, a holder name, an account number and, for type 0 only, an extra name row. initData builds
 * the options picker and creates the presenter, whose loadData result comes back through
 * showWithdrawalInfo to fill the fields. selectedType is shared state. The picker callback and
 * showWithdrawalInfo both write it, the type row reads it to preselect the picker, and the submit
 * button sends it with the trimmed field texts to the presenter. The presenter's success callback,
 * onAccountSaved, closes the screen.
 */
package com.ym.butler.module.lzMall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallWithdrawalEntity;
import com.ym.butler.module.lzMall.presenter.WithdrawalSetPresenter;
import com.ym.butler.module.lzMall.presenter.WithdrawalSetView;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;
import com.ym.butler.widget.EditTextView;

import java.util.Arrays;

public class WithdrawalSetActivity extends BaseActivity implements WithdrawalSetView {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_name)
    EditTextView etName;
    @BindView(R.id.et_no)
    EditTextView etNo;
    @BindView(R.id.et_open_name)
    EditTextView etOpenName;
    @BindView(R.id.ll_open_name)
    LinearLayout llOpenName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Shared by the type row, which loads and shows it, and by the finish and cancel buttons
     * inside its custom layout.
     */
    private OptionsPickerView pickerView;
    /**
     * Index into typeNames, where 0 also means the open-name row is visible; it starts at 0, so
     * the picker preselects the first entry before any data arrives.
     */
    private int selectedType = 0;
    private String[] typeNames = {"银行卡", "支付宝"};
    private WithdrawalSetPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lzmall_withdrawal_set_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        setTitleText("账号设置");
    }

    @Override
    protected void initData() {
        //选项选择器
        pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            onOptionsSelected(options1, option2, options3, v);
        })
                .setLayoutRes(R.layout.layout_picker_options, v -> bindPickerButtons(v))
                .isDialog(false)
                .setOutSideCancelable(false)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.4f)
                .build();
        // onDestroy calls unsubscribeAll on this field, so it is set here together with the first
        // request.
        presenter = new WithdrawalSetPresenter(this, this);
        presenter.loadData();
    }


    private void onOptionsSelected(int options1, int option2, int options3, View v) {
        // options1 is the chosen row of the single-column list; for example, picking row 1 shows
        // typeNames[1], stores 1 and hides the open-name row.
        tvType.setText(typeNames[options1]);
        selectedType = options1;
        llOpenName.setVisibility(options1 == 0 ? View.VISIBLE : View.GONE);
    }

    private void bindPickerButtons(View v) {
        TextView tv_finish = v.findViewById(R.id.tv_finish);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);
        tv_finish.setOnClickListener(v1 -> {
            onPickerFinish(v1);
        });
        tv_cancel.setOnClickListener(view -> {
            onPickerCancel(view);
        });
    }

    private void onPickerFinish(View v) {
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * Cancel skips returnData, so the shown type and selectedType stay as they were.
     */
    private void onPickerCancel(View view) {
        pickerView.dismiss();
    }

    @Override
    public void showWithdrawalInfo(EMallWithdrawalEntity entity) {
        // When data or cash_bank is missing, nothing is touched: the fields keep their defaults
        // and selectedType stays 0.
        if (entity.getData() != null) {
            if (entity.getData().getCash_bank() != null) {
                etName.setText(StringUtil.nullToEmpty(entity.getData().getCash_bank().getUser_name()));
                etNo.setText(StringUtil.nullToEmpty(entity.getData().getCash_bank().getCard_num()));
                etOpenName.setText(StringUtil.nullToEmpty(entity.getData().getCash_bank().getBack_name()));
                // The server type is stored as given; a type other than 0 or 1 shows the
                // placeholder label, hides the open-name row, and is then used both for picker
                // preselection and for saveAccount.
                selectedType = entity.getData().getCash_bank().getType();
                llOpenName.setVisibility(entity.getData().getCash_bank().getType() == 0 ? View.VISIBLE : View.GONE);
                tvType.setText(entity.getData().getCash_bank().getType() == 0 ? "银行卡" : entity.getData().getCash_bank().getType() == 1 ? "支付宝" : "请选择");
            }
        }
    }

    @Override
    public void onAccountSaved() {
        ToastUtils.show("设置成功");
        finish();
    }

    @OnClick({R.id.ll_type, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                // Preselect the current type, then set the list; the list is rebuilt from
                // typeNames on each open.
                pickerView.setSelectOptions(selectedType);
                pickerView.setPicker(Arrays.asList(typeNames));
                pickerView.show();
                break;
            case R.id.btn_submit:
                // The button itself goes to the presenter along with the trimmed texts; the
                // open-name text is sent even while its row is hidden.
                presenter.saveAccount(btnSubmit, etName.getText().toString().trim(), etNo.getText().toString().trim(), etOpenName.getText().toString().trim(), selectedType);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeAll();
    }
}
