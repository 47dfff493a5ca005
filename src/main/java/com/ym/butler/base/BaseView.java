/*
 * Empty marker interface; presenters store it and cast it to richer view interfaces.
 */
package com.ym.butler.base;

public interface BaseView {

}
