/*
 * Form for adding a new shipping address or editing an existing one, chosen by the clickType
 * extra. At startup a message to MyHandler starts a background thread that parses province.json
 * into three parallel lists of provinces, cities and areas. When parsing finishes, that thread
 * posts message 2, which sets dataLoaded and allows the region picker to open. In edit mode the
 * presenter loads the address by id, and showAddress fills in the fields. Saving calls saveAddress
 * or updateAddress with the picked region and the default flag, and onAddressSaved returns result
 * code 32 with refreshAddr to the caller.
 */
package com.ym.butler.module.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.JsonBean;
import com.ym.butler.entity.MyAddressInfoEntity;
import com.ym.butler.module.user.presenter.AddAddrPresenter;
import com.ym.butler.module.user.presenter.AddAddrView;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.GetJsonDataUtil;
import com.ym.butler.widget.EditTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;

public class AddAddrActivity extends BaseActivity implements AddAddrView {


    @BindView(R.id.add_addr_edit_name)
    EditTextView addAddrEditName;
    @BindView(R.id.add_addr_edit_mobile)
    EditTextView addAddrEditMobile;
    @BindView(R.id.add_addr_pca)
    TextView addAddrPca;
    @BindView(R.id.add_addr_edit_addr)
    EditTextView addAddrEditAddr;
    @BindView(R.id.add_addr_switch)
    SwitchButton addAddrSwitch;

    private OptionsPickerView pickerView;
    /**
     * Set by the picker or by showAddress, and sent as they are on save; they stay null if neither
     * has run.
     */
    private String province, city, county;
    /**
     * Set to null in onDestroy, so the parse thread checks it before posting.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * -1 when the extra is missing; in that case save calls neither presenter method.
     */
    private int clickType;

    /**
     * Holds the activity only weakly, so pending messages do not keep a destroyed activity alive.
     * It is created with the activity on the main thread, so message 2 posted from the parse
     * thread is handled there. Message 1 starts the parse thread, and message 2 marks the region
     * data ready.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<AddAddrActivity> activityRef;

        MyHandler(AddAddrActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddAddrActivity activity = activityRef.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case 1:
                    // Reading and parsing the JSON file runs off the main thread.
                    activity.loadThread = new Thread(() -> parseCityDataInBackground(activity));
                    activity.loadThread.start();
                    break;
                case 2:
                    activity.dataLoaded = true;
                    break;
            }
        }

        private static void parseCityDataInBackground(AddAddrActivity activity) {
            activity.initProvinceData();

        }
    }


    private Thread loadThread;
    /**
     * Set only by message 2. Until then, taps on the region row are ignored.
     */
    private boolean dataLoaded;
    /**
     * Parallel lists indexed by the picker's choices: cityNames.get(p) holds the cities of
     * province p, and areaNames.get(p).get(c) holds the areas of city c.
     */
    private ArrayList<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    private AddAddrPresenter presenter;
    /**
     * -1 when the id extra is missing.
     */
    private int addressId;
    @Override
    protected void initViews() {
        clickType = getIntent().getIntExtra("clickType", -1);  // 0 add 1 modify
        setTitleText(clickType == 1 ? "编辑收货地址" : "添加收货地址");
        addressId = getIntent().getIntExtra("id",-1);
        initStatusBar();

    }

    @Override
    protected void initData() {
        handler.sendEmptyMessage(1);
        presenter = new AddAddrPresenter(this,this);
        addAddrSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onDefaultChecked(buttonView,isChecked));

