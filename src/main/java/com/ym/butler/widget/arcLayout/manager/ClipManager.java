/*
 * Contract for an object that builds, stores and hands out a view's clip path and paint.
 */
package com.ym.butler.widget.arcLayout.manager;

import android.graphics.Paint;
import android.graphics.Path;

public interface ClipManager {

    Path createClipPath(int width, int height);

    void updateClipPath(int width, int height);

    Path getClipPath();

    Paint getPaint();

    boolean isClipEnabled();

}
