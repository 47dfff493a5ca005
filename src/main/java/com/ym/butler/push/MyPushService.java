package com.ym.butler.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPush通用的PushService
 */
public class MyPushService extends JCommonService {
}
