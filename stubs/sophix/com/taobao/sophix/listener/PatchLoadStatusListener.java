/* Stand-in for Alibaba Sophix (com.taobao.sophix), not served by any registry: only the members this app uses. */
package com.taobao.sophix.listener;

/**
 * Patch load callback, given to SophixManager.setPatchLoadStatusStub.
 */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
