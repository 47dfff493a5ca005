/* Stand-in for Alibaba Sophix (com.taobao.sophix), not served by any registry: only the members this app uses. */
package com.taobao.sophix;

/**
 * Patch load status codes, with the values of the real SDK.
 */
public final class PatchStatus {
    /** Patch loaded. */
    public static final int CODE_LOAD_SUCCESS = 1;
    /** A new patch is ready and takes effect after a restart. */
    public static final int CODE_LOAD_RELAUNCH = 12;
    /** No local patch file to load. */
    public static final int CODE_LOAD_NOPATCH = 14;

    private PatchStatus() {
    }
}
