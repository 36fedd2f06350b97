/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: BaseView,
 * the loading and error callbacks every contract's View has.
 */
package com.jaydenxiao.common.base;

public interface BaseView {

    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
