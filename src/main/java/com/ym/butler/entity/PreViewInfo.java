/*
 * Describes one image to preview: its url and the thumbnail's on-screen Rect, passed between
 * screens as a Parcelable. writeToParcel writes the url and then the bounds, and the Parcel
 * constructor, which CREATOR calls when rebuilding, reads them back in that same order.
 */
package com.ym.butler.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 图片预览信息（图片地址及缩略图在屏幕上的位置）
 */
public class PreViewInfo implements IThumbViewInfo {

    private String url;
    /**
     * Stays null until setBounds is called; a null is written to the parcel and read back as null.
     */
    private Rect bounds;

    public PreViewInfo(String url) {
        this.url = url;
    }

    /**
     * Must read in the same order writeToParcel writes; swapping the two reads would misparse the
     * parcel.
     */
    protected PreViewInfo(Parcel in) {
        this.url = in.readString();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        // There is no video for this entry, so this always returns null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.bounds, flags);
    }

    public static final Parcelable.Creator<PreViewInfo> CREATOR = new Parcelable.Creator<PreViewInfo>() {
        @Override
        public PreViewInfo createFromParcel(Parcel source) {
            return new PreViewInfo(source);
        }

        @Override
        public PreViewInfo[] newArray(int size) {
            return new PreViewInfo[size];
        }
    };
}
