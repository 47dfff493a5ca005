/* Stand-in for ImagePicker (com.lzy.imagepicker, fork of lzy ImagePicker 0.6.x), not served by any registry: only the members this app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picture: lists of these travel in Intent extras. */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    /** Two items are the same picture when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
