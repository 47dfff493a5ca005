/* Stand-in for ZoomPreviewPicture 2.x (com.previewlibrary), not served by any registry: only the members this app calls or subclasses. */
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Holds the app's image loader for the preview screens.
 */
public class ZoomMediaLoader {
    private static volatile ZoomMediaLoader holder;
    private IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        if (holder == null) {
            synchronized (ZoomMediaLoader.class) {
                if (holder == null) {
                    holder = new ZoomMediaLoader();
                }
            }
        }
        return holder;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
