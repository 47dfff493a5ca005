/*
 * Keeps one reusable Path and rebuilds it in updateClipPath by asking a pluggable ClipPathCreator.
 * createClipPath and getClipPath both return that same stored instance without rebuilding it. The
 * path therefore reflects only the size from the latest updateClipPath call. Clipping is reported
 * as enabled only when a creator is set and that creator also says so.
 */
package com.ym.butler.widget.arcLayout.manager;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class ClipPathManager implements ClipManager {

    protected final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until setClipPathCreator is called. While it is null, buildPath yields null and
     * the stored path stays empty.
     */
    private ClipPathCreator clipPathCreator = null;

    public ClipPathManager() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
    }

    @Override
    public Paint getPaint() {
        return this.paint;
    }

    @Override
    public boolean isClipEnabled() {
        return clipPathCreator != null && clipPathCreator.isClipEnabled();
    }

    protected Path buildPath(int width, int height) {
        if (clipPathCreator != null) {
            return clipPathCreator.createPath(width, height);
        }
        return null;
    }

    public void setClipPathCreator(ClipPathCreator clipPathCreator) {
        this.clipPathCreator = clipPathCreator;
    }

    @Override
    public Path createClipPath(int width, int height) {
        // Ignores width and height; the path is rebuilt only in updateClipPath.
        return path;
    }

    @Override
    public Path getClipPath() {
        return path;
    }

    @Override
    public void updateClipPath(int width, int height) {
        // Just empty old one...
        path.reset();
        Path newPath = buildPath(width, height);
        // If newPath is null, just do nothing and use default (Empty) Path.
        if (newPath != null) {
            // Path.set copies the new outline into the stored instance, so anyone already holding
            // that instance sees the update.
            path.set(newPath);
        }
    }

    public interface ClipPathCreator {

        Path createPath(int width, int height);

        boolean isClipEnabled();

    }

}
