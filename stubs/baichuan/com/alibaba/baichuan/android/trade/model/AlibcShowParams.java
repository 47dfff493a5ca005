/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.alibaba.baichuan.android.trade.model;

/**
 * How a Taobao page would be shown. Nothing is shown here, so the settings are not kept.
 */
public class AlibcShowParams {

    public void setOpenType(OpenType openType) {
    }

    public void setBackUrl(String backUrl) {
    }
}
