package com.ym.butler.server;

/** Endpoints of the server stand-in: 导购 guide/* (jobs 29-37). */
final class GuideApi {

    private GuideApi() {
    }

    static void register(HarborServer server) {
    }
}
