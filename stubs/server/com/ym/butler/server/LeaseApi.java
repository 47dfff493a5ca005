package com.ym.butler.server;

/** Endpoints of the server stand-in: 信用租 mrent/* (jobs 38-48). */
final class LeaseApi {

    private LeaseApi() {
    }

    static void register(HarborServer server) {
    }
}
