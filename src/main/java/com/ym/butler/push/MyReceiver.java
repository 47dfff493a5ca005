/*
 * Receives push events from the JPush SDK as a JPushMessageReceiver subclass. Connection,
 * registration, alias results, arrived notifications and custom messages are only logged after the
 * superclass call. The real work is in onNotifyMessageOpened. It parses the notification's extras
 * JSON, picks a target screen from order_type and the login state in CommUtil, and starts that
 * screen as a new task. Custom messages arriving through onMessage are not turned into any screen.
 */
package com.ym.butler.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ym.butler.module.door.DoorServiceInfoActivity;
import com.ym.butler.module.main.MainActivity;
import com.ym.butler.module.order.MyOrderDetailActivity;
import com.ym.butler.module.ymzw.YmzwOrderInfoActivity;
import com.ym.butler.utils.CommUtil;
import com.ym.butler.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 推送
 */
public class MyReceiver extends JPushMessageReceiver {
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Log.e("连接极光服务器","onConnected");
    }


    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.e("注册极光时的回调","onRegister"+s);
    }



    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e("注册以及解除注册别名时回调",jPushMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e("接收到推送下来的通知",notificationMessage.toString());
    }

    /**
     * Builds one Intent whose target depends on the extras. For example, extras
     * {"order_type":5,"order_sn":"A1"} with a logged-in user open YmzwOrderInfoActivity carrying
     * order_sn "A1"; the same extras while logged out open MainActivity.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        String notificationExtras = notificationMessage.notificationExtras;
        Intent intent = new Intent();
        JSONObject json = null;

        try{
            // Null extras become an empty string, which JSONObject rejects, so they end in the
            // catch branch with json left null.
            json = new JSONObject(notificationExtras == null ? "" : notificationExtras);
        }catch (JSONException e){
            e.printStackTrace();
            intent.setClass(context, MainActivity.class);
        }
        // 附加数据无法解析时按未知类型处理，打开首页
        int orderType = json == null ? -1 : json.optInt("order_type");
        LogUtil.log("接收到自定义消息", orderType + "");
        // Order screens are opened only for a logged-in user; otherwise MainActivity is used for
        // every type.
        if (CommUtil.getInstance().isLogin()){
            // optInt returns 0 when order_type is missing or not a number, so such extras take
            // this branch. Type 0 reads order_id, while types 2, 4 and 5 read order_sn.
            if (orderType == 0) {
                String orderNo = json.optString("order_id");
                intent.setClass(context, MyOrderDetailActivity.class);
                intent.putExtra("order_id", orderNo);
            }else if (orderType == 1){

            }else if (orderType == 2) {
                String orderNo = json.optString("order_sn");
                intent.setClass(context, DoorServiceInfoActivity.class);
                intent.putExtra("order_sn", orderNo);
            }else if (orderType == 3){

            }else if (orderType == 4){
                String orderNo = json.optString("order_sn");
                // Type 4 targets a different MyOrderDetailActivity from the ymzc package, hence
                // the fully qualified name.
                intent.setClass(context, com.ym.butler.module.ymzc.MyOrderDetailActivity.class);
                intent.putExtra("order_sn", orderNo);
            }else if (orderType == 5) {
                String orderNo = json.optString("order_sn");
                intent.setClass(context, YmzwOrderInfoActivity.class);
                intent.putExtra("order_sn", orderNo);
            }else {
                intent.setClass(context, MainActivity.class);
            }
        }else {
            intent.setClass(context,MainActivity.class);
        }
        // 类型1、3没有目标页面时打开首页；从广播（非Activity）启动页面需要新任务
        if (intent.getComponent() == null) {
            intent.setClass(context, MainActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Log.e("打开了通知",String.valueOf(notificationMessage.notificationExtras));

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.d("接收到推送下来的自定义消息", "onMessage: " + customMessage.extra);
        //处理自定义的通知，在应用内，跟推送通知有区别
    }


}
