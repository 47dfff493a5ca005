/*
 * Renders one row per product specification attribute, each row a single-choice TagFlowLayout of
 * that attribute's values. A value's look and tap behaviour come from its store_count, isDate and
 * selected fields. A tap rewrites the selected flags across that attribute's values, redraws the
 * tags and tells the optional NotifPopAttrListener. The constructor's list is kept to decide which
 * rows show a divider.
 */
package com.ym.butler.module.lease.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseGoodsDetailEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GoodsDetailGspeAdapter extends BaseQuickAdapter {

    private LayoutInflater inflater;
    /**
     * The same list given to super; only its size is read, to find the last row.
     */
    private List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean> attrs;
    private NotifPopAttrListener listener;

    public GoodsDetailGspeAdapter(List data) {
        super(R.layout.layout_lease_goods_detail_attr_item, data);
        attrs = data;
    }

    public void setListener(NotifPopAttrListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertSpec(holder, (LeaseGoodsDetailEntity.DataBean.SpeAttrBean) item);
    }

    protected void convertSpec(BaseViewHolder helper, LeaseGoodsDetailEntity.DataBean.SpeAttrBean speAttrBean) {
        // Reassigned on every bind; the tag adapter created below reads this field when it
        // inflates tags.
        inflater = LayoutInflater.from(mContext);
        String attrName = speAttrBean.getName();
        helper.setText(R.id.product_attr_text_item, TextUtils.isEmpty(attrName) ? "默认规格" : attrName);
        TagFlowLayout flowLayout = helper.getView(R.id.product_attr_flowlayout_item);
        // Limits the flow layout's own selection to one tag; the styling below is driven by each
        // value's selected field.
        flowLayout.setMaxSelectCount(1);

        List<LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean> tempList = speAttrBean.getVals();
        flowLayout.setAdapter(new TagAdapter<LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean>(tempList) {

            @Override
            public View getView(FlowLayout parent, int position, LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean valsBean) {
                TextView tagTv = (TextView) inflater.inflate(R.layout.product_attr_tv_item, parent, false);
                tagTv.setText(valsBean.getVal());
                int store_count = valsBean.getStore_count();
                int selected = valsBean.getSelected();
                boolean isDate = valsBean.isDate();
                // A value with no stock that is not a date is greyed out whatever its selected
                // flag. Otherwise selected == 1 gets the checked style with white text, and any
                // other value gets the unchecked style with blue text.
                if (store_count < 1 && !isDate) {
                    tagTv.setBackgroundResource(R.drawable.lease_product_attr_shape_nochecked);
                    tagTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_gray_text_color));
                } else {
                    if (selected == 1) {
                        tagTv.setBackgroundResource(R.drawable.lease_product_attr_shape_checked);
                        tagTv.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
                    } else {
                        tagTv.setBackgroundResource(R.drawable.lease_product_attr_shape_nochecked);
                        tagTv.setTextColor(ContextCompat.getColor(mContext, R.color._3A71FF));
                    }
                }

                return tagTv;
            }
        });

        // Shows the divider on every row except the last: with three attributes, positions 0 and 1
        // show it and position 2 hides it.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() < attrs.size() - 1);

        flowLayout.setOnTagClickListener((view, position, parent) -> {
            LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean valsBean = tempList.get(position);
            boolean isDate = valsBean.isDate();
            // Returns false for a sold-out, non-date value, so the tap is ignored and no flags
            // change.
            if (valsBean.getStore_count() < 1 && !isDate) {
                return false;
            }
            // The value with the tapped id toggles between 1 and 0, so tapping the selected value
            // clears it; every other value in the same attribute is set to 0, leaving at most one
            // selected.
            for (LeaseGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean checkAttr : tempList) {
                if (checkAttr.getId() == valsBean.getId()) {
                    valsBean.setSelected(valsBean.getSelected() == 1 ? 0 : 1);
                } else {
                    checkAttr.setSelected(0);
                }
            }
            ((TagFlowLayout) parent).getAdapter().notifyDataChanged();
            if (listener != null) {
                listener.notifPopAttrText();
            }
            // Returning true marks the tap as handled after the tags have been redrawn from the
            // updated flags.
            return true;
        });
    }

    /**
     * Called after a tap changes a value's selected flag, so the host can refresh text that
     * depends on the chosen values.
     */
    public interface NotifPopAttrListener {
        void notifPopAttrText();
    }
}