        // Only edit mode fetches the existing address, using the "info" action.
        if (clickType ==1){
            String userId = CommUtil.getInstance().getUid();
            presenter.loadAddress(userId,"info",addressId);
        }
    }

    private int isDefault = 0;
    /**
     * 是否默认
     * 0不是，1是
     */
    private void onDefaultChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){  // 设置为默认地址
            isDefault = 1;
        }else {
            isDefault = 0;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.add_addr_layout;
    }

    @OnClick({R.id.add_addr_pca_click, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_addr_pca_click:
                // Taps made before parsing finishes do nothing.
                if (dataLoaded) {
                    // Hides the keyboard so it does not cover the picker.
                    hideSoftInput();
                    showCityPicker();
                }
                break;
            case R.id.btn_save:
                String userId = CommUtil.getInstance().getUid();
                String username = CommUtil.getInstance().getTextWithoutSpaces(addAddrEditName);
                String tel = CommUtil.getInstance().getTextWithoutSpaces(addAddrEditMobile);
                String address = CommUtil.getInstance().getTextWithoutSpaces(addAddrEditAddr);

                if (clickType == 0){  // 添加新地址
                    presenter.saveAddress(userId,"manager",username,tel,province,city,county,address,isDefault);
                }else if (clickType == 1){  // 修改地址

                    presenter.updateAddress(addressId,userId,"manager",username,tel,province,city,county,address,isDefault);
                }
                break;
        }
    }

    @Override
    public void onAddressSaved() {
        // Reuses the launching intent as the result, so the caller gets its own extras back with
        // refreshAddr added.
        Intent intent = getIntent();
        intent.putExtra("refreshAddr",true);
        setResult(32,intent);
        finish();
    }

    @Override
    public void showAddress(MyAddressInfoEntity result) {
        MyAddressInfoEntity.DataBean bean = result.getData();
        if (bean != null){

            province = bean.getProvince();
            county = bean.getCounty();
            city = bean.getCity();

            String addr = bean.getAddress();
            String mobile = bean.getTel();
            String username = bean.getUsername();
             isDefault = bean.getIs_default();  // 0不是  1是
            addAddrEditName.setText(username);
            addAddrEditMobile.setText(mobile);
            addAddrEditAddr.setText(addr);
            addAddrEditName.setSelection(addAddrEditName.getText().length());
            // When province and city are equal, only city and county are shown, so the name
            // appears once: province "A", city "A" and county "B" give "AB" rather than "AAB".
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)){
                if (province.equals(city)){
                    addAddrPca.setText(city.concat(county));
                }else {
                    addAddrPca.setText(province.concat(city).concat(county));
                }
            }
            // Sets the switch without firing onDefaultChecked; isDefault is already set from the
            // response.
            addAddrSwitch.setCheckedNoEvent(isDefault == 1);
        }
    }

    /**
     * Runs on the parse thread and builds the three parallel lists. A city with no areas gets one
     * empty-string area so that every city still has a third-column entry, which keeps the indices
     * aligned. The handler is read into a local copy because onDestroy may clear the field while
     * this thread runs.
     */
    private void initProvinceData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据
        ArrayList<JsonBean> jsonBeans = parseProvinces(JsonData);
        provinceList = jsonBeans;
        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonBeans.size(); i++) {//遍历省份
            ArrayList<String> cityNameList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBeans.get(i).getCityList().size(); c++) {//遍历省份下的所有城市
                String CityName = jsonBeans.get(i).getCityList().get(c).getName();//添加城市
                cityNameList.add(CityName);//添加城市列表
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串
                if (jsonBeans.get(i).getCityList().get(c).getArea() == null
                        || jsonBeans.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBeans.get(i).getCityList().get(c).getArea());
                }
                areaList.add(city_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加地区数据
             */
            cityNames.add(cityNameList);//添加城市数据
            areaNames.add(areaList);//添加地区数据
        }
        MyHandler currentHandler = handler;
        if (currentHandler != null)
            currentHandler.sendEmptyMessage(2);
        Thread currentThread = loadThread;
        if (currentThread != null)
            currentThread.interrupt();
    }

    /**
     * Each array element is turned into a JsonBean by Gson. Any exception is printed and the beans
     * parsed so far are returned, so a bad file gives a partial or empty picker.
     */
    private ArrayList<JsonBean> parseProvinces(String result) {
        /**
         * 解析省份数据
         */
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds a new picker on every tap. Passing the three parallel lists links the columns, so
     * choosing a province changes the cities shown.
     */
    private void showCityPicker() {
        pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> onCityPicked(options1,options2,options3,v))
                .setTitleText("选择城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.4f)
                .build();
        pickerView.setPicker(provinceList, cityNames, areaNames);
        pickerView.show();
    }

    /**
     * The options are indices into the parallel lists. The fields are updated every time, but the
     * label changes only when all three names are non-empty, so a city whose only area is the
     * empty string leaves the old label showing.
     */
    private void onCityPicked(int options1, int options2, int options3, View v) {
        province = provinceList.get(options1).getPickerViewText();
        city = cityNames.get(options1).get(options2);
        county = areaNames.get(options1).get(options2).get(options3);
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(county))
            if (province.equals(city)){
                addAddrPca.setText(city.concat(county));
            }else {
                addAddrPca.setText(province.concat(city).concat(county));
            }
    }


    @Override
    protected void onDestroy() {
        presenter.unsubscribeAll();
        // Removes pending messages so none reach the handler after teardown.
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler = null;
        this.loadThread = null;
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                pickerView.dismiss();
                pickerView = null;
            }
        }
        super.onDestroy();
    }
}
