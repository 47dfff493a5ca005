/*
 * Renders a sectioned shopping-cart list in which header rows group goods rows, and keeps the
 * check state of the two levels consistent. The section base class sends header rows to
 * convertHead and goods rows to convert, which pass them to bindHeader and bindItem. changeStatus
 * handles a checkbox click: it flips the clicked row, then either pushes a header's new state down
 * to the children up to the next header, or recomputes the header from its children. All state
 * lives in the ShoppingCarItem objects in mData, and the position helpers find rows by scanning
 * that list linearly.
 */
package com.ym.butler.module.shop.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.ShoppingCarEntity;
import com.ym.butler.entity.ShoppingCarItem;
import com.ym.butler.utils.CommUtil;

public class ShoppingCarAdapter extends BaseSectionQuickAdapter<ShoppingCarItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShoppingCarItem o) {
        bindItem(baseViewHolder, o);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, ShoppingCarItem o) {
        bindHeader(baseViewHolder, o);
    }

    public ShoppingCarAdapter() {
        // Goods rows use shopping_car_layout_item and section headers use shopping_car_head_item;
        // no initial list is given here, so rows arrive later through the base class's data
        // methods.
        super(R.layout.shopping_car_layout_item, R.layout.shopping_car_head_item, null);
    }

    /**
     * A null item shows an empty name and an unchecked box; the checkbox click only reaches the
     * adapter's child-click listener and is not toggled here.
     */
    protected void bindHeader(BaseViewHolder helper, ShoppingCarItem item) {
        helper.setText(R.id.shopping_car_shopName_head, item != null ? item.header : "");
        helper.addOnClickListener(R.id.shopping_car_checkbox_head);
        helper.setChecked(R.id.shopping_car_checkbox_head, item != null && item.isSectionCheck());
    }

    /**
     * An item without a goods bean returns before any view is set, so a recycled row keeps
     * whatever it showed before.
     */
    protected void bindItem(BaseViewHolder helper, ShoppingCarItem item) {
        ShoppingCarEntity.DataBean.ListBean.GoodsBean bean = item.t;
        if (bean == null) {
            return;
        }
        String name = bean.getGoods_name();
        String color = bean.getGoods_color();
        String thumb = bean.getGoods_img();
        double price = bean.getGoods_price();
        int number = bean.getGoods_number();
        boolean selected = bean.isCheck();
        int state = bean.getStatus();

        helper.setText(R.id.shopping_car_shopName_item, name);
        helper.setText(R.id.shopping_car_shopAttr_item, color);
        helper.setText(R.id.shopping_car_shopNum_item, String.valueOf(number));
        // The yen sign is prepended to whatever text CommUtil's formatDecimal produces for the
        // price.
        helper.setText(R.id.shopping_car_shopPrice_item, "¥".concat(CommUtil.getInstance().formatDecimal(price)));
        View view = helper.getView(R.id.shopping_car_layout_item);
        // Only the row at the adapter's last position gets bg_cart_bottom; no other background is
        // set here.
        if ((getItemCount() - 1) == helper.getAdapterPosition()) {
            view.setBackgroundResource(R.drawable.bg_cart_bottom);
        }
        helper.setChecked(R.id.shopping_car_checkbox_item, selected);
        // Goods whose status is not 1 still show their stored check state, but their checkbox
        // cannot be clicked.
        helper.setEnabled(R.id.shopping_car_checkbox_item, state == 1);
        // Minus, plus and checkbox clicks go to the adapter's child-click listener; none of them
        // changes the bean in this method.
        helper.addOnClickListener(R.id.shopping_car_num_dec_item);
        helper.addOnClickListener(R.id.shopping_car_num_add_item);
        helper.addOnClickListener(R.id.shopping_car_checkbox_item);
        // With disk caching off, an image is fetched from its source again unless Glide's memory
        // cache still holds it; default_pic covers both the loading and the failure case.
        Glide.with(mContext)
                .load(thumb)
                .placeholder(R.drawable.default_pic)
                .error(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.shopping_car_shoppic_item));
    }

    /**
     * 选中项触发选中/取消选中
     * 如果取消某一项 取消父项选中状态
     * 如果选中某一项 判断同组项是否全部选中 如果全部选中确认父项选中状态
     *
     * @param currPosition   当前点击项
     * @param firstItemIndex UI可视第一条索引
     * @param lastItemIndex  UI可视最后一条索引
     */
    public synchronized void changeStatus(int currPosition, int firstItemIndex, int lastItemIndex) {
        Log.e("tag", "...  changeStatus >>> currPosition = " + currPosition + ", findFirstVisibleItemPosition = " + firstItemIndex + ", findLastVisibleItemPosition = " + lastItemIndex);
        Log.e("tag", "isHeader = " + isHeader(currPosition) + ", isChild = " + isChild(currPosition));
        // Out-of-range positions and rows that are neither headers nor goods rows (non-header with
        // a null bean) are ignored; firstItemIndex or lastItemIndex of -1 marks the visible window
        // as unknown, and refreshes below then fall back to notifyDataSetChanged.
        if (!isHeader(currPosition) && !isChild(currPosition)) {
            return;
        }
        if (isHeader(currPosition)) {
            //当前组全选/全不选
            boolean allChecked = mData.get(currPosition).isSectionCheck();
            // allChecked is the header's state before the click, so a checked header clears its
            // children and an unchecked one checks them.
            mData.get(currPosition).setSectionCheck(!allChecked);
            notifyItemChanged(currPosition);
            if (allChecked) {
                boolean hasNextHeaderItem = hasNextHeader(currPosition);
                int nextHeaderItemPosition = nextHeaderPosition(currPosition);
                Log.e("tag", "isHeader allChecked =  true , nextHeaderItemPosition = " + nextHeaderItemPosition + ", hasNextHeaderItem = " + hasNextHeaderItem);
                // Children start right after the header; a -1 end, meaning no later header, makes
                // the group run to the last row, and hasNextHeaderItem is only logged.
                deselectGroup(currPosition + 1, nextHeaderItemPosition, firstItemIndex, lastItemIndex);
            } else {
                boolean hasNextHeaderItem = hasNextHeader(currPosition);
                int nextHeaderItemPosition = nextHeaderPosition(currPosition);
                Log.e("tag", "isHeader allChecked =  false , hasNextHeaderItem = " + hasNextHeaderItem + ", nextHeaderItemPosition = " + nextHeaderItemPosition);
                selectGroup(currPosition + 1, nextHeaderItemPosition, firstItemIndex, lastItemIndex);
            }
        } else if (isChild(currPosition)) {
            //当前项选中/取消选中
            boolean checked = mData.get(currPosition).t.isCheck();
            Log.e("tag", "isChild isChildChecked = " + checked);
            // The bean is changed in place, so bindItem shows the new state the next time this row
            // is bound.
            mData.get(currPosition).t.setCheck(!checked);
            notifyItemChanged(currPosition);
            int headerItemPosition = findHeaderPosition(currPosition); //查找当前item所属组的头部头部索引
            int nextHeaderItemPosition = hasNextHeader(currPosition) ? nextHeaderPosition(currPosition) : -1; //查找下一组头部的索引位置
            Log.e("tag", "nextHeaderItemPosition = " + nextHeaderItemPosition);
            boolean isAllChildChecked = allChildrenChecked(headerItemPosition + 1, nextHeaderItemPosition);
            mData.get(headerItemPosition).setSectionCheck(isAllChildChecked);
            // The header is refreshed only when it lies inside the visible window; an off-screen
            // header shows its new sectionCheck when it is next bound. Example: header 0, goods 1
            // and 2 with only 1 checked; checking 2 makes allChildrenChecked(1, -1) scan to the
            // end, find both checked and set the header checked.
            if (firstItemIndex == -1 || lastItemIndex == -1) {
                notifyDataSetChanged();
            } else {
                if (headerItemPosition >= firstItemIndex && headerItemPosition <= lastItemIndex) {
                    notifyItemChanged(headerItemPosition);
                }
            }
        }
    }

    /**
     * The first argument is the first child position, not the header; the range is [start, end)
     * with -1 meaning the end of the list, rows with a null bean are skipped, and an empty range
     * returns true.
     */
    private boolean allChildrenChecked(int headerItemPosition, int nextHeaderItemPosition) {
        if (nextHeaderItemPosition == -1) {
            nextHeaderItemPosition = getItemCount();
        }
        for (int i = headerItemPosition; i < nextHeaderItemPosition; i++) {
            ShoppingCarItem shoppingCarItem = getItem(i);
            if (shoppingCarItem != null) {
                if (shoppingCarItem.t != null && !shoppingCarItem.t.isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears every non-null bean from groupStartIndex through groupEndIndex inclusive, where a -1
     * end means the last row.
     */
    private void deselectGroup(int groupStartIndex, int groupEndIndex, int findFirstVisibleItemPosition, int findLastVisibleItemPosition) {
        if (groupStartIndex == -1) {
            return;
        }
        if (groupEndIndex == -1) {
            groupEndIndex = getItemCount() - 1;
        }
        for (int i = groupStartIndex; i <= groupEndIndex; i++) {
            if (mData.get(i).t != null) {
                mData.get(i).t.setCheck(false);
            }
        }
        Log.e("tag", "groupAllSelected >> groupStartIndex = " + groupStartIndex + ", groupEndIndex = " + groupEndIndex);
        // The refresh is chosen by comparing the group with the visible window: e.g. group 3..8
        // with window 5..10 hits the first branch and calls notifyItemRangeChanged(5, 8), while a
        // group from 2 to 12 matches no branch and rebuilds everything.
        if (findFirstVisibleItemPosition == -1 || findLastVisibleItemPosition == -1) {
            notifyDataSetChanged();
        } else {
            if (groupStartIndex < findFirstVisibleItemPosition && groupEndIndex <= findLastVisibleItemPosition) {
                notifyItemRangeChanged(findFirstVisibleItemPosition, groupEndIndex);
            } else if (groupStartIndex >= findFirstVisibleItemPosition && groupEndIndex > findLastVisibleItemPosition) {
                notifyItemRangeChanged(groupStartIndex, findLastVisibleItemPosition);
            } else if (groupStartIndex >= findFirstVisibleItemPosition && groupEndIndex <= findLastVisibleItemPosition) {
                notifyItemRangeChanged(groupStartIndex, groupEndIndex);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same bounds and refresh choice as deselectGroup, but every non-null bean in the inclusive
     * range is set to checked.
     */
    private void selectGroup(int groupStartIndex, int groupEndIndex, int findFirstVisibleItemPosition, int findLastVisibleItemPosition) {
        if (groupStartIndex == -1) {
            return;
        }
        if (groupEndIndex == -1) {
            groupEndIndex = getItemCount() - 1;
        }
        for (int i = groupStartIndex; i <= groupEndIndex; i++) {
            if (mData.get(i).t != null) {
                mData.get(i).t.setCheck(true);
            }
        }
        Log.e("tag", "groupAllSelected >> groupStartIndex = " + groupStartIndex + ", groupEndIndex = " + groupEndIndex);
        if (findFirstVisibleItemPosition == -1 || findLastVisibleItemPosition == -1) {
            notifyDataSetChanged();
        } else {
            if (groupStartIndex < findFirstVisibleItemPosition && groupEndIndex <= findLastVisibleItemPosition) {
                notifyItemRangeChanged(findFirstVisibleItemPosition, groupEndIndex);
            } else if (groupStartIndex >= findFirstVisibleItemPosition && groupEndIndex > findLastVisibleItemPosition) {
                notifyItemRangeChanged(groupStartIndex, findLastVisibleItemPosition);
            } else if (groupStartIndex >= findFirstVisibleItemPosition && groupEndIndex <= findLastVisibleItemPosition) {
                notifyItemRangeChanged(groupStartIndex, groupEndIndex);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Scans forward from the row after currPosition and returns true at the first header; false at
     * the end of the list or for an out-of-range position.
     */
    private boolean hasNextHeader(int currPosition) {
        if (currPosition < 0 || currPosition >= getItemCount()) {
            return false;
        }
        for (int i = currPosition + 1; i < getItemCount(); i++) {
            ShoppingCarItem shoppingCarItem = getItem(i);
            if (shoppingCarItem != null) {
                if (shoppingCarItem.isHeader) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as hasNextHeader but returns the header's index; -1 means no header follows, which
     * callers read as a group running to the end.
     */
    private int nextHeaderPosition(int currPosition) {
        if (currPosition < 0 || currPosition >= getItemCount()) {
            return -1;
        }
        for (int i = currPosition + 1; i < getItemCount(); i++) {
            ShoppingCarItem shoppingCarItem = getItem(i);
            if (shoppingCarItem != null) {
                if (shoppingCarItem.isHeader) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean isHeader(int currPosition) {
        if (currPosition < 0 || currPosition >= getItemCount()) {
            return false;
        }
        ShoppingCarItem shoppingCarItem = getItem(currPosition);
        return shoppingCarItem != null && shoppingCarItem.isHeader;
    }

    /**
     * A child must be a non-header row with a goods bean; a row without a bean is neither child
     * nor header.
     */
    private boolean isChild(int currPosition) {
        if (currPosition < 0 || currPosition >= getItemCount()) {
            return false;
        }
        ShoppingCarItem shoppingCarItem = getItem(currPosition);
        return shoppingCarItem != null && !shoppingCarItem.isHeader && shoppingCarItem.t != null;
    }

    /**
     * Walks backward from currPosition inclusive to the nearest header, so a header returns its
     * own position; -1 means an invalid position, a null item or no header above.
     */
    private int findHeaderPosition(int currPosition) {
        if (currPosition < 0 || currPosition >= getItemCount()) {
            return -1;
        }
        ShoppingCarItem currItem = getItem(currPosition);
        if (currItem == null) {
            return -1;
        }
        if (currItem.isHeader) {
            return currPosition;
        }
        for (int i = currPosition; i >= 0; i--) {
            ShoppingCarItem shoppingCarItem = getItem(i);
            if (shoppingCarItem != null && shoppingCarItem.isHeader) {
                return i;
            }
        }
        return -1;
    }

}
