// Stand-in (not served): the callback types of an AnyLayer-style dialog-layer library; the dialog itself is DialogBuilder.
package dialog.layer;

import android.animation.Animator;
import android.view.View;

public interface DialogLayer {
    /** Animator creator: in/out animators for the dialog content. */
    interface DialogAnimListener {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    /** Visible-change listener. */
    interface DialogStateListener {
        void onShow(DialogBuilder dialog);

        void onDismiss(DialogBuilder dialog);
    }

    /** Click listener for views inside the dialog. */
    interface DialogClickListener {
        void onClick(DialogBuilder dialog, View v);
    }

    /** Data binder, called once the content is inflated. */
    interface DataBinder {
        void bindData(DialogBuilder dialog);
    }
}
