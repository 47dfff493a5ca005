/*
 * Lists contacts grouped under section headers: items of type 1 use the header layout and show a
 * type title, and items of type 2 show a name and phone. Header rows get full-span treatment in
 * both attach hooks. findPositionByTitle searches the contacts field to find a section's position.
 */
package com.ym.butler.module.lease.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;
import com.ym.butler.R;
import com.ym.butler.entity.ContactInfo;

import java.util.List;

public class ChooseContactAdapter extends BaseMultiItemQuickAdapter {


    /**
     * The list that findPositionByTitle searches; it starts as the same list passed to super.
     */
    private List<ContactInfo> contacts;

    /**
     * The item type reported by each entry picks which of the two layouts is inflated for it.
     */
    public ChooseContactAdapter(List contacts) {
        super(contacts);
        this.contacts = contacts;
        addItemType(1, R.layout.layout_lease_choose_contact_head_item);
        addItemType(2, R.layout.layout_lease_choose_contact_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertContact(holder, (ContactInfo) item);
    }

    protected void convertContact(BaseViewHolder helper, ContactInfo contactInfo) {
        // Branches on the holder's view type rather than the item, so a type-1 row fills only
        // tv_title and a type-2 row only tv_phone and tv_name.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, contactInfo.getTypeTitle());
                break;
            case 2:
                helper.setText(R.id.tv_phone, contactInfo.getPhone());
                helper.setText(R.id.tv_name, contactInfo.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Registers type 1 with FullSpanUtil here and again when each holder attaches, so header rows
     * get full-span handling whichever layout manager is in use.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

    /**
     * Returns the index of the first entry whose type title equals the given title, ignoring case,
     * so "a" matches a header titled "A". Returns -1 for a null or empty list or when nothing
     * matches.
     */
    public int findPositionByTitle(String title) {
        if (contacts == null || contacts.size() == 0)
            return -1;
        for (int i = 0; i < this.getItemCount(); i++) {
            if (title.equalsIgnoreCase(contacts.get(i).getTypeTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces only the list that findPositionByTitle searches; the rows shown still come from the
     * list given to the constructor.
     */
    public void setContacts(List<ContactInfo> contacts) {
        this.contacts = contacts;
    }
}
