/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
