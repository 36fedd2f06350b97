/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: RxSchedulers,
 * the transformer that subscribes on an io thread and delivers on the main thread.
 */
package com.jaydenxiao.common.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
