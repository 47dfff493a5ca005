/*
 * Renders a product's spec groups, one row per group with its name and a TagFlowLayout of its
 * values, for choosing one value per group. Each tag's look comes from the value's stock count,
 * date flag and selected field. Tapping an available tag flips it and clears every other value in
 * that group, rebuilds the tags from the updated beans and calls the registered listener so the
 * popup can refresh its summary text. The list given to the constructor is also kept, to decide
 * which row is last.
 */
package com.ym.butler.module.ymzw.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.YmzwSpeItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class YmzcProductAttrAdapter extends BaseQuickAdapter<YmzwSpeItem, BaseViewHolder> {
    private LayoutInflater inflater;
    /**
     * The same list reference the base adapter was built with, read only to hide the divider on
     * the last row.
     */
    private List<YmzwSpeItem> attrItems;
    /**
     * Optional callback, null until set; it is called after every accepted tag tap.
     */
    private YmzcProductAttrAdapter.NotifPopAttrListener attrListener;

    public YmzcProductAttrAdapter(List data) {
        super(R.layout.ymzw_product_attr_layout_item, data);
        this.attrItems = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YmzwSpeItem item) {
        bindAttrItem(baseViewHolder, item);
    }

    public void setNotifPopAttrListener(YmzcProductAttrAdapter.NotifPopAttrListener notifPopAttrListener) {
        this.attrListener = notifPopAttrListener;
    }

    protected void bindAttrItem(BaseViewHolder helper, YmzwSpeItem item) {
        // The inflater is taken again on each bind and shared with the anonymous TagAdapter, which
        // uses it when it builds tag views.
        inflater = LayoutInflater.from(mContext);
        String s = item.getName();
        // An empty or null group name shows the fixed default-spec label.
        helper.setText(R.id.product_attr_text_item, TextUtils.isEmpty(s) ? "默认规格" : s);
        TagFlowLayout flowLayout = helper.getView(R.id.product_attr_flowlayout_item);
        flowLayout.setMaxSelectCount(1);
        List<YmzwSpeItem.ValsBean> vals = item.getVals();
        flowLayout.setAdapter(new TagAdapter<YmzwSpeItem.ValsBean>(vals) {
            @Override
            public View getView(FlowLayout parent, int position, YmzwSpeItem.ValsBean valsBean) {
                TextView tv = (TextView) inflater.inflate(R.layout.product_attr_tv_item, parent, false);
                tv.setText(valsBean.getVal());
                int store_count = valsBean.getStore_count();
                int selected = valsBean.getSelected();
                boolean date = valsBean.isDate();
                // A value with store_count below 1 is disabled unless it is a date value, so
                // store_count 0 with isDate true still counts as available. Disabled tags are
                // grey; available tags are white on the checked shape when selected is 1,
                // otherwise ActiveColor on the unchecked shape.
                if (store_count < 1 && !date) {
                    tv.setBackgroundResource(R.drawable.zw_product_attr_shape_nochecked);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.order_gray_text_color));
                } else if (selected == 1){
                    tv.setBackgroundResource(R.drawable.zw_product_attr_shape_checked);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
                } else {
                    tv.setBackgroundResource(R.drawable.zw_product_attr_shape_nochecked);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.ActiveColor));
                }
                return tv;
            }
        });
        // Only the last row hides its divider, e.g. with 3 groups the rows at positions 0 and 1
        // show it and position 2 does not.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() < attrItems.size() - 1);
        flowLayout.setOnTagClickListener((view, position, parent) -> onAttrTagClick(vals, view, position, parent));
    }

    /**
     * Returns false for a disabled value and true for any value it toggles. Selection state lives
     * in the beans' selected field, which the tag views are then rebuilt from.
     */
    private boolean onAttrTagClick(List<YmzwSpeItem.ValsBean> vals, View view, int position, FlowLayout parent) {
        YmzwSpeItem.ValsBean valsBean = vals.get(position);
        boolean date = valsBean.isDate();
        if (valsBean.getStore_count() < 1 && !date) return false;

        // The value whose id matches is flipped between 0 and 1 and every other value is set to 0,
        // so at most one value per group stays selected; tapping the selected value again leaves
        // none.
        for (YmzwSpeItem.ValsBean bean : vals) {
            if (bean.getId() == valsBean.getId()) {
                valsBean.setSelected(valsBean.getSelected() == 1 ? 0 : 1);
            } else {
                bean.setSelected(0);
            }
        }

        ((TagFlowLayout) parent).getAdapter().notifyDataChanged();

        // The listener is told after the tags are redrawn, so anything it reads from the beans
        // already holds the new selection.
        if (attrListener != null)
            attrListener.notifPopAttrText();

        return true;
    }

    public interface NotifPopAttrListener {
        void notifPopAttrText();
    }
}
