/*
 * Feeds a banner carousel in which each page shows its own background image from the list, while
 * all pages share one code image and one code text fixed at construction. The banner library calls
 * onCreateHolder to inflate a page view and onBindView for each position. Both Glide loads fall
 * back to the same default picture for placeholder and error, and they cache on disk.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ym.butler.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Integer is this class's own type parameter, not java.lang.Integer, so each list element is
 * passed to Glide's load unchanged, whatever element type the caller's list holds.
 */
public class ShareBannerAdapter<Integer> extends BannerAdapter<Integer, ShareBannerHolder> {
    private int bannerType;
    /**
     * Holds only the most recently inflated page view, because each onCreateHolder call replaces
     * it.
     */
    private View inflatedView;
    private Context context;
    private String codeText = "";
    private String imageUrl = "";

    public ShareBannerAdapter(Context context, List<Integer> backgroundList, String codeText, String imageUrl, int bannerType) {
        super(backgroundList);
        this.context = context;
        this.codeText = codeText;
        this.imageUrl = imageUrl;
        this.bannerType = bannerType;
    }

    @Override
    public ShareBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_daogou_share_banner_item, parent, false);
        return new ShareBannerHolder(inflatedView);
    }

    @Override
    public void onBindView(ShareBannerHolder holder, Integer data, int position, int size) {
        Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.codeImage);
        // Apart from the background, the page index stored as the card's tag is the only value
        // that differs between pages; the code image and code text are the same on every page.
        holder.itemCard.setTag(position);
        holder.codeText.setText(codeText);
        Glide.with(context).load(data)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.bgImage);
    }
}
