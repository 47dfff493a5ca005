/*
 * Draws an order's timeline of log entries. Each entry gets an icon from its operation type, its
 * date, time, title and remark, and a nested four-column grid of photos. The entry at adapter
 * position 0 is styled as the current step: running icon, running text colours and no connector
 * line above it. Tapping a photo collects the on-screen bounds of every thumbnail in that grid and
 * opens ZoomMediaUtil's preview at the tapped index.
 */
package com.ym.butler.module.ymzw.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.entity.YmzwOrderInfoLogEntity;
import com.ym.butler.utils.ZoomMediaUtil;

import java.util.ArrayList;

public class OrderLogAdapter extends BaseQuickAdapter<YmzwOrderInfoLogEntity.DataBean.LogBean, BaseViewHolder> {
    public OrderLogAdapter() {
        super(R.layout.ymzw_order_log_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, YmzwOrderInfoLogEntity.DataBean.LogBean logBean) {
        bindLogItem(baseViewHolder, logBean);
    }

    protected void bindLogItem(BaseViewHolder helper, YmzwOrderInfoLogEntity.DataBean.LogBean item) {
        String opt_type = item.getOpt_type();
        helper.setText(R.id.order_log_date_item, item.getTime_one());
        helper.setText(R.id.order_log_time_item, item.getTime_two());
        helper.setText(R.id.order_log_title_item, item.getOpt_type_text());
        helper.setText(R.id.order_log_content_item, item.getRemark());
        ImageView view = helper.getView(R.id.order_log_progress_item);
        // Known types are create, delivery and pay; any other value falls back to the grey dot
        // icon.
        switch (opt_type) {
            case "create":
                view.setImageResource(R.drawable.pd_create);
                break;
            case "delivery":
                view.setImageResource(R.drawable.pd_car);
                break;
            case "pay":
                view.setImageResource(R.drawable.pd_pay);
                break;
            default:
                view.setImageResource(R.drawable.pd_gray);
                break;
        }
        // The position-0 check runs after the switch, so the running icon replaces whatever the
        // operation type chose for the first entry.
        boolean flag = helper.getAdapterPosition() == 0;
        if (flag) view.setImageResource(R.drawable.pd_runing);

        // setVisible(false) makes the upper connector INVISIBLE, not GONE, so the first row keeps
        // its layout space.
        helper.setVisible(R.id.tv_line_up, !flag);

        RecyclerView rv_photo = helper.getView(R.id.rv_photo);
        // Each bind makes a new layout manager and a new photo adapter for the nested grid, so no
        // state carries over from the row's previous use.
        rv_photo.setLayoutManager(new GridLayoutManager(mContext, 4));
        OrderLogPhotoAdapter adapter = new OrderLogPhotoAdapter();
        adapter.bindToRecyclerView(rv_photo);
        adapter.setNewData(item.getImages());
        // The preview list is built from the same image list as the grid, in the same order, so
        // index i in one matches thumbnail i in the other. getImages is iterated directly here, so
        // it has to be non-null.
        ArrayList<PreViewInfo> lists = new ArrayList<>();
        for (String bean : item.getImages()) {
            lists.add(new PreViewInfo(bean));
        }
        // The lambda captures this row's photo adapter and preview list, so a tap always previews
        // the images of the entry it belongs to.
        adapter.setOnItemClickListener((adapter1, view1, position) -> showLogPhotoPreview(adapter, lists, adapter1, view1, position));

        //轨迹追踪
        helper.setTextColor(R.id.order_log_date_item, flag ? ContextCompat.getColor(mContext, R.color.running_text_color) : ContextCompat.getColor(mContext, R.color.order_gray_text_color));
        // The first entry's four texts all take the running colour. The other entries put date and
        // remark in grey and time and title in ActiveColor.
        helper.setTextColor(R.id.order_log_time_item, flag ? ContextCompat.getColor(mContext, R.color.running_text_color) : ContextCompat.getColor(mContext, R.color.ActiveColor));
        helper.setTextColor(R.id.order_log_title_item, flag ? ContextCompat.getColor(mContext, R.color.running_text_color) : ContextCompat.getColor(mContext, R.color.ActiveColor));
        helper.setTextColor(R.id.order_log_content_item, flag ? ContextCompat.getColor(mContext, R.color.running_text_color) : ContextCompat.getColor(mContext, R.color.order_gray_text_color));
    }

    /**
     * Runs on each photo tap: it fills in a bounds rectangle for every thumbnail, then starts the
     * preview at the tapped position. mContext is cast to Activity, so the adapter must be built
     * inside an Activity.
     */
    private void showLogPhotoPreview(OrderLogPhotoAdapter adapter, ArrayList<PreViewInfo> lists, BaseQuickAdapter adapter1, View view, int position) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Rect bounds = new Rect();
            // getViewByPosition gives null for a thumbnail that is not laid out, which keeps an
            // empty rectangle.
            ImageView iv_photo = (ImageView) adapter.getViewByPosition(i, R.id.iv_photo);
            if (iv_photo != null) {
                iv_photo.getGlobalVisibleRect(bounds);
            }
            lists.get(i).setBounds(bounds);
        }
        // Each PreViewInfo now carries its thumbnail's global visible rectangle, which the preview
        // receives together with the starting position.
        ZoomMediaUtil.preview((Activity) mContext, lists, position);
    }

}
