/* Stand-in for Skeleton (com.ethanhua.skeleton), not served by any registry: only the members this app calls. */
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    /** Starts a placeholder for the given view; the view must sit in a parent ViewGroup. */
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
