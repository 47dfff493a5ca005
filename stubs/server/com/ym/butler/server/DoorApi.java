package com.ym.butler.server;

/** Endpoints of the server stand-in: 上门服务 rescue/indexc/* (jobs 56-57). */
final class DoorApi {

    private DoorApi() {
    }

    static void register(HarborServer server) {
    }
}
