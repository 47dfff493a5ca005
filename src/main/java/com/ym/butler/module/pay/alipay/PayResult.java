package com.ym.butler.module.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果
 * Reads the map that PayTask.payV2 returns: "resultStatus" (9000 paid, 6001 cancelled, 4000,
 * 5000, 8000, 6002, 6004, 6005 other outcomes), "result" and "memo". A missing key stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus then returns null and
        // matches no status code.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
