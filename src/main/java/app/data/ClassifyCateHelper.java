/*
 * Posts a loaded category bean to RxBus's default bus; a null bean is dropped, so subscribers
 * never receive null.
 */
package app.data;

import com.a3733.cwbgamebox.bean.BeanClassifyCateAll;

import app.core.RxBus;

/**
 * Announces a freshly loaded full category list on the RxBus, so open category screens can use
 * the same data instead of loading it again.
 */
public class ClassifyCateHelper {

    public static void onCateAllLoaded(BeanClassifyCateAll bean) {
        if (bean == null) return;
        RxBus.getDefault().post(bean);
    }
}
