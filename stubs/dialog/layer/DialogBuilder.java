// Stand-in (not served): the overlay dialog of an AnyLayer-style dialog-layer library; its one implementation.
package dialog.layer;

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

public class DialogBuilder {
    private final Activity activity;
    private int layoutId, bgColor, gravity = -1;
    private long duration = -1;
    private boolean outsideCancel = true, backCancel = true, showing, dismissing;
    private DialogLayer.DialogAnimListener animCreator;
    private DialogLayer.DialogStateListener visibleListener;
    private DialogLayer.DataBinder binder;
    private final Map<Integer, DialogLayer.DialogClickListener> clicks = new LinkedHashMap<>();
    private final List<Integer> dismissIds = new ArrayList<>();
    private FrameLayout overlay;
    private View content;
    private Animator running;
    private OnBackPressedCallback backCallback;

    protected DialogBuilder(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        activity = (Activity) context;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder cancelableOnTouchOutside(boolean cancel) {
        outsideCancel = cancel;
        return this;
    }

    public DialogBuilder cancelableOnClickKeyBack(boolean cancel) {
        backCancel = cancel;
        return this;
    }

    public DialogBuilder backgroundColorInt(int color) {
        bgColor = color;
        return this;
    }

    public DialogBuilder backgroundColorRes(int colorRes) {
        return backgroundColorInt(ContextCompat.getColor(activity, colorRes));
    }

    public DialogBuilder gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** duration of the in/out animators */
    public DialogBuilder animDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public DialogBuilder contentAnimator(DialogLayer.DialogAnimListener creator) {
        animCreator = creator;
        return this;
    }

    public DialogBuilder bindData(DialogLayer.DataBinder binder) {
        this.binder = binder;
        return this;
    }

    public DialogBuilder onVisibleChangeListener(DialogLayer.DialogStateListener listener) {
        visibleListener = listener;
        return this;
    }

    public DialogBuilder addOnClickListener(int id, DialogLayer.DialogClickListener listener) {
        clicks.put(id, listener);
        return this;
    }

    public DialogBuilder onClick(DialogLayer.DialogClickListener listener, int... ids) {
        for (int id : ids) clicks.put(id, listener);
        return this;
    }

    public DialogBuilder onClickToDismiss(int... ids) {
        for (int id : ids) dismissIds.add(id);
        return this;
    }

    /** Looks only inside the dialog's content. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) content.findViewById(id);
    }

    public boolean isShow() {
        return showing;
    }

    public void show() {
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
            if (outsideCancel) dismiss();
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
                DialogLayer.DialogClickListener listener = clicks.get(id);
                if (listener != null) listener.onClick(this, v);
                if (dismissIds.contains(id)) dismiss();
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
        if (binder != null) binder.bindData(this);
        if (visibleListener != null) visibleListener.onShow(this);
        if (animCreator != null) overlay.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                overlay.getViewTreeObserver().removeOnPreDrawListener(this);
                if (showing && !dismissing) running = start(animCreator.inAnim(content), false);
                return true;
            }
        });
    }

    /** Runs the out animator, then removes the overlay and reports the dismiss. */
    public void dismiss() {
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
        if (backCancel) dismiss();
    }

    private void remove() {
        if (!showing) return;
        showing = dismissing = false;
        running = null;
        if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (backCallback != null) backCallback.remove();
        if (visibleListener != null) visibleListener.onDismiss(this);
    }
}
