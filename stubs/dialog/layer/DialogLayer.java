// Adapter: readable name of the dialog-layer callback types; the dialog itself is n.a.a.g_2 (see DialogBuilder).
package dialog.layer;

import android.view.View;

import n.a.a.i_2;

public interface DialogLayer {
    interface DialogAnimListener extends i_2.m_2 {
    }

    interface DialogStateListener {
        void onShow(DialogBuilder dialog);

        void onDismiss(DialogBuilder dialog);
    }

    interface DialogClickListener {
        void onClick(DialogBuilder dialog, View v);
    }

    interface DataBinder {
        void bindData(DialogBuilder dialog);
    }
}
