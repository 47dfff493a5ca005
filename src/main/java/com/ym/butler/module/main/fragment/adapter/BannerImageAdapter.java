/*
 * Supplies the pages of an image banner from a list of ad beans. onCreateHolder inflates one
 * banner item layout per page, and onBindView passes each bean to bindBannerItem, which loads its
 * image into that page. The context given to the constructor is used both to inflate the layout
 * and as the Glide scope. Unlike the list adapters in this package, these images use a full disk
 * cache, so banner pictures can be reused across binds.
 */
package com.ym.butler.module.main.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.ym.butler.entity.EMallIndexEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<EMallIndexEntity.DataBean.AdBean, BannerImageAdapter.BannerViewHolder> {
    private Context context;

    public BannerImageAdapter(Context context, List<EMallIndexEntity.DataBean.AdBean> datas) {
        super(datas);
        this.context = context;
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_lzmall_main_banner_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, EMallIndexEntity.DataBean.AdBean data, int position, int size) {
        bindBannerItem(holder, data, position, size);

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the page root so bindBannerItem can find the image view by id.
         */
        View rootView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }
    }

    /**
     * Each page loads its image the same way, with the default picture shown while loading and on
     * error.
     */
    public void bindBannerItem(BannerViewHolder baseViewHolder, EMallIndexEntity.DataBean.AdBean item, int position, int size) {

        ImageView imageView = baseViewHolder.rootView.findViewById(R.id.iv_banner_item);
        Glide.with(context).load(item.getImg()).placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
