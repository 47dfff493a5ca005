/*
 * Shows picked photos in a grid with an optional trailing add button, using one view type and
 * SelectedPicViewHolder for every cell. setData copies the caller's list and appends a blank
 * ImageItem as the add button while there are fewer than maxCount photos; bind then draws that
 * last cell as the add icon. Clicks on a cell and on its remove icon go to the two listeners the
 * host sets, along with the position, where -1 marks the add button.
 */
package com.ym.butler.module.lease.adapter;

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

public class PhotoAddAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * This is the adapter's own copy, so changes to the caller's list appear only after another
     * setData call.
     */
    private List<ImageItem> images;

    private LayoutInflater inflater;

    /**
     * True when the last entry of images is the add placeholder rather than a photo.
     */
    private boolean hasAddButton;

    private int maxCount;
    private int addIconRes = R.drawable.icon_lease_add_photo;

    private OnRecyclerViewItemClickListener itemClickListener;

    private OnRemoveClickListener removeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectedHolder((SelectedPicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这里返回对应 holder
        return createSelectedHolder(parent, viewType);
    }

    public PhotoAddAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        addIconRes = R.drawable.icon_lease_add_photo;
        setData(images);
    }

    public PhotoAddAdapter(Context context, List<ImageItem> images, int maxCount, int addIconRes) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        this.addIconRes = addIconRes;
        setData(images);
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<ImageItem> images) {
        // Copying keeps the placeholder out of the caller's list.
        this.images = new ArrayList<>(images);

        // 未达到上限时在末尾追加一个添加按钮
        if ((getItemCount() < maxCount)) {
            this.images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }

        notifyDataSetChanged();
    }


    public SelectedPicViewHolder createSelectedHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.layout_lease_add_photo_item, parent, false));
    }

    public void bindSelectedHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Each holder stores the position it reports on click, and bind sets it again.
     */
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImage;
        private ImageView ivRemove;

        private int position;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_img);
            ivRemove = itemView.findViewById(R.id.iv_remove);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = images.get(position);
            // Only the final cell is drawn as the add button, and only when the placeholder
            // exists.
            if (hasAddButton && position == getItemCount() - 1) {
                ivImage.setImageResource(addIconRes);

                this.position = -1; //add button, can't be selected
                ivRemove.setVisibility(View.GONE);
            } else {
                if (!StringUtil.isEmpty(item.path)) {
                    // Loads through the image loader configured on ImagePicker at 400x400, so
                    // context must be an Activity.
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, ivImage, 400, 400);
                    this.position = position;
                }
                ivRemove.setVisibility(View.VISIBLE);
            }

            // The remove callback captures the position passed to bind.
            ivRemove.setOnClickListener(v -> {
                onRemoveClick(position, v);
            });
        }

        private void onRemoveClick(int position, View v) {
            if (removeListener != null) {
                removeListener.clickRemove(position);
            }
        }


        @Override
        public void onClick(View v) {
            // Reports the stored position, with -1 for the add button; nothing happens when no
            // listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }


    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRemoveClickListener {
        void clickRemove(int position);
    }

    public void setRemoveClickListener(OnRemoveClickListener removeListener) {
        this.removeListener = removeListener;
    }
}
