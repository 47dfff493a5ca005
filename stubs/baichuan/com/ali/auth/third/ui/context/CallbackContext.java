/* Stand-in for Alibaba Baichuan / AliAuth (com.alibaba.baichuan, com.ali.auth), not served by any registry: only the members this app uses. */
package com.ali.auth.third.ui.context;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes activity results meant for the sign-in flow. No sign-in flow runs here, so none is
 * handled: always false.
 */
public class CallbackContext {

    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
