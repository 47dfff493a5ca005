/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.alibaba.baichuan.trade.biz.context;

/**
 * Result of a successful trade. Never produced here: trades always fail.
 */
public class AlibcTradeResult {
}
