/*
 * Shows the picked images in a RecyclerView and, while fewer than maxCount are present, a trailing
 * add cell. setItems copies the list and appends a blank ImageItem as that cell, recording this in
 * showAddButton, and setShowAddButton adds or drops it later. Each holder's bind treats the last
 * row as the add cell whenever showAddButton is set. Clicks reach the listener with the image
 * index, or -1 for the add cell. maxCount is read by setItems, so the constructor assigns it
 * before calling setItems.
 */
package com.ym.butler.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ym.butler.R;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示选中的图片适配器
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener;
    /**
     * Upper limit on real images, compared with the list size before any placeholder is appended.
     */
    private int maxCount;
    /**
     * True while the last entry of items is the blank placeholder rather than a picked image.
     */
    private boolean showAddButton;
    /**
     * The adapter's own copy of the list, possibly with one blank ImageItem at the end.
     */
    private List<ImageItem> items;

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        bindPicViewHolder(holder, position);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPicViewHolder(parent, viewType);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 在Activity中添加按钮点击监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置图片列表，未达到最大数量时在末尾追加一个添加按钮
     */
    public void setItems(List<ImageItem> items) {
        // Copying keeps the placeholder out of the caller's list.
        this.items = new ArrayList<>(items);
        // At this point getItemCount counts only real images. With maxCount 9 and 3 images, 3 < 9,
        // so a placeholder is appended and 4 rows show. With 9 images no placeholder is added.
        if (getItemCount() < maxCount) {
            this.items.add(new ImageItem());
            showAddButton = true;
        } else {
            showAddButton = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 隐藏添加按钮时移除末尾的添加项
     */
    public void setShowAddButton(boolean showAddButton) {
        // The trailing placeholder is dropped on a true-to-false change and added on a
        // false-to-true one. Dropping assumes the last entry is that placeholder.
        if (this.showAddButton && !showAddButton) {
            items.remove(items.size() - 1);
            notifyDataSetChanged();
        } else if (!this.showAddButton && showAddButton) {
            items.add(new ImageItem());
            notifyDataSetChanged();
        }
        this.showAddButton = showAddButton;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        // maxCount must be set before setItems runs. Left at 0, the check count < 0 never passes
        // and no add cell appears.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public SelectedPicViewHolder createPicViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public void bindPicViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Value handed to the listener: the row index for an image, -1 for the add cell.
         */
        private int position;
        private ImageView imageView;

        SelectedPicViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
        }

        public void bind(int p) {
            // The listener is set on every bind because holders are recycled between rows.
            itemView.setOnClickListener(this);
            ImageItem item = items.get(p);
            if (showAddButton && p == getItemCount() - 1) {
                imageView.setImageResource(R.drawable.add);
                position = -1;
            } else if (!StringUtil.isEmpty(item.path)) {
                // The context is cast to Activity here, so the adapter must be built with an
                // Activity. The image is requested at 400 by 400.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 400, 400);
                position = p;
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until setOnItemClickListener has been called.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
