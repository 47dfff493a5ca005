package com.ym.butler.server;

/** Endpoints of the server stand-in: 店铺商城：店铺、搜索、商品、购物车、订单、退款、关注、动态、足迹、积分 (jobs 7-19). */
final class ShopApi {

    private ShopApi() {
    }

    static void register(HarborServer server) {
    }
}
