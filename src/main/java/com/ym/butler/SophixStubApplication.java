/*
 * Acts as the process's Application only to load hot-fix patches before the real app starts.
 * attachBaseContext installs MultiDex, then configures and starts SophixManager. The nested stub's
 * SophixEntry annotation names MyApplication as the application that runs afterwards.
 */
package com.ym.butler;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

/**
 * Sophix入口类，专门用于初始化Sophix，不应包含任何业务逻辑。
 * SophixEntry设置为原Application。
 */
public class SophixStubApplication extends SophixApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before initSophix, so classes in secondary dex files can be loaded while
        // patching.
        MultiDex.install(this);

        initSophix();
    }

    /*
     * 初始化Sophix动态更新服务
     */
    private void initSophix() {
        String appVersion;
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (final Exception e) {
            // If the package lookup throws, patches are matched against the version "1.0.0"
            // instead.
            appVersion = "1.0.0";
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    // Logs the callback thread, then only the success and relaunch-required codes;
                    // any other status code is not logged.
                    Log.e("init", Thread.currentThread().getName());
                    // 补丁加载回调通知
                    if (code == PatchStatus.CODE_LOAD_SUCCESS) {
                        // 表明补丁加载成功
                        Log.e("init", "CODE_LOAD_SUCCESS");
                    } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
                        // 表明新补丁生效需要重启
                        Log.e("init", "CODE_LOAD_RELAUNCH");
                    }
                })
                .initialize();
    }

    @Keep
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {
    }
}
