// Stand-in (not served): obfuscated DialogLayer of an AnyLayer-style dialog library. The one overlay-dialog
// implementation; dialog.layer.DialogBuilder and ui.dialog.layer.DialogBuilder are thin subclasses of it.
package n.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class g_2 {
    private final Activity activity;
    private int layoutId, bgColor, gravity = -1;
    private long duration = -1;
    private boolean outsideCancel = true, backCancel = true, showing, dismissing;
    private i_2.m_2 animCreator;
    private i_2.p visibleListener;
    private i_2.f binder;
    private final Map<Integer, i_2.h> clicks = new LinkedHashMap<>();
    private final List<Integer> dismissIds = new ArrayList<>();
    private FrameLayout overlay;
    private View content;
    private Animator running;
    private OnBackPressedCallback backCallback;

    protected g_2(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        activity = (Activity) context;
    }

    public static g_2 v(Context context) {
        return new g_2(context);
    }

    /** contentView(layout) */
    public g_2 g(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** cancelableOnTouchOutside */
    public g_2 e(boolean cancel) {
        outsideCancel = cancel;
        return this;
    }

    /** cancelableOnClickKeyBack */
    public g_2 d(boolean cancel) {
        backCancel = cancel;
        return this;
    }

    /** backgroundColorInt */
    public g_2 a(int color) {
        bgColor = color;
        return this;
    }

    /** backgroundColorRes */
    public g_2 b(int colorRes) {
        return a(ContextCompat.getColor(activity, colorRes));
    }

    public g_2 l(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** duration of the in/out animators */
    public g_2 i(long duration) {
        this.duration = duration;
        return this;
    }

    public g_2 f(i_2.m_2 creator) {
        animCreator = creator;
        return this;
    }

    /** bindData */
    public g_2 c(i_2.f binder) {
        this.binder = binder;
        return this;
    }

    public g_2 s(i_2.p listener) {
        visibleListener = listener;
        return this;
    }

    /** onClick(id, listener) */
    public g_2 n(int id, i_2.h listener) {
        clicks.put(id, listener);
        return this;
    }

    /** onClick(listener, ids) */
    public g_2 o(i_2.h listener, int... ids) {
        for (int id : ids) clicks.put(id, listener);
        return this;
    }

    /** onClickToDismiss(ids) */
    public g_2 q(int... ids) {
        for (int id : ids) dismissIds.add(id);
        return this;
    }

    /** getView: looks only inside the dialog's content. */
    @SuppressWarnings("unchecked")
    public <V extends View> V k(int id) {
        return (V) content.findViewById(id);
    }

    /** isShow */
    public boolean m() {
        return showing;
    }

    /** show */
    public void u() {
        if (showing) return;
        overlay = new FrameLayout(activity) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
                if (event.getAction() == KeyEvent.ACTION_UP) onBack();
                return true;
            }
        };
        overlay.setBackgroundColor(bgColor);
        overlay.setFocusableInTouchMode(true);
        overlay.setOnClickListener(v -> {
            if (outsideCancel) j();
        });
        content = LayoutInflater.from(activity).inflate(layoutId, overlay, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (gravity != -1 || lp.gravity == -1) lp.gravity = gravity != -1 ? gravity : Gravity.CENTER;
        content.setClickable(true); // touches on the content are not "outside"
        overlay.addView(content);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.requestFocus();
        showing = true;
        List<Integer> ids = new ArrayList<>(clicks.keySet());
        ids.addAll(dismissIds);
        for (int id : ids) {
            View view = content.findViewById(id);
            if (view != null) view.setOnClickListener(v -> {
                i_2.h listener = clicks.get(id);
                if (listener != null) listener.a(this, v);
                if (dismissIds.contains(id)) j();
            });
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (binder != null) binder.a(this);
        if (visibleListener != null) visibleListener.b(this);
        if (animCreator != null) overlay.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                overlay.getViewTreeObserver().removeOnPreDrawListener(this);
                if (showing && !dismissing) running = start(animCreator.inAnim(content), false);
                return true;
            }
        });
    }

    /** dismiss: runs the out animator, then removes the overlay and reports the dismiss. */
    public void j() {
        if (!showing || dismissing) return;
        dismissing = true;
        if (running != null) running.cancel();
        running = start(animCreator == null ? null : animCreator.outAnim(content), true);
        if (running == null) remove();
    }

    private Animator start(Animator anim, boolean removeAtEnd) {
        if (anim == null) return null;
        if (duration >= 0) anim.setDuration(duration);
        if (removeAtEnd) anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        anim.start();
        return anim;
    }

    private void onBack() {
        if (backCancel) j();
    }

    private void remove() {
        if (!showing) return;
        showing = dismissing = false;
        running = null;
        if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (backCallback != null) backCallback.remove();
        if (visibleListener != null) visibleListener.a(this);
    }
}
