package com.ym.butler.server;

/**
 * Endpoints of the server stand-in shared by lease, rentals and the face check: real-name and
 * face certification, bank cards, phone change and emergency contacts (rentcar/index/attestation,
 * bank, discern, my, upmobile, urgent).
 */
final class CertApi {

    private CertApi() {
    }

    static void register(HarborServer server) {
    }
}
