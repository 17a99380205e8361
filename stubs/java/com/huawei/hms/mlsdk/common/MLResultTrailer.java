package com.huawei.hms.mlsdk.common;

/**
 * Stand-in for the HMS ML Kit's MLResultTrailer (the kit is not served here): the callbacks a
 * tracking transactor such as MLMaxSizeFaceTransactor makes while it follows one object.
 */
public interface MLResultTrailer<T> {

    void objectCreateCallback(int itemId, T obj);

    void objectUpdateCallback(MLAnalyzer.Result<T> result, T obj);

    void lostCallback(MLAnalyzer.Result<T> result);

    void completeCallback();
}
