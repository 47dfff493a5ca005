/*
 * Renders one row per spec attribute group, each holding a single-select flow of value tags. A
 * tag's look depends on the value's stock count and its selected flag. Tapping an in-stock value
 * makes it the selected one in its group by mutating the beans, redraws that flow, and notifies
 * NotifPopAttrListener so the owner can refresh its spec text. The selection is kept in the entity
 * data rather than in TagFlowLayout's own selection state.
 */
package com.ym.butler.module.lzMall.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallGoodsDetailEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GoodsDetailGspeAdapter extends BaseQuickAdapter<EMallGoodsDetailEntity.DataBean.SpeAttrBean, BaseViewHolder> {

    /**
     * The same list reference passed to super; it is used only to work out whether a row is the
     * last one.
     */
    private List<EMallGoodsDetailEntity.DataBean.SpeAttrBean> attrs;
    private LayoutInflater inflater;
    private NotifPopAttrListener listener;

    public GoodsDetailGspeAdapter(List<EMallGoodsDetailEntity.DataBean.SpeAttrBean> data) {
        super(R.layout.layout_lzmall_goods_detail_attr_item, data);
        this.attrs = data ;
    }

    /**
     * Optional; when no listener is set, selection changes update the data and the tags but notify
     * no one.
     */
    public void setListener(NotifPopAttrListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallGoodsDetailEntity.DataBean.SpeAttrBean item) {
        // Fetched on every bind and read later by the tag adapter's getView when it inflates each
        // tag.
        inflater = LayoutInflater.from(mContext);
        String attr = item.getName();
        // A null or empty group name shows the fallback label "默认规格".
        helper.setText(R.id.product_attr_text_item, TextUtils.isEmpty(attr) ? "默认规格" : attr);
        TagFlowLayout attrFlowLayout = helper.getView(R.id.product_attr_flowlayout_item);
        attrFlowLayout.setMaxSelectCount(1);
        List<EMallGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean> vals = item.getVals();
        attrFlowLayout.setAdapter(new TagAdapter<EMallGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean>(vals) {
            @Override
            public View getView(FlowLayout parent, int position,EMallGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean attrBean) {
                TextView tv = (TextView) inflater.inflate(R.layout.product_attr_tv_item, parent, false);
                tv.setText(attrBean.getVal());
                int store = attrBean.getStore_count();
                int selected = attrBean.getSelected();
                // Out of stock takes priority over selected: a value with store_count 0 and
                // selected 1 still draws unchecked, in grey text.
                if (store < 1) {
                    tv.setBackgroundResource(R.drawable.lzmall_product_attr_shape_nochecked);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.order_gray_text_color));
                } else if (selected == 1) {
                    tv.setBackgroundResource(R.drawable.lzmall_product_attr_shape_checked);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
                } else {
                    tv.setBackgroundResource(R.drawable.lzmall_product_attr_shape_nochecked);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.ActiveColor));
                }
                return tv;
            }

        });

        // The separator line shows on every row except the last; with three groups, positions 0
        // and 1 show it.
        helper.setVisible(R.id.view_line , helper.getAdapterPosition() < attrs.size() - 1);

        attrFlowLayout.setOnTagClickListener((view,position,parent) -> {
            EMallGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean jhAttrBean = vals.get(position);
            int store = jhAttrBean.getStore_count();
            // A tap on a value with no stock returns true, which consumes the tap and changes
            // nothing.
            if (store <= 0) {
                return true;
            }
            int number = jhAttrBean.getStore_count();
            // Matching is by id, so within this group any value with the tapped id gets selected 1
            // and every other value gets 0. Other groups are left unchanged.
            for(EMallGoodsDetailEntity.DataBean.SpeAttrBean.ValsBean vbean:vals){
                if(vbean.getId() == jhAttrBean.getId()){
                    vbean.setSelected(1);
                }else{
                    vbean.setSelected(0);
                }
            }
            ((TagFlowLayout)parent).getAdapter().notifyDataChanged();
            if(listener !=null){
                listener.notifPopAttrText();
            }
            return true;
        });

    }

    /**
     * 通知规格属性文本更改进行更改
     */
    public interface NotifPopAttrListener {
        void notifPopAttrText();
    }

}
