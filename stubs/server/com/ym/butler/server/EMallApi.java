package com.ym.butler.server;

/** Endpoints of the server stand-in: 电商 emall/* (jobs 20-28). */
final class EMallApi {

    private EMallApi() {
    }

    static void register(HarborServer server) {
    }
}
