/*
 * Receives WeChat SDK callbacks, forwards them to WxPayHelper, then closes. The API is created in
 * onCreate and reused in onNewIntent. onNewIntent also replaces the activity's intent, so a reused
 * instance handles the newest callback.
 */
package com.ym.butler.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.butler.entity.WXAuthRespEntity;
import com.ym.butler.module.pay.wxpay.WxPayHelper;

//微信获取token
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api =  WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Type 2 responses pass only errCode to onPayResultAlt; every other type is treated as an
        // authorization result.
        if (baseResp.getType() == 2) {
            //分享结果
            WxPayHelper.getInstance().onPayResultAlt(baseResp.errCode);
        } else {
            //登录
            Gson gson = new Gson();
            // The response is serialized with Gson and parsed back into WXAuthRespEntity, copying
            // fields whose JSON names match; a parse failure is only logged.
            String authResult = gson.toJson(baseResp);

            try {
                WXAuthRespEntity wxAuthRespEntity = gson.fromJson(authResult, WXAuthRespEntity.class);
                //登录结果
                WxPayHelper.getInstance().onAuthResult(wxAuthRespEntity);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Runs for every response type, so the screen closes after each callback.
        finish();
    }
}
