/*
 * Pager preview of local image paths that lets the user delete the image on screen and hands the
 * edited list back to the caller. The list arrives as a serializable "extras" extra, together with
 * a start "position". Deletion goes through a confirm dialog opened from the toolbar's right icon;
 * selectedIndex picks the image to remove, and the adapter is given the shortened list. On leaving
 * through home or back, or after deleting the last image, the list is returned under "extras" with
 * result code 0x20.
 */
package com.ym.butler.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.user.adapter.PreviewViewAdapter;
import com.ym.butler.widget.HackyViewPager;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    // 定义一个集合用来传递数据
    private ArrayList<String> imagePaths;
    private final int constant = 0x11;

    private PreviewViewAdapter adapter;

    private int currentPosition;
    @BindView(R.id.image_preview_viewPager)
    HackyViewPager imagePreviewViewPager;
    /**
     * Index of the page on screen. It starts at 0 and changes only in onPageSelected; a non-zero
     * start position still sets it, because setCurrentItem fires that callback.
     */
    private int selectedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.image_preview_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        imagePaths = (ArrayList<String>) getIntent().getSerializableExtra("extras");

        currentPosition = getIntent().getIntExtra("position", -1);
        // The title is set here only for index 0, because setCurrentItem(0) on a pager already at
        // 0 does not call onPageSelected.
        if (currentPosition == 0) {
            setTitleText((currentPosition + 1) + "/" + imagePaths.size());
        }
        // Empty text with the delete drawable makes the right toolbar action an icon only; its
        // click opens the confirm dialog.
        showRightText(true, "", R.drawable.delete);
        setRightClickListener(view -> onDeleteClick(view));
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    @Override
    protected void initData() {
        imagePreviewViewPager.addOnPageChangeListener(this);
        adapter = new PreviewViewAdapter(this);
        adapter.setImagePaths(imagePaths);
        imagePreviewViewPager.setAdapter(adapter);
        imagePreviewViewPager.setCurrentItem(currentPosition);
    }

    private void showDeleteDialog() {

        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View lodingLayout = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null);
        dialog.addContentView(lodingLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 50 px side padding on the decor view keeps the dialog away from the screen edges.
        dialog.getWindow().getDecorView().setPadding(50, 0, 50, 0);
        dialog.show();

        TextView dialogTitle = lodingLayout.findViewById(R.id.dialog_title);
        TextView dialogContent = lodingLayout.findViewById(R.id.dialog_content);
        TextView dialogCancle = lodingLayout.findViewById(R.id.cancle);
        TextView dialogSet = lodingLayout.findViewById(R.id.confirm);

        dialogTitle.setText("友情提示");
        dialogContent.setText("确定要删除这张照片吗");
        //正文内容居中
        dialogContent.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogCancle.setText("取消");
        dialogSet.setText("确定");

        dialogCancle.setOnClickListener(view -> dismissDialog(dialog, view));
        // Only the confirm button deletes; cancel just dismisses the dialog.
        dialogSet.setOnClickListener(view -> deleteCurrentImage(dialog, view));
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void deleteCurrentImage(Dialog dialog, View view) {

        dialog.dismiss();
        // remove(Object) drops the first entry equal to the current path. For example, paths [a,
        // b, c] with selectedIndex 1 leave [a, c].
        imagePaths.remove(imagePaths.get(selectedIndex));
        // With no images left, the caller gets the empty list and the screen closes at once, since
        // there is nothing left to show.
        if (imagePaths.isEmpty()) {
            Intent intent = getIntent();
            intent.putExtra("extras", imagePaths);
            setResult(0x20, intent);
            finish();
        } else {
            // The title keeps the same index over the new size; deleting the second of three
            // images shows "2/2".
            setTitleText((selectedIndex + 1) + "/" + imagePaths.size());
            // The adapter is given the list again and notified, so the pager redraws without the
            // removed page.
            adapter.setImagePaths(imagePaths);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A result is written here only while images remain; a list emptied by deletion was
            // already returned by deleteCurrentImage.
            if (!imagePaths.isEmpty()) {
                Intent intent = getIntent();
                intent.putExtra("extras", imagePaths);
                setResult(0x20, intent);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same hand-back as the home item, done before the default back handling finishes the
        // activity.
        if (!imagePaths.isEmpty()) {
            Intent intent = getIntent();
            intent.putExtra("extras", imagePaths);
            setResult(0x20, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        this.selectedIndex = position;
        setTitleText((selectedIndex + 1) + "/" + imagePaths.size());
    }
}
