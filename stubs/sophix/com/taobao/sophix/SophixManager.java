/* Stand-in for Alibaba Sophix (com.taobao.sophix), not served by any registry: only the members this app uses. */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * Plain stand-in for the hot-patch manager: there is no patch service here. The setters record
 * nothing but the listener and return this manager for chaining; initialize() loads nothing and
 * reports {@link PatchStatus#CODE_LOAD_NOPATCH} to the listener, if one was set.
 */
public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener patchLoadStatusListener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.patchLoadStatusListener = listener;
        return this;
    }

    /**
     * No local patch exists, so nothing is loaded; the listener hears CODE_LOAD_NOPATCH.
     */
    public void initialize() {
        if (patchLoadStatusListener != null) {
            patchLoadStatusListener.onLoad(0, PatchStatus.CODE_LOAD_NOPATCH, "not found any patch file to load.", 0);
        }
    }
}
