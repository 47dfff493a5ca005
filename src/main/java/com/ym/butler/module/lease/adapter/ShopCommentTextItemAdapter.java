/*
 * Shows one reply under a shop comment as the user name followed by a full-width colon, then the
 * reply text. A null name or null content is shown as empty text, so the colon always appears.
 */
package com.ym.butler.module.lease.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.LeaseShopCommentEntity;
import com.ym.butler.utils.StringUtil;

public class ShopCommentTextItemAdapter extends BaseQuickAdapter {
  public ShopCommentTextItemAdapter() {
    super(R.layout.layout_lease_shop_comment_text_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindReply(helper, (LeaseShopCommentEntity.DataBeanX.DataBean.SonListBean) item);
  }

  protected void bindReply(BaseViewHolder helper, LeaseShopCommentEntity.DataBeanX.DataBean
      .SonListBean item) {
    helper.setText(R.id.tv_name, StringUtil.nullToEmpty(item.getUsername()) + "：");
    helper.setText(R.id.tv_msg, StringUtil.nullToEmpty(item.getContent()));
  }
}
