/*
 * Binds a home module entry: a label from the module name and an icon loaded from the module's
 * icon URL, with default_pic as placeholder and error image.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.IndexNewEntity;

public class HomeModuleAdapter extends BaseQuickAdapter<IndexNewEntity.DataBean.ModuleBean,BaseViewHolder> {
    public HomeModuleAdapter() {
        super(R.layout.home_module_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexNewEntity.DataBean.ModuleBean item) {
        bindModule(helper,item);
    }

    protected void bindModule(BaseViewHolder helper, IndexNewEntity.DataBean.ModuleBean item){
        String url = item.getIcon();
        helper.setText(R.id.home_module_text_item, item.getName());
        // DATA caches the original download on disk; the placeholder replaces any icon left by a
        // recycled row until the new one arrives.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into((ImageView) helper.getView(R.id.home_module_pic_item));

    }
}
