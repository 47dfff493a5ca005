/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.ali.auth.third.core.model;

/**
 * A Taobao sign-in session. Always empty here, since nobody can sign in.
 */
public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String topAccessToken;

    @Override
    public String toString() {
        return "Session{nick='" + nick + "', avatarUrl='" + avatarUrl + "', openId='" + openId
                + "', topAccessToken='" + topAccessToken + "'}";
    }
}
