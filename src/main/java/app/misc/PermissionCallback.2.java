package app.misc;

/**
 * onAgree comes only from the notice dialog, and onRefuse comes only from the refusal dialog.
 */
public interface PermissionCallback {
    void onAgree();

    void onRefuse();
}
