/*
 * Answer from the permission dialog: refuse button or agree button tapped.
 */
package app.misc;

public interface PermissionCallback {
    void onRefuse();    //点击拒绝调用

    void onAgree();    //点击同意调用
}
