package com.ym.butler.server;

/** Endpoints of the server stand-in: 收银台 index/pay/commonpay 等支付参数 (the cashier's pay step). */
final class PayApi {

    private PayApi() {
    }

    static void register(HarborServer server) {
    }
}
