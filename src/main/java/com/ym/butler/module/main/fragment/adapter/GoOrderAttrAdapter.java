/*
 * Binds one product spec group per row: a title plus a TagFlowLayout of that group's values, where
 * each value's look comes from its stock count and its selected flag. Selection is kept in the
 * ValsBean data, not in the flow layout's own checked state. A tap rewrites the selected flags of
 * the group, asks the tag adapter to redraw from those flags, then calls the NotifPopAttrListener
 * so the popup can rebuild its spec text. Each tap only touches the values list of its own row.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ProductAttrEntity;
import com.ym.butler.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Description 联动下单规格
 */
public class GoOrderAttrAdapter extends BaseQuickAdapter<ProductAttrEntity.DataBean.SpeAttrBean, BaseViewHolder> {
    private LayoutInflater inflater;
    /**
     * Optional; with no listener set, a tap still updates the data and redraws the tags.
     */
    private NotifPopAttrListener listener;

    public interface NotifPopAttrListener {
        void notifPopAttrText();
    }

    public void setNotifPopAttrListener(NotifPopAttrListener listener) {
        this.listener = listener;
    }

    public GoOrderAttrAdapter() {
        super(R.layout.ymzw_product_attr_layout_item);
    }

    /**
     * Runs on every bind, so a recycled row gets a fresh tag adapter and click listener that both
     * capture this item's vals list.
     */
    protected void bindAttr(BaseViewHolder helper, ProductAttrEntity.DataBean.SpeAttrBean item) {
        inflater = LayoutInflater.from(mContext);
        // An empty name shows the fixed fallback title instead of a blank label.
        helper.setText(R.id.product_attr_text_item, StringUtil.isEmpty(item.getName()) ? "默认规格" : item.getName());
        TagFlowLayout flowLayout = helper.getView(R.id.product_attr_flowlayout_item);
        // One value per group, matching the single-select rule the click handler enforces on the
        // data flags.
        flowLayout.setMaxSelectCount(1);
        List<ProductAttrEntity.DataBean.SpeAttrBean.ValsBean> vals = item.getVals();
        flowLayout.setAdapter(new TagAdapter<ProductAttrEntity.DataBean.SpeAttrBean.ValsBean>(vals) {
            @Override
            public View getView(FlowLayout parent, int position, ProductAttrEntity.DataBean.SpeAttrBean.ValsBean vals) {
                TextView tv = (TextView) inflater.inflate(R.layout.product_attr_tv_item, flowLayout, false);
                tv.setText(vals.getVal());
                int store_count = vals.getStore_count();
                int isSelect = vals.getSelected();

                // Stock takes priority: a value with store_count 0 or less is drawn unselected in
                // the disabled color even when its selected flag is 1.
                if (store_count < 1) {
                    tv.setBackgroundResource(R.drawable.product_attr_nochecked_shape);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.swithButton));
                } else {
                    if (isSelect == 1) {
                        tv.setBackgroundResource(R.drawable.product_attr_checked_shape);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.attr_check_text_color));
                    } else {
                        tv.setBackgroundResource(R.drawable.product_attr_nochecked_shape);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.ActiveColor));
                    }
                }
                return tv;
            }
        });
        // Example: values A(selected 1), B(0), C(0), tap B: A is cleared and B becomes 1; tapping
        // B again flips it to 0, so a group can end with nothing selected.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // 库存为0时禁止点击
            if (vals.get(position).getStore_count() < 1) return false;

            // 根据当前点击的Tag更改数据中各项的选中状态
            // 与点击项id相同的项选中状态置反，其他项都置为0
            for (ProductAttrEntity.DataBean.SpeAttrBean.ValsBean vs : vals) {
                if (vs.getId() == vals.get(position).getId()) {
                    vals.get(position).setSelected(vals.get(position).getSelected() == 1 ? 0 : 1);
                } else {
                    vs.setSelected(0);
                }
            }
            // 通知adapter当前选中状态已经改变
            ((TagFlowLayout)parent).getAdapter().notifyDataChanged();
            // 通知监听者更新pop中的规格文本
            if (listener != null) {
                // Called after the flags change and the redraw, so the listener reads the new
                // selection.
                listener.notifPopAttrText();
            }
            return true;
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAttrEntity.DataBean.SpeAttrBean item) {
        bindAttr(helper, item);
    }

}
