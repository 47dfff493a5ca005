/*
 * Binds a task row with icon, name with a progress count, remark, points and an action button,
 * whose clicks reach the owner through the adapter's child click listener.
 */
package com.ym.butler.module.lzMall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EMallTaskEntity;

public class DailySignInTaskAdapter extends BaseQuickAdapter<EMallTaskEntity.DataBean.TaskBeanX.TaskBean, BaseViewHolder> {
    public DailySignInTaskAdapter() {
        super(R.layout.layout_lzmall_daily_sign_in_task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMallTaskEntity.DataBean.TaskBeanX.TaskBean item) {
        convertTask(helper, item);
    }

    protected void convertTask(BaseViewHolder helper, EMallTaskEntity.DataBean.TaskBeanX.TaskBean item) {
        // The button is disabled for finished tasks and enabled for all others.
        helper.getView(R.id.btn_next).setEnabled(item.getStat() != 2);
        Glide.with(mContext).load(item.getIcon())
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .into((ImageView) helper.getView(R.id.iv_task_icon));
        // Progress is added only for tasks needing more than one completion: yes_num 2 and
        // total_num 5 give the name followed by 2/5, while a one-time task shows the bare name.
        helper.setText(R.id.tv_task_name, item.getTask_name() + (item.getTotal_num() > 1 ? item.getYes_num() + "/" + item.getTotal_num() : ""));
        helper.setText(R.id.tv_task_msg, item.getRemark());
        // The button label comes from the item, independent of the enabled state set above.
        helper.setText(R.id.btn_next, item.getButton_txt());
        helper.setText(R.id.tv_task_jf, "+" + item.getScore());
        // Registered on every row; a disabled button does not deliver the click.
        helper.addOnClickListener(R.id.btn_next);
    }
}
