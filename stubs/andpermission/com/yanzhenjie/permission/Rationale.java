/* Stand-in for AndPermission 1.x (com.yanzhenjie.permission): the served 1.1.2 is built on the Android Support Library (android.support.v4.*), absent at run time here. Only the members this app uses. */
package com.yanzhenjie.permission;

/**
 * Handed to a RationaleListener: resume() goes on with the request, cancel() (from Cancelable)
 * gives it up. This stand-in never shows a rationale, so it never hands one out.
 */
public interface Rationale extends Cancelable {
    void resume();
}
