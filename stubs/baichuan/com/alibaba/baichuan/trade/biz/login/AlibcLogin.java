/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

/**
 * Plain stand-in for Taobao sign-in: there is no Taobao account service here. Nobody is ever
 * signed in: isLogin() is false, getSession() is an empty session, showLogin always refuses
 * (onFailure with code -1 and a message saying so) and logout, having nobody to sign out, reports
 * success.
 */
public class AlibcLogin {
    private static final int LOGIN_FAILED_CODE = -1;
    private static final String LOGIN_FAILED_MESSAGE = "Taobao sign-in is not available here (Baichuan stand-in)";

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public Session getSession() {
        return new Session();
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(LOGIN_FAILED_CODE, LOGIN_FAILED_MESSAGE);
        }
    }

    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(0, null, null);
        }
    }
}
