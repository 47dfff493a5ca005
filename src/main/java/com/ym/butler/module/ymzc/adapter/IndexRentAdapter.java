/*
 * Lists rental packages on a home screen. Each row has a picture sized from the screen width, the
 * package name and its rent amount. The first thumbnail URL of the package is loaded with Glide.
 */
package com.ym.butler.module.ymzc.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.entity.IndexRentEntity;

public class IndexRentAdapter extends BaseQuickAdapter<IndexRentEntity.DataBean.PackagelistBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, IndexRentEntity.DataBean.PackagelistBean item) {
        bindRentItem(helper, item);
    }

    public IndexRentAdapter() {
        super(R.layout.home_layout_item);
    }

    protected void bindRentItem(BaseViewHolder helper, IndexRentEntity.DataBean.PackagelistBean item) {
        ImageView pic = helper.getView(R.id.activity_main_pic_item);
        // The picture must already have layout params from its inflated layout, because the height
        // is written into them.
        ViewGroup.LayoutParams params = pic.getLayoutParams();
        // Multiplying before dividing keeps integer precision. Example: screen width 1080 px and
        // 10 dp = 30 px gives (1080 - 30) * 5 / 11 = 477 px.
        params.height = (JUtils.getScreenWidth() - JUtils.dip2px(10.0F))*5/11;//图片高度取 11:5 的比例
        pic.setLayoutParams(params);
        helper.setText(R.id.activity_main_name_item, item.getName());
        helper.setText(R.id.activity_main_pirce_item, item.getRentmoney());
        if (item.getThumb() != null && !item.getThumb().isEmpty()) {
            // Only the first thumbnail is used; the cast expects that element to be a String URL.
            Glide.with(mContext).load((String) item.getThumb().get(0)).placeholder(R.drawable.default_pic).error(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.DATA).into(pic);
        }
    }
}
