/*
 * Shows shop comments with the author, rating, like and dislike state, optional photos and nested
 * replies. bindComment fills one row. Photos go to a NineGridView whose clicks go through
 * onImagePreview to a zoom preview. Replies go to a nested ShopCommentTextItemAdapter that first
 * shows only the first reply, until the "more" row is tapped and showAllReplies puts in the whole
 * list. The context must be a ShopInfoActivity, because the preview casts to it.
 */
package com.ym.butler.module.lease.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseShopCommentEntity;
import com.ym.butler.entity.PreViewInfo;
import com.ym.butler.module.lease.ShopInfoActivity;
import com.ym.butler.utils.LogUtil;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ZoomMediaUtil;
import com.ym.butler.widget.NineGridView;
import com.ym.butler.widget.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentAdapter extends BaseQuickAdapter {

  public ShopCommentAdapter() {
    super(R.layout.layout_lease_shop_comment_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindComment(helper, (LeaseShopCommentEntity.DataBeanX.DataBean) item);
  }

  protected void bindComment(BaseViewHolder helper, LeaseShopCommentEntity.DataBeanX.DataBean
      item) {
    Glide.with(mContext).load(item.getAvatar()).placeholder(R.drawable.icon_avatr_def).error(R.drawable
        .icon_avatr_def).into((ImageView) helper.getView(R.id.iv_avatar));
    helper.setText(R.id.tv_name, StringUtil.nullToEmpty(item.getUsername()));
    // A positive order_id marks a user who placed an order; only such comments show the goods name
    // below.
    helper.setText(R.id.tv_comment_user_type, item.getOrder_id() > 0 ? "下单用户" : "注册用户");
    ((SimpleRatingBar) helper.getView(R.id.srb)).setRating(item.getStar_num());
    helper.setText(R.id.tv_comment_msg, StringUtil.nullToEmpty(item.getContent()));
    helper.setGone(R.id.tv_comment_goods_name, item.getOrder_id() > 0);
    helper.setText(R.id.tv_comment_goods_name, StringUtil.nullToEmpty(item.getGoods_name()));
    // The numeric counts are joined with an empty string, so the text is the number itself, never
    // null.
    helper.setText(R.id.tv_zan, StringUtil.nullToEmpty(item.getLike_num() + ""));
    helper.setText(R.id.tv_cai, StringUtil.nullToEmpty(item.getDislike_num() + ""));
    helper.setImageResource(R.id.iv_zan, item.getIs_like() == 1 ? R.drawable.icon_lease_zan :
        R.drawable.icon_lease_unzan);
    helper.setImageResource(R.id.iv_cai, item.getIs_dislike() == 1 ? R.drawable.icon_lease_cai :
        R.drawable.icon_lease_uncai);

    // The photo grid is shown only when the image list is non-null and non-empty, and the same
    // check guards building it.
    helper.setGone(R.id.nineGridView, item.getImages_list() != null && item.getImages_list().size() > 0);
    if (item.getImages_list() != null && item.getImages_list().size() > 0) {
      // These preview entries line up one-to-one with mImageList, so index i in the preview list
      // matches thumbnail i.
      ArrayList<PreViewInfo> mPreViewInfoList = new ArrayList<>();
      NineGridView ngv = helper.getView(R.id.nineGridView);
      ArrayList<String> mImageList = (ArrayList<String>) item.getImages_list();
      for (String url : mImageList) {
        PreViewInfo preViewInfo = new PreViewInfo(url);
        mPreViewInfoList.add(preViewInfo);
      }
      NineGridViewAdapter nineGridViewAdapter = new NineGridViewAdapter(mContext, mImageList) {
      };
      ngv.setAdapter(nineGridViewAdapter);

      ngv.setImageItemClickListener((context, clickedView, position, urls) ->
          onImagePreview(ngv, mPreViewInfoList, context, clickedView, position, urls));
    }

    // Reply list, reply area and "more" row are all shown or all hidden together, depending on
    // whether any replies exist.
    if (item.getSon_list() != null && item.getSon_list().size() > 0) {
      helper.setGone(R.id.rv_comments, true);
      helper.setGone(R.id.ll_reply, true);
      helper.setGone(R.id.ll_comment_more, true);
    } else {
      helper.setGone(R.id.rv_comments, false);
      helper.setGone(R.id.ll_reply, false);
      helper.setGone(R.id.ll_comment_more, false);
    }

    if (item.getSon_list() != null && item.getSon_list().size() > 0) {
      RecyclerView itemRv = helper.getView(R.id.rv_comments);
      ShopCommentTextItemAdapter itemAdapter = new ShopCommentTextItemAdapter();
      itemAdapter.bindToRecyclerView(itemRv);
      // Vertical scrolling is turned off so the nested reply list lays out at full height inside
      // the outer list.
      itemRv.setLayoutManager(new LinearLayoutManager(mContext) {
        @Override
        public boolean canScrollVertically() {
          return false;
        }
      });
      ArrayList<LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean> mSonList = (ArrayList<LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean>) item
          .getSon_list();
      helper.getView(R.id.ll_comment_more).setVisibility(mSonList.size() > 1 ? View.VISIBLE : View
          .GONE);
      // With more than one reply, only the first is shown and the label counts the rest. For 4
      // replies, one is shown and the label carries 3.
      if (mSonList.size() > 1) {
        helper.setText(R.id.tv_comment_more, "查看全部" + (mSonList.size() - 1) +
            "条回复");
        ArrayList<LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean> subList = new
            ArrayList<>();
        subList.add(mSonList.get(0));
        itemAdapter.setNewData(subList);
      } else {
        itemAdapter.setNewData(mSonList);
      }
      LogUtil.log("itemAdapter", itemAdapter.toString());
      helper.getView(R.id.ll_comment_more).setOnClickListener(v -> showAllReplies(itemAdapter,
          mSonList, helper, v));
    }
    helper.addOnClickListener(R.id.ll_comment, R.id.ll_zan, R.id.ll_cai);
  }


  /**
   * For each thumbnail, it records the on-screen bounds in the matching preview entry, then opens
   * the zoom preview at the clicked position. A child that is null leaves an empty Rect.
   */
  private void onImagePreview(NineGridView ngv, ArrayList<PreViewInfo> mPreViewInfoList, Context
      context, NineGridView nineGridView, int position, List<String> urls) {
    for (int i = 0; i < ngv.getChildCount(); i++) {
      View view = ngv.getChildAt(i);
      Rect bounds = new Rect();
      if (view != null) {
        ImageView thumbView = (ImageView) view;

        thumbView.getGlobalVisibleRect(bounds);
      }
      mPreViewInfoList.get(i).setBounds(bounds);
      mPreViewInfoList.get(i).setUrl(mPreViewInfoList.get(i).getUrl());
    }
    //调用预览
    ZoomMediaUtil.preview((ShopInfoActivity) mContext, mPreViewInfoList, position);

  }

  /**
   * Puts the full reply list in place of the one-item preview and hides the "more" row, so this
   * runs once per bind.
   */
  private static void showAllReplies(ShopCommentTextItemAdapter itemAdapter, ArrayList<LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean>
      mSonList, BaseViewHolder helper, View v) {
    itemAdapter.setNewData(mSonList);
    LogUtil.log("itemAdapter", itemAdapter.toString());
    helper.setGone(R.id.ll_comment_more, false);

  }
}
