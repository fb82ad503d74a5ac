// Stand-in (not served): obfuscated Layer of an AnyLayer-style dialog library; holds its callback types.
package n.a.a;

import android.animation.Animator;
import android.view.View;

public class i_2 {
    /** Animator creator: in/out animators for the dialog content. */
    public interface m_2 {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    /** Visible-change listener: a = dismissed, b = shown. */
    public interface p {
        void a(g_2 dialog);

        void b(g_2 dialog);
    }

    /** Data binder, called once the content is inflated. */
    public interface f {
        void a(g_2 dialog);
    }

    /** Click listener for views inside the dialog. */
    public interface h {
        void a(g_2 dialog, View v);
    }
}
