package com.bafenyi.zh.bafenyilib.util;

/**
 * Stand-in for the maker's SDK (not fetched): the enum types the app names, written from its callers.
 */
public class Enum {
    /** Pages BFYMethod.openUrl can open; the label is what the stand-in WebActivity shows. */
    public enum UrlType {
        UrlTypePrivacy("隐私政策"), UrlTypeUserAgreement("用户协议"), UrlTypeFeedBack("意见反馈"), UrlTypeMoreApp("更多应用");

        public final String label;

        UrlType(String label) {
            this.label = label;
        }
    }

    public enum ShowUpdateType {ShowUpdateTypeNone, ShowUpdateTypeForceUpdate}

    public enum ShowActiveWindowType {ShowActiveWindowTypeShare}
}
