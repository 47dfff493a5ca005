package com.ym.butler.server;

/** Endpoints of the server stand-in: 商城租车 mallrent/* (jobs 49-52). */
final class MallRentApi {

    private MallRentApi() {
    }

    static void register(HarborServer server) {
    }
}
