/*
 * Binds each saved-address row with the recipient name, phone, a composed address line and a
 * default marker. The edit and delete buttons report to the adapter's child-click listener. The
 * last row gets a large bottom margin.
 */
package com.ym.butler.module.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.MyAddressEntity;
import com.ym.butler.utils.LogUtil;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressEntity.DataBeanX.DataBean, BaseViewHolder> {

    public MyAddressAdapter() {
        super(R.layout.my_address_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressEntity.DataBeanX.DataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MyAddressEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.my_address_name_item, item.getUsername());
        helper.setText(R.id.my_address_mobile_item, item.getTel());
        String province = item.getProvince();
        String city = item.getCity();
        String county = item.getCounty();
        String address = item.getAddress();

        // If province or city is empty, the address view is left untouched.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            // When province equals city, the city is written once. Province "A", city "A", county
            // "B", street "C" gives "ABC". Province "P", city "Q" gives "PQBC".
            if (province.equals(city)) {
                address = city.concat(county).concat(address);
            } else {
                address = province.concat(city).concat(county).concat(address);
            }
            helper.setText(R.id.my_address_addr_item, address);
        }
        // Only the value 1 counts as default. setGone shows the marker when true and hides it
        // otherwise.
        boolean isDefault = item.getIs_default() == 1;
        helper.setGone(R.id.my_address_isDefault_item, isDefault);
        helper.addOnClickListener(R.id.my_address_edit_item, R.id.my_address_del_item);

        View view = helper.getView(R.id.ll_address_item);
        // Fresh LinearLayout params are copied from the row's current ones, so only the margins
        // change.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
        LogUtil.log("第几个item", "" + helper.getAdapterPosition());
        // With 3 items, position 2 is last and gets a 160dp bottom margin. Every row gets 10dp
        // sides and a 15dp top.
        if (getItemCount() - 1 == helper.getAdapterPosition()) {
            layoutParams.setMargins(JUtils.dip2px(10.0F), JUtils.dip2px(15.0F), JUtils.dip2px(10.0F), JUtils.dip2px(160.0F));
        } else {
            layoutParams.setMargins(JUtils.dip2px(10.0F), JUtils.dip2px(15.0F), JUtils.dip2px(10.0F), JUtils.dip2px(0.0F));
        }
        view.setLayoutParams(layoutParams);
    }
}
