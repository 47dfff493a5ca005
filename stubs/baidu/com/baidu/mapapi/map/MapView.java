/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served by any registry: only the members this app uses. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Plain stand-in for the map view: no map is drawn (there are no map tiles here). It is a
 * FrameLayout whose children are laid out as in the real view: 0 the map surface (a plain grey
 * view), 1 the logo (an empty ImageView; apps remove it with removeViewAt(1)), 2 the scale
 * control (hidden until showScaleControl(true)). Info windows shown through its BaiduMap are
 * added on top, centred.
 */
public class MapView extends FrameLayout {
    private BaiduMap map;
    private View scaleControl;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.BOTTOM));

        scaleControl = new View(context);
        scaleControl.setBackgroundColor(Color.DKGRAY);
        scaleControl.setVisibility(GONE);
        float density = context.getResources().getDisplayMetrics().density;
        addView(scaleControl, new LayoutParams((int) (60 * density), (int) (2 * density),
                Gravity.START | Gravity.BOTTOM));

        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub. The real MapView needs onResume, onPause and onDestroy passed on from
     * its host to run and release its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showScaleControl(boolean show) {
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    /** Puts the scale control's top-left corner at this point (in this view's pixels). */
    public void setScaleControlPosition(Point point) {
        LayoutParams params = new LayoutParams(scaleControl.getLayoutParams());
        params.gravity = Gravity.START | Gravity.TOP;
        params.leftMargin = point.x;
        params.topMargin = point.y;
        scaleControl.setLayoutParams(params);
    }
}
