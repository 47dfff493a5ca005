/*
 * Binds product review rows in a RecyclerView: an avatar, a masked user name, the time, the text,
 * a star rating and a nine-cell image grid. The compactMode flag is set once in the constructor.
 * It limits the review text to two lines and the grid to the first three images. Each bind builds
 * a fresh list of preview entries for the row. Tapping a grid image stamps each entry with its
 * thumbnail's on-screen bounds, then passes the list to ZoomMediaUtil, which opens the preview at
 * the tapped position.
 */
package com.ym.butler.module.lzMall.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jude.utils.JUtils;
import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.entity.EMallGoodsDetailEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.NineGridView;
import com.ym.butler.widget.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<EMallGoodsDetailEntity.DataBean.CommentsBean, BaseViewHolder> {

    // 是否是紧凑模式
    private boolean compactMode = false;

    /**
     * compactMode has no setter, so it stays fixed for the adapter's lifetime; changing mode means
     * building a new adapter.
     */
    public GoodsCommentAdapter(boolean compactMode) {
        super(R.layout.layout_lzmall_goods_comment_item);
        this.compactMode = compactMode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, EMallGoodsDetailEntity.DataBean.CommentsBean item) {
        // Only the row at the last adapter position hides its divider and gets a 20dp bottom
        // margin. The cast requires ll_item's layout params to be RecyclerView.LayoutParams.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view_divider,false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.ll_item).getLayoutParams();
            layoutParams.bottomMargin = JUtils.dip2px(20);
            helper.getView(R.id.ll_item).setLayoutParams(layoutParams);
        }
        // The default avatar is used both as the placeholder and as the error image, so a row
        // still shows a picture when the avatar fails to load.
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.drawable.icon_avatr_def).error(R.drawable.icon_avatr_def).into((ImageView) helper.getView(R.id.iv_comment_user_avatar));
        // nullToEmpty has to run first because maskName calls length() on its argument.
        helper.setText(R.id.tv_comment_user_name, maskName(StringUtil.nullToEmpty(item.getUsername())));
        helper.setText(R.id.tv_comment_time, StringUtil.nullToEmpty(item.getCreate_time()));
        helper.setText(R.id.tv_comment_msg, StringUtil.nullToEmpty(item.getContent()));
        ((SimpleRatingBar) helper.getView(R.id.srb)).setRating(item.getStar_num());
        if(compactMode){
            ((android.widget.TextView)helper.getView(R.id.tv_comment_msg)).setMaxLines(2);
            ((android.widget.TextView)helper.getView(R.id.tv_comment_msg)).setEllipsize(TextUtils.TruncateAt.END);
        }
        // The lambda below captures this list, so a tap previews exactly the URLs bound into this
        // row.
        final ArrayList<PreViewInfo> imageInfo = new ArrayList<>();

        NineGridView nineGridView = helper.getView(R.id.nineGridView);
        // getImages() is read without a null check, so each comment needs a non-null list; an
        // empty list hides the grid.
        nineGridView.setVisibility(item.getImages().size() > 0 ? View.VISIBLE : View.GONE);
        if (item.getImages().size() > 0) {
            List<String> list = new ArrayList<>();
            if(compactMode){
                //紧凑模式
                if(item.getImages().size() >= 3){
                    // With five images in compact mode, this keeps indices 0 to 2. subList returns
                    // a view backed by the item's own list. With one or two images, the whole list
                    // is used.
                    list = item.getImages().subList(0,3);
                }else{
                    list = item.getImages();
                }
            }else{
                list = item.getImages();
            }
            for (String url : list) {
                PreViewInfo info = new PreViewInfo(url);
                imageInfo.add(info);
            }
            // An anonymous subclass with an empty body, so the grid uses NineGridViewAdapter's
            // default behaviour for these URLs.
            final NineGridViewAdapter nineGridViewAdapter = new NineGridViewAdapter(mContext,list) {
            };
            nineGridView.setAdapter(nineGridViewAdapter);
            nineGridView.setImageItemClickListener((context,view,position,urls) -> {
                openImagePreview(nineGridView,imageInfo,context,view,position,urls);
            });
        }
    }

    /**
     * For each grid child i, getGlobalVisibleRect fills a Rect in screen coordinates, and that
     * Rect is stored on imageInfo entry i so the preview can start from the thumbnail's position.
     * A null child leaves an empty Rect.
     */
    private void openImagePreview(NineGridView nineGridView,ArrayList<PreViewInfo> imageInfo,Context context, NineGridView view, int position, List<String> urls) {
        for (int i = 0; i < nineGridView.getChildCount(); i++) {
            View itemView = nineGridView.getChildAt(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView;
                thumbView.getGlobalVisibleRect(bounds);
            }
            imageInfo.get(i).setBounds(bounds);
            imageInfo.get(i).setUrl(imageInfo.get(i).getUrl());
        }
        // The cast requires the adapter to be used inside a BaseActivity.
        ZoomMediaUtil.preview((BaseActivity) mContext, imageInfo, position);

    }

    /**
     * Keeps the first and last characters and collapses everything between them into a single
     * star. "Alice" becomes "A*e", and "Li" becomes "L*". A one-character name becomes "*", and an
     * empty string falls through to the last branch, which also gives "*".
     */
    private String maskName(String s) {
        String name = "";
        if (s.length() == 1) {
            name = "*";
        } else if (s.length() == 2) {
            name = s.substring(0, 1) + "*";
        } else if (s.length() > 2) {
            name = s.substring(0, 1) + "*" + s.substring(s.length() - 1);
        } else {
            name = "*";
        }
        return name;
    }
}
