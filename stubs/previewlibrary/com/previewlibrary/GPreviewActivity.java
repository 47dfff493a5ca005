/* Stand-in for ZoomPreviewPicture 2.x (com.previewlibrary), not served by any registry: only the members this app calls or subclasses. */
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen preview: a pager of page fragments over the images GPreviewBuilder passed in,
 * starting at the chosen one, with a "2/5" counter (Number) or dots (Dot) at the bottom.
 */
public class GPreviewActivity extends FragmentActivity {

    private List<IThumbViewInfo> imgUrls;
    private int currentIndex;
    private final List<BasePhotoFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private TextView ltAddDot;
    private LinearLayout dotContainer;
    private GPreviewBuilder.IndicatorType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(buildContentView());
        initView();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        ArrayList<IThumbViewInfo> list = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        imgUrls = list != null ? list : new ArrayList<IThumbViewInfo>();
        currentIndex = Math.max(0, Math.min(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0), Math.max(0, imgUrls.size() - 1)));
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        Class<? extends BasePhotoFragment> fragmentClass;
        try {
            fragmentClass = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra(GPreviewBuilder.KEY_CLASS_NAME);
        } catch (ClassCastException e) {
            fragmentClass = null;
        }
        if (fragmentClass == null) {
            fragmentClass = BasePhotoFragment.class;
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            fragments.add(BasePhotoFragment.getInstance(fragmentClass, imgUrls.get(i), currentIndex == i));
        }
    }

    private View buildContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottom.bottomMargin = Math.round(30 * density);
        ltAddDot = new TextView(this);
        ltAddDot.setTextColor(Color.WHITE);
        ltAddDot.setTextSize(16);
        root.addView(ltAddDot, bottom);

        dotContainer = new LinearLayout(this);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams dots = new FrameLayout.LayoutParams(bottom);
        root.addView(dotContainer, dots);
        return root;
    }

    private void initView() {
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
            }
        });
        if (imgUrls.size() > 1 && type == GPreviewBuilder.IndicatorType.Dot) {
            float density = getResources().getDisplayMetrics().density;
            int size = Math.round(7 * density);
            for (int i = 0; i < imgUrls.size(); i++) {
                View dot = new View(this);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                dot.setBackground(shape);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = size / 2;
                lp.rightMargin = size / 2;
                dotContainer.addView(dot, lp);
            }
        }
        updateIndicator();
    }

    private void updateIndicator() {
        boolean several = imgUrls.size() > 1;
        boolean dots = type == GPreviewBuilder.IndicatorType.Dot;
        ltAddDot.setVisibility(several && !dots ? View.VISIBLE : View.GONE);
        dotContainer.setVisibility(several && dots ? View.VISIBLE : View.GONE);
        ltAddDot.setText((currentIndex + 1) + "/" + imgUrls.size());
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            ((GradientDrawable) dotContainer.getChildAt(i).getBackground())
                    .setColor(i == currentIndex ? Color.WHITE : 0x88ffffff);
        }
    }

    /**
     * This stub closes the preview at once with no transition, unlike the library, whose preview
     * animates the current image back to the bounds of its thumbnail before the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        PhotoPagerAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
