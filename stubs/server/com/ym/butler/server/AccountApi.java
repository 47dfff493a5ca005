package com.ym.butler.server;

/** Endpoints of the server stand-in: 账号：注册、短信、找回密码、个人资料、收货地址、上传图片 (jobs 2-6). */
final class AccountApi {

    private AccountApi() {
    }

    static void register(HarborServer server) {
    }
}
