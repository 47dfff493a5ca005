/*
 * Binds editable contact rows. Each row fills its name and phone fields from the item, builds a
 * name hint from the item's role, and forwards taps on tv_concat to the adapter's child-click
 * listener.
 */
package com.ym.butler.module.lease.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ContactInfo;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.widget.EditTextView;

public class ContactInfoAdapter extends BaseQuickAdapter {

    public ContactInfoAdapter() {
        super(R.layout.layout_lease_contact_info_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertContactInfo(holder, (ContactInfo) item);
    }

    protected void convertContactInfo(BaseViewHolder helper, ContactInfo contactInfo) {
        helper.addOnClickListener(R.id.tv_concat);
        EditTextView editTextView = helper.getView(R.id.et_name);
        // With role "X" the hint reads "请输入X姓名"; an empty or null role gives "请输入姓名".
        editTextView.setHint("请输入".concat(StringUtil.isEmpty(contactInfo.getRole()) ? "" : contactInfo.getRole()).concat("姓名"));
        // Null or empty name and phone become "", so a recycled row never keeps the previous
        // item's text.
        helper.setText(R.id.et_name, StringUtil.isEmpty(contactInfo.getName()) ? "" : contactInfo.getName());
        helper.setText(R.id.et_phone, StringUtil.isEmpty(contactInfo.getPhone()) ? "" : contactInfo.getPhone());
    }

}
