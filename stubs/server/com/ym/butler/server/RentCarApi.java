package com.ym.butler.server;

/** Endpoints of the server stand-in: 租车 rentcar/* (jobs 53-55). */
final class RentCarApi {

    private RentCarApi() {
    }

    static void register(HarborServer server) {
    }
}
