package com.bafenyi.zh.bafenyilib.request;

import java.util.List;

/**
 * Stand-in for the maker's SDK (not fetched): no server; the more-app pictures request answers
 * unsuccessful at once.
 */
public class BFYRequest {
    public interface MoreAppPicCallBack {
        void onResult(boolean success, List<String> picList);
    }

    public static void getMoreAppPic(MoreAppPicCallBack callBack) {
        callBack.onResult(false, null);
    }
}
