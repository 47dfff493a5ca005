package com.ym.butler.server;

/** Endpoints of the server stand-in: 保修卡 warranty/* (job 58). */
final class WarrantyApi {

    private WarrantyApi() {
    }

    static void register(HarborServer server) {
    }
}
