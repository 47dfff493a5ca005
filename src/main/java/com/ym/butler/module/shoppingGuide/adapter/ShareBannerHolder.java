/*
 * Looks up a banner page's views once per holder, so ShareBannerAdapter's onBindView can set them
 * without repeated findViewById calls.
 */
package com.ym.butler.module.shoppingGuide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.butler.R;

public class ShareBannerHolder extends RecyclerView.ViewHolder {
    public CardView itemCard;
    public ImageView bgImage;
    public ImageView codeImage;
    public TextView codeTipText;
    public TextView codeText;

    public ShareBannerHolder(View itemView) {
        super(itemView);
        // itemCard is declared as a CardView, so the layout's ll_banner_item view must be a
        // CardView, or this assignment throws ClassCastException while the holder is constructed.
        itemCard = itemView.findViewById(R.id.ll_banner_item);
        bgImage = itemView.findViewById(R.id.iv_bg);

        codeImage = itemView.findViewById(R.id.iv_code);
        codeTipText = itemView.findViewById(R.id.tv_code_tip);
        codeText = itemView.findViewById(R.id.tv_code);
    }
}
