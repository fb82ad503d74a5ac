// Adapter: readable name of the overlay dialog; a thin subclass of n.a.a.g_2, which does the work.
package dialog.layer;

import android.content.Context;
import android.view.View;

import n.a.a.g_2;
import n.a.a.i_2;

public class DialogBuilder extends g_2 {
    protected DialogBuilder(Context context) {
        super(context);
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder contentView(int layoutId) {
        g(layoutId);
        return this;
    }

    public DialogBuilder cancelableOnTouchOutside(boolean cancel) {
        e(cancel);
        return this;
    }

    public DialogBuilder cancelableOnClickKeyBack(boolean cancel) {
        d(cancel);
        return this;
    }

    public DialogBuilder backgroundColorInt(int color) {
        a(color);
        return this;
    }

    public DialogBuilder gravity(int gravity) {
        l(gravity);
        return this;
    }

    public DialogBuilder contentAnimator(DialogLayer.DialogAnimListener creator) {
        f(creator);
        return this;
    }

    public DialogBuilder onVisibleChangeListener(DialogLayer.DialogStateListener listener) {
        s(new i_2.p() {
            @Override
            public void a(g_2 dialog) {
                listener.onDismiss(DialogBuilder.this);
            }

            @Override
            public void b(g_2 dialog) {
                listener.onShow(DialogBuilder.this);
            }
        });
        return this;
    }

    public DialogBuilder bindData(DialogLayer.DataBinder binder) {
        c(dialog -> binder.bindData(this));
        return this;
    }

    public DialogBuilder onClick(DialogLayer.DialogClickListener listener, int... ids) {
        o((dialog, v) -> listener.onClick(this, v), ids);
        return this;
    }

    public DialogBuilder addOnClickListener(int id, DialogLayer.DialogClickListener listener) {
        n(id, (dialog, v) -> listener.onClick(this, v));
        return this;
    }

    public <V extends View> V getView(int id) {
        return k(id);
    }

    public void show() {
        u();
    }

    public void dismiss() {
        j();
    }
}
