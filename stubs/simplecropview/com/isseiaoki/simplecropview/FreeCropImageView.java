/* Stand-in for FreeCropImageView (com.isseiaoki.simplecropview, from the ImagePicker fork), not served by any registry: only what this app uses, its crop modes (the picker stand-in has no crop step). */
package com.isseiaoki.simplecropview;

public class FreeCropImageView {

    public enum CropMode {
        FREE, SQUARE
    }
}
