/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
