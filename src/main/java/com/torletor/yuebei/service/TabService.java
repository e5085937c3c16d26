/*
 * Contract for tab-screen requests such as tab info, dynamics, banners and countries; every method
 * hands its result to the supplied OkGo callback rather than returning it.
 */
package com.torletor.yuebei.service;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public interface TabService {

    void queryTabInfo(HttpParams httpParams, AbsCallback absCallback);

    void queryDynamic(HttpParams httpParams, AbsCallback absCallback);

    void queryDynamicByUserId(HttpParams httpParams, AbsCallback absCallback);

    void queryBanner(int type, AbsCallback absCallback);

    void queryCountry(AbsCallback absCallback);

}
