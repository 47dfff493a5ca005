/*
 * Drives the left category column of the linked ordering screen. Each row shows a category name,
 * an indicator strip and a background, all styled by whether the row's adapter position equals
 * selectedPosition. Selection changes arrive by index through selectPosition or by name through
 * selectByName, which finds the first other row with that name, selects it and scrolls it into
 * view. selectedName mirrors the selected row's name so repeated name calls return early, and
 * skipNextSelect lets a caller mute name-based updates until the expected name comes back.
 */
package com.ym.butler.module.main.fragment.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.IndexNewEntity;

import java.util.List;

/**
 * Description 联动下单左侧类别
 */
public class GoOrderClassifyAdapter extends BaseQuickAdapter<IndexNewEntity.DataBean.CatListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is drawn selected before any call.
     */
    private int selectedPosition;
    /**
     * Kept in step with selectedPosition by selectPosition; stays null if the list is null or
     * empty at construction.
     */
    private String selectedName;

    // 为true时，按名称选择会被跳过，直到传入的名称与当前选中的类别一致
    public boolean skipNextSelect;

    public GoOrderClassifyAdapter(@Nullable List<IndexNewEntity.DataBean.CatListBean> data) {
        super(R.layout.go_order_classify_item, data);
        // 如果类别列表有至少一个元素，将其设置为被选中的元素
        if (data != null && data.size() > 0) {
            selectedName = data.get(0).getCat_name();
        }
    }

    protected void bindClassify(BaseViewHolder helper, IndexNewEntity.DataBean.CatListBean item) {
        // Selection is compared by adapter position, not by name.
        int position = helper.getAdapterPosition();
        boolean selected = position == selectedPosition;

        String catTag = item.getCat_name();
        // The category name is also stored as the tag of the row, the indicator and the text, so
        // code holding any one of those views can read back its category.
        helper.setTag(R.id.go_order_layout_item, catTag)
                .setTag(R.id.go_order_indicator_item, catTag)
                .setTag(R.id.go_order_classify_item, catTag);

        helper.setText(R.id.go_order_classify_item, catTag)
                .setTextColor(
                        R.id.go_order_classify_item,
                        selected ? ContextCompat.getColor(mContext, R.color._FF6F56) : ContextCompat.getColor(mContext, R.color.ActiveColor)
                );

        helper.setText(R.id.go_order_classify_item, item.getCat_name());
        helper.setBackgroundColor(R.id.go_order_indicator_item,
                selected ? ContextCompat.getColor(mContext, R.color._FF6F56) : ContextCompat.getColor(mContext, R.color.windowbgColor));
        helper.setBackgroundColor(R.id.go_order_layout_item,
                selected ? ContextCompat.getColor(mContext, R.color.whiteColor) : ContextCompat.getColor(mContext, R.color._F6F7F9));
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexNewEntity.DataBean.CatListBean item) {
        bindClassify(helper, item);
    }

    // 外部调用：通过指定下标来选择某个类别
    public void selectPosition(int position) {
        if (mData == null || mData.isEmpty()) return;
        // position is not range-checked and must be a valid index into mData. notifyDataSetChanged
        // rebinds every row so both the old and new selection restyle.
        selectedPosition = position;
        selectedName = mData.get(position).getCat_name();
        notifyDataSetChanged();
    }

    // 外部调用：通过类别名称来选择某个类别
    public void selectByName(String name) {
        // Example: with selectedName A and the flag set, calls with B and C are ignored and keep
        // the flag true; a call with A clears it and still returns, so only a later call can
        // change selection.
        if (skipNextSelect) {
            skipNextSelect = !name.equals(selectedName);
            return;
        }

        if (name.equals(selectedName)) return;

        if (mData == null || mData.isEmpty()) return;
        for (int i =0; i < mData.size(); i++) {
            // name must not be null, since name.equals is called on it. The i != selectedPosition
            // check skips the current row.
            if (mData.get(i).getCat_name().equals(name) && i != selectedPosition) {
                selectPosition(i);
                ensureVisible(i);
                break;
            }
        }
    }

    // 确保当前选中的item滚动到可见范围内
    private void ensureVisible(int position) {
        // Assumes the RecyclerView uses a LinearLayoutManager, or the cast throws. Targets
        // strictly between the first and last visible positions cause no scroll.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (layoutManager == null) return;
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // A target equal to the first visible position also takes this branch, snapping it fully
        // into view.
        if (position <= firstVisibleItemPosition) {
            // 如果当前位置在第一个可见项之前，直接滚动过去,不需要平滑
            getRecyclerView().scrollToPosition(position);
        } else if (position > lastVisibleItemPosition) {
            // 如果当前位置在最后一个可见项之后，先滚动过去,再平滑移动
            getRecyclerView().scrollToPosition(position);
            // 目标项在当前可见子View中的下标
            int n = position - layoutManager.findFirstVisibleItemPosition();
            // n indexes the attached child views; outside 0 to childCount-1 the smooth scroll is
            // skipped. Example: first visible 10 and position 12 give n 2, and scrolling by the
            // third child's top moves row 12 to the top.
            if (0 <= n && n < getRecyclerView().getChildCount()) {
                // 获取要置顶的项的顶部离RecyclerView顶部的距离
                int top = getRecyclerView().getChildAt(n).getTop();
                // 最后的移动
                getRecyclerView().smoothScrollBy(0, top);
            }
        }

    }

}
