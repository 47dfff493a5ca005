/*
 * A layout view that clips itself to a rectangle with one curved edge. The edge, the direction the
 * curve bows and its depth come from XML attributes when the view is built, or from the setters
 * later. The clip path creator set in applyAttributes is an inner class that reads these fields
 * each time a path is built. That is why a setter only has to store its value and call
 * requestShapeUpdate.
 */
package com.ym.butler.widget.arcLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.util.AttributeSet;

import com.ym.butler.R;
import com.ym.butler.widget.arcLayout.manager.ClipPathManager;

public class ArcLayout extends ShapeOfView {

    /**
     * Which edge is curved: 1 bottom, 2 top (the default), 3 left, 4 right. Any other value
     * matches no switch case, so createPath returns an empty path.
     */
    private int arcPosition = 2;

    /**
     * 1 means the curve bows into the view, so the corners stay put and the middle of the edge is
     * cut. Any other value bows the curve outward, so the corners are cut instead.
     */
    private int cropDirection = 1;

    /**
     * Depth of the curve in pixels. With the default 0 every case draws a straight edge, so the
     * clip is the full rectangle.
     */
    private int arcHeight = 0;

    public ArcLayout(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // The indices 0, 1 and 2 are positions in the ArcLayout styleable array. Each read
            // falls back to the field's current value when that attribute is absent.
            final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ArcLayout);
            this.arcHeight = a.getDimensionPixelSize(1, arcHeight);
            this.arcPosition = a.getInteger(2, arcPosition);
            this.cropDirection = a.getInteger(0, cropDirection);
            a.recycle();
        }

        // Runs on every constructor path, even with no attributes, so a creator is always
        // installed.
        super.setClipPathCreator(new ClipPathManager.ClipPathCreator() {

            @Override
            public boolean isClipEnabled() {
                // Returning true makes ClipPathManager.isClipEnabled() report true for this
                // view.
                return true;
            }

            @Override
            public Path createPath(int width, int height) {
                Path path = new Path();
                // A quadratic curve's midpoint is (start + 2·control + end) / 4. Inside, on the
                // bottom edge with height 200 and arcHeight 20, the corners stay at 200 and the
                // control is at 160, so the middle reaches 180. Outside, the corners move to 180
                // and the control is at 220, so the middle reaches (180 + 440 + 180) / 4 = 200.
                boolean inside = cropDirection == 1;
                switch (arcPosition) {
                    case 1: // arc on the bottom edge
                        if (inside) {
                            path.moveTo(0, 0);
                            path.lineTo(0, height);
                            path.quadTo(width / 2, height - arcHeight * 2, width, height);
                            path.lineTo(width, 0);
                            path.close();
                        } else {
                            path.moveTo(0, 0);
                            path.lineTo(0, height - arcHeight);
                            path.quadTo(width / 2, height + arcHeight, width, height - arcHeight);
                            path.lineTo(width, 0);
                            path.close();
                        }
                        break;
                    case 2: // arc on the top edge
                        if (inside) {
                            path.moveTo(0, height);
                            path.lineTo(0, 0);
                            // The control point is at 2·arcHeight, so the top edge's midpoint sits
                            // arcHeight below the top while the corners stay at 0.
                            path.quadTo(width / 2, arcHeight * 2, width, 0);
                            path.lineTo(width, height);
                            path.close();
                        } else {
                            path.moveTo(0, arcHeight);
                            // The corners drop to arcHeight and the control point goes to
                            // -arcHeight, so the curve's midpoint touches y = 0.
                            path.quadTo(width / 2, -arcHeight, width, arcHeight);
                            path.lineTo(width, height);
                            path.lineTo(0, height);
                            path.close();
                        }
                        break;
                    case 3: // arc on the left edge
                        if (inside) {
                            path.moveTo(width, 0);
                            path.lineTo(0, 0);
                            // This mirrors the top-edge case on the x axis: the left edge's
                            // midpoint sits arcHeight in from the left.
                            path.quadTo(arcHeight * 2, height / 2, 0, height);
                            path.lineTo(width, height);
                            path.close();
                        } else {
                            path.moveTo(width, 0);
                            path.lineTo(arcHeight, 0);
                            path.quadTo(-arcHeight, height / 2, arcHeight, height);
                            path.lineTo(width, height);
                            path.close();
                        }
                        break;
                    case 4: // arc on the right edge
                        if (inside) {
                            path.moveTo(0, 0);
                            path.lineTo(width, 0);
                            // The control point is at width - 2·arcHeight, so the right edge's
                            // midpoint sits arcHeight in from the right.
                            path.quadTo(width - arcHeight * 2, height / 2, width, height);
                            path.lineTo(0, height);
                            path.close();
                        } else {
                            path.moveTo(0, 0);
                            path.lineTo(width - arcHeight, 0);
                            path.quadTo(width + arcHeight, height / 2, width - arcHeight, height);
                            path.lineTo(0, height);
                            path.close();
                        }
                        break;
                }
                return path;
            }

        });
    }

    public int getArcPosition() {
        return arcPosition;
    }

    public void setArcPosition(int arcPosition) {
        this.arcPosition = arcPosition;
        // createPath reads the field at build time, so storing it and requesting a shape update is
        // all the setter needs.
        requestShapeUpdate();
    }

    public int getCropDirection() {
        return cropDirection;
    }

    public void setCropDirection(int cropDirection) {
        this.cropDirection = cropDirection;
        requestShapeUpdate();
    }

    public int getArcHeight() {
        return arcHeight;
    }

    public void setArcHeight(int value) {
        this.arcHeight = value;
        requestShapeUpdate();
    }

}
