/*
 * Renders an order's log as a vertical timeline. Each row has a title, a time or remark, and a
 * nested three-column photo grid backed by OrderLogPhotoAdapter. Row 0 is styled as the current
 * step and the other rows as past steps, and the connector lines hide at the two ends. Tapping a
 * photo measures where each photo of that row sits on screen and passes those rectangles, with the
 * tapped index, to ZoomMediaUtil.preview.
 */
package com.ym.butler.module.lease.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseMyOrderLogEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.utils.GridSpacingItemDecoration;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ZoomMediaUtil;

import java.util.ArrayList;

public class OrderLogAdapter extends BaseQuickAdapter<LeaseMyOrderLogEntity.DataBean.LogBean, BaseViewHolder> {


    public OrderLogAdapter() {
        super(R.layout.layout_lease_order_log_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseMyOrderLogEntity.DataBean.LogBean item) {
        bindLogItem(helper, item);
    }


    protected void bindLogItem(BaseViewHolder helper, LeaseMyOrderLogEntity.DataBean.LogBean item) {
        // Holders are never reused, so each bind builds its photo grid on a fresh RecyclerView; a
        // reused one would gain another spacing decoration on every bind.
        helper.setIsRecyclable(false);
        helper.setTextColor(R.id.order_log_title_item, helper.getAdapterPosition() == 0 ? ContextCompat.getColor(mContext, R.color._3A71FF) : ContextCompat.getColor(mContext, R.color.inActiveColor));
        helper.setTypeface(R.id.order_log_title_item, helper.getAdapterPosition() == 0 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);
        helper.setTextColor(R.id.order_log_time_item, helper.getAdapterPosition() == 0 ? ContextCompat.getColor(mContext, R.color._3A71FF) : ContextCompat.getColor(mContext, R.color.order_gray_text_color));
        // The current-step marker shows only on row 0, and the progress marker on every other row.
        helper.setGone(R.id.order_log_current_item, helper.getAdapterPosition() == 0);
        helper.setGone(R.id.order_log_progress_item, helper.getAdapterPosition() != 0);
        // setVisible hides with INVISIBLE, so the lines keep their space; the lower line hides on
        // the last row.
        helper.setVisible(R.id.tv_line_up, helper.getAdapterPosition() != 0);
        helper.setVisible(R.id.tv_line_down, helper.getAdapterPosition() != getItemCount() - 1);
        helper.setText(R.id.order_log_title_item, StringUtil.nullToEmpty(item.getOpt_type_text()));
        // Row 0 without photos shows its remark in the time slot; every other row shows
        // create_time there.
        helper.setText(R.id.order_log_time_item, StringUtil.nullToEmpty(helper.getAdapterPosition() == 0 && (item.getImages() == null || item.getImages().size() == 0) ? item.getRemark() : item.getCreate_time()));
        // The separate remark view appears only when there are photos, so the remark shows once
        // either way.
        helper.setGone(R.id.order_log_remark_item, item.getImages() != null && item.getImages().size() != 0);
        helper.setText(R.id.order_log_remark_item, StringUtil.nullToEmpty(item.getRemark()));
        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three columns with 15dp gaps and no outer edge spacing.
        rvPhoto.addItemDecoration(new GridSpacingItemDecoration(3, JUtils.dip2px(15), false));
        OrderLogPhotoAdapter adapter = new OrderLogPhotoAdapter();
        adapter.bindToRecyclerView(rvPhoto);
        adapter.setNewData(item.getImages());
        // infos is built from the same image list as the grid, so entry i matches photo i.
        ArrayList<PreViewInfo> infos = new ArrayList<>();
        if (item.getImages() != null) {
            for (String str : item.getImages()) {
                infos.add(new PreViewInfo(str));
            }
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> openPhotoPreview(adapter, infos, adapter1, view, position));

    }

    /**
     * mContext must be an Activity for preview. Bounds are measured at tap time, so each rectangle
     * reflects the photo's current place on screen.
     */
    private void openPhotoPreview(OrderLogPhotoAdapter adapter, ArrayList<PreViewInfo> info, BaseQuickAdapter adapter1, final View view, int position) {

        for (int i = 0; i < adapter.getItemCount(); i++) {
            LogUtil.log("发货", "" + i);
            Rect bounds = new Rect();
            // A photo scrolled off-screen returns null here and keeps an empty rectangle.
            ImageView photoView = (ImageView) adapter.getViewByPosition(i, R.id.iv_photo);
            if (photoView != null) {
                photoView.getGlobalVisibleRect(bounds);
            }
            info.get(i).setBounds(bounds);
        }

        ZoomMediaUtil.preview((Activity) mContext, info, position);
    }

}
