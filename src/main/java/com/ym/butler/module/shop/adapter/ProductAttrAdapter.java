/*
 * Renders each specification attribute of a product as a name plus a flow of value tags, and lets
 * the user pick at most one in-stock value per attribute. Tag styling reads each value's stock
 * count and selected flag. A click rewrites those flags in the shared value list, redraws the tags
 * and then notifies the optional listener. Values with no stock are drawn greyed and ignore
 * clicks.
 */
package com.ym.butler.module.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ProductInfoEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ProductAttrAdapter extends BaseQuickAdapter<ProductInfoEntity.DataBean.SpeAttrBean, BaseViewHolder> {
    /**
     * Created from the context on each bind and read later by the tag adapter's getView.
     */
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, selection changes are not reported.
     */
    private notifPopAttrListener listener;

    public ProductAttrAdapter() {
        super(R.layout.ymzw_product_attr_layout_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductInfoEntity.DataBean.SpeAttrBean item) {
        bindAttr(helper, item);
    }

    protected void bindAttr(BaseViewHolder helper, ProductInfoEntity.DataBean.SpeAttrBean item) {
        inflater = LayoutInflater.from(mContext);

        helper.setText(R.id.product_attr_text_item, item.getName());
        TagFlowLayout tagFlowLayout = helper.getView(R.id.product_attr_flowlayout_item);
        tagFlowLayout.setMaxSelectCount(1);//设置最多选中数量
        List<ProductInfoEntity.DataBean.SpeAttrBean.ValsBean> vals = item.getVals();
        tagFlowLayout.setAdapter(new TagAdapter<ProductInfoEntity.DataBean.SpeAttrBean.ValsBean>(vals) {

            @Override
            public View getView(FlowLayout parent, int i, ProductInfoEntity.DataBean.SpeAttrBean.ValsBean valsBean) {
                TextView textView = (TextView) inflater.inflate(R.layout.product_attr_tv_item, tagFlowLayout, false);
                textView.setText(valsBean.getVal());
                int store_count = valsBean.getStore_count();
                int selected = valsBean.getSelected();
                // Stock takes precedence over selection: a value with store_count below 1 gets the
                // out-of-stock colours even if its selected flag is 1.
                if (store_count < 1) {
                    textView.setBackgroundResource(R.drawable.product_attr_nochecked_shape);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.swithButton));
                } else {
                    if (selected == 1) {
                        textView.setBackgroundResource(R.drawable.product_attr_checked_shape);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.attr_check_text_color));
                    } else {
                        textView.setBackgroundResource(R.drawable.product_attr_nochecked_shape);
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.ActiveColor));
                    }
                }
                return textView;
            }
        });
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            return onTagClick(vals, view, position, parent);
        });
    }

    /**
     * Toggles the clicked value and clears every other value of the same attribute. For example,
     * with A unselected and B selected, clicking A gives A=1, B=0, and clicking A again gives A=0,
     * B=0. Returning false for an out-of-stock value leaves the click unhandled and changes
     * nothing; returning true marks the click consumed.
     */
    private boolean onTagClick(List<ProductInfoEntity.DataBean.SpeAttrBean.ValsBean> vals, View view, int position, FlowLayout parent) {
        ProductInfoEntity.DataBean.SpeAttrBean.ValsBean valsBean = vals.get(position);
        if (valsBean.getStore_count() < 1) return false;
        for (ProductInfoEntity.DataBean.SpeAttrBean.ValsBean bean : vals) {
            if (bean.getId() == valsBean.getId()) {
                valsBean.setSelected((valsBean.getSelected() == 1) ? 0 : 1);
            } else {
                bean.setSelected(0);
            }
        }
        // The flags were changed in place, so the tag adapter must be told, or the tags keep their
        // old styling.
        TagAdapter adapter = ((TagFlowLayout) parent).getAdapter();

        adapter.notifyDataChanged();

        if (listener != null) {
            listener.notifPopAttrText();
        }

        return true;
    }

    public void setListener(notifPopAttrListener listener) {
        this.listener = listener;
    }

    public interface notifPopAttrListener {
        void notifPopAttrText();
    }
}
