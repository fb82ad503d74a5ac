/*
 * Shows a bottom dialog with a snapping, scaling carousel of five phone brands and reports the
 * brand in view when the user saves. Each time the dialog opens, models is rebuilt with a default
 * brand moved to the front. That default is the last saved brand if there is one, otherwise the
 * brand RomUtils detects, otherwise 华为. The saved name is kept in savedModel, so the next opening
 * starts from it, and the listener receives it through onModelSaved.
 */
package com.norvitor.mujf.hsy.module;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.norvitor.mujf.hsy.R;
import com.norvitor.mujf.hsy.adapter.ModuleAdapter;
import com.leochuan.ScaleLayoutManager;
import com.rd.PageIndicatorView;

import app.call.model.NamedIntValue;
import app.call.picker.PageIndicatorScrollListener;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

/**
 * 手机机型逻辑模块
 */
public class PhoneModelModule {
    public Context context;
    public List<NamedIntValue> models;//机型数据集合
    public ScaleLayoutManager layoutManager;
    public ModelListener listener;//监听
    /**
     * Empty until the first save; after that it takes the place of the ROM-based default whenever
     * the dialog is rebuilt.
     */
    public String savedModel;//已经保存的机型

    public PhoneModelModule(Context context) {
        this.context = context;
        models = new ArrayList<>();
    }

    /**
     * Returns the module's layout manager, which stays null until showModelDialog binds its dialog
     * and is replaced each time the dialog opens.
     */
    public static ScaleLayoutManager getLayoutManager(PhoneModelModule module) {
        return module.layoutManager;
    }

    public void setListener(ModelListener listener) {
        this.listener = listener;
    }

    public void showModelDialog() {
        DialogBuilder.create(context)
                .contentView(R.layout.dialog_module)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new DialogLayer.DialogAnimListener() {
                    @Override
                    public Animator inAnim(View dialogRootView) {
                        return AnimatorFactory.createSlideInAnimator(dialogRootView);
                    }

                    @Override
                    public Animator outAnim(View dialogRootView) {
                        return AnimatorFactory.createSlideOutAnimator(dialogRootView);
                    }
                })
                .bindData(dialog -> {
                    // Clearing first keeps a repeated opening from appending a second set of five
                    // entries.
                    models.clear();
                    RecyclerView banner = dialog.getView(R.id.banner);
                    PageIndicatorView pageIndicatorView = dialog.getView(R.id.pageIndicatorView);
                    layoutManager = new ScaleLayoutManager(context, SizeUtils.dp2px(8.0F));
                    // imgIds and modelValues are matched by index, so both arrays must keep the
                    // same order and length.
                    int[] imgIds = {R.mipmap.ic_huawei, R.mipmap.ic_mi, R.mipmap.ic_vivo, R.mipmap.ic_oppo, R.mipmap.ic_samsung};
                    String defaultPhoneModel = "华为";//默认机型
                    String[] modelValues = {"华为", "小米", "vivo", "OPPO", "三星"};//实际的内容数据
                    if (RomUtils.isOppo()) {//OPPO
                        defaultPhoneModel = modelValues[3];
                    } else if (RomUtils.isVivo()) {//vivo
                        defaultPhoneModel = modelValues[2];
                    } else if (RomUtils.isXiaomi()) {//小米
                        defaultPhoneModel = modelValues[1];
                    } else if (RomUtils.isSamsung()) {//三星
                        defaultPhoneModel = modelValues[4];
                    }
                    // A saved name takes precedence over the detected brand; a saved name that
                    // matches none of the five leaves the list in array order.
                    if (!TextUtils.isEmpty(savedModel))
                        defaultPhoneModel = savedModel;
                    //将默认选择的放在第一位
                    for (int i = 0; i < modelValues.length; i++) {
                        // The default goes to position 0 and the rest are appended in array order;
                        // for a vivo device with nothing saved, the list becomes vivo, 华为, 小米,
                        // OPPO, 三星.
                        if (defaultPhoneModel.equals(modelValues[i]))
                            models.add(0, new NamedIntValue(modelValues[i], imgIds[i]));
                        else models.add(new NamedIntValue(modelValues[i], imgIds[i]));
                    }
                    pageIndicatorView.setCount(models.size());
                    layoutManager.setItemSpace(50);
                    layoutManager.setEnableBringCenterToFront(true);
                    // Equal minimum and maximum alpha keep the side items fully opaque, though
                    // they are still scaled.
                    layoutManager.setMaxAlpha(1f);
                    layoutManager.setMinAlpha(1f);
                    banner.setLayoutManager(layoutManager);
                    // PagerSnapHelper makes the carousel settle on one item at a time.
                    SnapHelper snapHelper = new PagerSnapHelper();
                    snapHelper.attachToRecyclerView(banner);
                    banner.setAdapter(new ModuleAdapter(models));
                    // The scroll listener receives this module together with the indicator view.
                    banner.addOnScrollListener(new PageIndicatorScrollListener(this, pageIndicatorView));
                })
                .onClickToDismiss(R.id.tvCancel)
                .addOnClickListener(R.id.tvSave, (dialog, view) -> {
                    // getCurrentPosition() gives a position in the rebuilt list, whose first entry is the default
                    // model.
                    savedModel = models.get(layoutManager.getCurrentPosition()).name;
                    if (null != listener)
                        listener.onModelSaved(models.get(layoutManager.getCurrentPosition()).name);
                    dialog.dismiss();
                })
                .show();
    }

    //机型
    public interface ModelListener {
        /**
         * 保存的机型
         *
         * @param model 机型
         */
        void onModelSaved(String model);
    }
}
