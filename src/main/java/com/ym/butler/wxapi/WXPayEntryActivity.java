/*
 * Receives WeChat payment callbacks and shows a layout while the SDK handles the intent. It
 * reports the errCode of type 5 responses to WxPayHelper, then closes. onNewIntent swaps in the
 * new intent and hands it to the same API instance.
 */
package com.ym.butler.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.butler.R;
import com.ym.butler.module.pay.wxpay.WxPayHelper;

//微信支付
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout remains until a response arrives and finish runs.
        setContentView(R.layout.wxpay_layout);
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

        //应用发送给微信的请求，其响应会回调到onResp方法
        if (baseResp.getType() == 5) {
            //支付结果
            WxPayHelper.getInstance().onPayResult(baseResp.errCode);
        }

        // Closes for every response, including types that are not forwarded, so nothing is
        // reported for those.
        finish();
    }
}
