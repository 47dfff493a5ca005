/*
 * Read-only pager preview of image URLs passed in the launching intent. initViews reads the list
 * under "extras" and the start index under "position", and initData attaches a
 * NormalPreviewViewAdapter and jumps to that index. The title shows "n/total" and follows the
 * pager through onPageSelected. Leaving through either the toolbar home item or the hardware back
 * key uses the back_enter/back_exit transition.
 */
package com.ym.butler.module.user;

import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ym.butler.R;
import com.ym.butler.base.BaseActivity;
import com.ym.butler.module.user.adapter.NormalPreviewViewAdapter;
import com.ym.butler.widget.HackyViewPager;

import java.util.ArrayList;

public class ImageNormalPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.image_preview_viewPager)
    HackyViewPager imagePreviewViewPager;
    // 定义一个集合用来传递数据
    private ArrayList<String> imagePaths;
    private int currentPosition;
    @Override
    protected int getLayoutId() {
        return R.layout.image_preview_layout;
    }

    @Override
    protected void initViews() {
        initStatusBar();
        imagePaths = getIntent().getStringArrayListExtra("extras");
        // Falls back to -1 when no "position" extra is passed.
        currentPosition = getIntent().getIntExtra("position", -1);
        // Only index 0 needs the title set here. The pager already sits on item 0, so
        // setCurrentItem(0) changes nothing and onPageSelected does not fire. Any other start
        // index does fire it, and that callback writes the title; for example, position 2 of 5
        // shows "3/5".
        if (currentPosition == 0) {
            setTitleText((currentPosition + 1) + "/" + imagePaths.size());
        }
    }

    @Override
    protected void initData() {
        // The listener is added before setCurrentItem so that the jump to the start index reaches
        // onPageSelected.
        imagePreviewViewPager.addOnPageChangeListener(this);
        NormalPreviewViewAdapter adapter = new NormalPreviewViewAdapter(this);
        adapter.setImageUrls(imagePaths);
        imagePreviewViewPager.setAdapter(adapter);
        imagePreviewViewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages are 0-based, so position 0 with 4 images shows "1/4".
        setTitleText((position + 1) + "/" + imagePaths.size());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 当用户点击返回按钮时，overridePendingTransition控制页面跳转时动画
            onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            return true;
        }
        // Keys other than back return false, without passing through the superclass handler.
        return false;
    }

}
