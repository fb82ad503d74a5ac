/*
 * Builds a privacy consent flow on DialogBuilder. showNoticeDialog shows text with two clickable
 * links, to the user agreement and the privacy policy, plus agree and refuse buttons. Agreeing
 * calls PermissionCallback.onAgree and closes the notice. Refusing opens the dialog from
 * showRefuseDialog without dismissing the notice; there one button only closes that dialog and the
 * other calls onRefuse. Link clicks share a static 500 ms throttle in isFastClick, while the
 * second dialog's buttons use BaseActivity.isDoubleClick.
 */
package app.misc;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvitor.mujf.hsy.BaseActivity;
import com.norvitor.mujf.hsy.R;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

public class PrivacyDialogs {
    /**
     * Shared by every caller in the process and updated only by accepted clicks.
     */
    public static long lastClickTime = 0;

    // Returns true when called again within 500 ms of the last accepted click.
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeDifference = time - lastClickTime;
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click. For example, clicks at 1000, 1300 and 1600 ms give accepted (1000 - 0),
        // rejected (300 < 500), then accepted (600 >= 500).
        if (timeDifference < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static class AgreementSpan extends ClickableSpan {
        public int color;
        public Context context;
        /**
         * 1 selects the user agreement page; any other value selects the privacy page.
         */
        public int linkType;

        public AgreementSpan(Context context, int color, int linkType) {
            this.context = context;
            this.color = color;
            this.linkType = linkType;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (isFastClick()) {
                return;
            }
            // The context must be a BFYBaseActivity, or the cast throws ClassCastException.
            BFYMethod.openUrl((BFYBaseActivity) context, linkType == 1 ? UrlType.UrlTypeUserAgreement : UrlType.UrlTypePrivacy);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setColor(color);
            textPaint.setUnderlineText(true);
            // Link text is drawn in the given colour and underlined, with any shadow layer
            // removed.
            textPaint.clearShadowLayer();
        }
    }

    @NonNull
    public static SpannableString createAgreementText(Context context, String text, int linkType) {
        SpannableString agreement = new SpannableString(text);
        // The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next
        // to it in a builder from joining the link.
        agreement.setSpan(new AgreementSpan(context, ContextCompat.getColor(context, R.color.colorPrimary), linkType), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return agreement;
    }

    public static void showRefuseDialog(BaseActivity activity, PermissionCallback callback) {
        // Touching outside closes this dialog but the back key does not; its text has no clickable
        // spans.
        DialogBuilder.create(activity)
                .contentView(R.layout.dialog_notice2)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .contentAnimator(new DialogLayer.DialogAnimListener() {
                      @Override
                      public Animator inAnim(View root) {
                          return AnimatorFactory.createScaleInAnimator(root);
                      }

                      @Override
                      public Animator outAnim(View root) {
                          return AnimatorFactory.createScaleOutAnimator(root);
                      }
                  }
                )
                .bindData(dialogLayer -> {
                       SpannableStringBuilder content = new SpannableStringBuilder();
                       content.append("我们非常重视对您个人信息的保护，承诺严格按照《用户协议》和《隐私政策》");
                       content.append("保护及处理您的信息。如果您不同意该政策，很遗憾，我们将无法为您提供服务。\n");
                       TextView tvContent = dialogLayer.getView(R.id.tvContent);
                       tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                       tvContent.setHighlightColor(Color.TRANSPARENT);
                       tvContent.setText(content);
                   }
                )
                .onClick((dialogBuilder, root) -> {
                    if (BaseActivity.isDoubleClick()) return;
                    dialogBuilder.dismiss();
                }, R.id.tvKnow)
                .onClick((dialogBuilder, root) -> {
                    if (BaseActivity.isDoubleClick()) return;
                    // The callback hears of the refusal before the dialog is dismissed.
                    callback.onRefuse();
                    dialogBuilder.dismiss();
                }, R.id.tRefuse)
                .show();
    }

    public static void showNoticeDialog(Context context, PermissionCallback callback) {
        // Neither an outside touch nor the back key closes this dialog, so the agree or refuse
        // button is the only way on. The refuse handler casts the context to BaseActivity, so the
        // context must be one.
        DialogBuilder.create(context)
                .contentView(R.layout.dialog_notice)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .animDuration(1000)
                .contentAnimator(new DialogLayer.DialogAnimListener() {
                      @Override
                      public Animator inAnim(View root) {
                          return AnimatorFactory.createScaleInAnimator(root);
                      }

                      @Override
                      public Animator outAnim(View root) {
                          return AnimatorFactory.createScaleOutAnimator(root);
                      }
                  }
                )
                .onClick((dialogBuilder, root) -> {
                       // onAgree is reported before dialogBuilder.dismiss() runs.
                       callback.onAgree();
                       dialogBuilder.dismiss();
                   }, R.id.tvKnow
                )
                .onClick((dialogBuilder, root) -> showRefuseDialog((BaseActivity) context, callback), R.id.tRefuse)
                .bindData(dialogLayer -> {
                       SpannableStringBuilder content = new SpannableStringBuilder();
                       content.append("我们依据相关法律制定了");
                       // Link types 1 and 2 make AgreementSpan.onClick open the user agreement and
                       // the privacy policy respectively.
                       content.append(createAgreementText(context, "《用户协议》", 1));
                       content.append("和");
                       content.append(createAgreementText(context, "《隐私政策》", 2));
                       content.append("。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。\n\n");
                       content.append("感谢您信任并使用！");
                       TextView tvContent = dialogLayer.getView(R.id.tvContent);
                       // LinkMovementMethod is what passes taps on to the AgreementSpan onClick,
                       // and the transparent highlight hides the colour a pressed link would
                       // otherwise show.
                       tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                       tvContent.setHighlightColor(Color.TRANSPARENT);
                       tvContent.setText(content);
                   }
                )
                .show();
    }
}
