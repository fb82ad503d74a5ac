/*
 * Holds build-script dependency lines as plain Java strings in one public static array, in the
 * indented form they take inside a Gradle dependencies block. Nothing in this class reads or
 * changes them. The class is final and declares no constructor, so Java supplies a public
 * no-argument one.
 */
package app.call;

public final class DependencyList {

    /**
     * The final modifier fixes only the array reference: any code can still overwrite single
     * elements, and callers get the array itself rather than a copy. Most lines begin with four
     * spaces and a quoted coordinate as a Gradle file would hold them, and they are kept in
     * declaration order, so a caller that writes them out one per line reproduces that layout.
     */
    public static final String[] dependencies = new String[] {
        "    implementation fileTree(dir: 'libs', include: ['*.jar','*.aar'])",
        "    implementation 'androidx.appcompat:appcompat:1.2.0'",
        "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
        "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
        "    implementation 'com.jakewharton:butterknife:10.2.0'",
        "    implementation 'com.blankj:utilcode:1.26.0'",
        "    implementation 'com.gyf.immersionbar:immersionbar:3.0.0-beta07'",
        "    implementation 'me.imid.swipebacklayout.lib:library:1.1.0'",
        "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.7.6'",
        "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:2.5.9'",
        "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
        "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
        "    implementation 'com.yanzhenjie.recyclerview:x:1.3.2'",
        "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
        "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
        "    implementation 'de.hdodenhof:circleimageview:3.0.1'",
        "    implementation 'com.github.zyyoona7:wheelview:1.0.5'",
        "    implementation 'com.github.zj565061763:switchbutton:1.3.0-rc1'",
        "    implementation 'org.greenrobot:eventbus:3.2.0'",
        "    implementation 'com.android.support:multidex:1.0.3'",
        "    implementation 'com.github.SheHuan:NiceImageView:1.0.5'",
        "    implementation 'com.squareup.okhttp3:okhttp:4.2.0'",
        "    implementation 'com.tencent.bugly:crashreport:3.3.1'",
        "    implementation 'com.tencent.bugly:nativecrashreport:3.7.500'",
        "    implementation 'com.ms:Banner-androidx:2.3.17'",
        "    implementation 'com.romandanylyk:pageindicatorview:1.0.3'",
        "    implementation 'rouchuan.viewpagerlayoutmanager:viewpagerlayoutmanager:2.0.22'",
        "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
        "    implementation project(path: ':citypicker')",
        "    implementation 'com.ifadai:particlesmasher:1.0.1'",
        "    implementation 'com.github.likaiyuan559:TouchEffects:0.4.1'",
        "    implementation 'com.umeng.umsdk:common:9.3.8'",
        "    implementation 'com.umeng.umsdk:asms:1.2.2' // asms包依赖(必选)",
        "        if (line.contains('implementation')) {"
    };
}
