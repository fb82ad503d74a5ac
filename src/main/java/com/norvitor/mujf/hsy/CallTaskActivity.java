/*
 * Lists scheduled call tasks stored in Realm, filtered by a type that two tabs switch between 1
 * and 2. initData opens a Realm on the shared configuration and calls switchCallType, which
 * restyles the tabs and background and then reloads through loadCallTasks. Loading deletes tasks
 * whose time has already passed before handing the live results to CallTaskAdapter. A swipe menu
 * on each row deletes that task from Realm and updates the list, and the Realm instance is closed
 * in onDestroy.
 */
package com.norvitor.mujf.hsy;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvitor.mujf.hsy.adapter.CallTaskAdapter;
import com.norvitor.mujf.hsy.bean.CallTask;
import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import io.realm.RealmQuery;

public class CallTaskActivity extends BaseActivity implements CallTaskAdapter.OnTaskClickListener{
    @BindView(R.id.rootView)
    public ConstraintLayout rootView;
    @BindView(R.id.rvContent)
    public SwipeRecyclerView rvContent;
    @BindView(R.id.tvVirtualPhone)
    public TextView tvVirtualPhone;
    @BindView(R.id.tvVirtualWeChat)
    public TextView tvVirtualWeChat;
    @BindView(R.id.tvEmpty)
    public TextView tvEmpty;

    /**
     * Any other value from the intent leaves the tabs unstyled but is still used as the query
     * filter.
     */
    public int callType;//1 电话， 2 微信

    public CallTaskAdapter adapter;
    /**
     * Query results for the current type. deleteFromRealm removes items from these results, and
     * both the expiry loop and the swipe handler depend on that for their indices.
     */
    public RealmResults<CallTask> callTasks;
    public Realm realm;


    public final void loadCallTasks() {
        RealmQuery<CallTask> query = realm.where(CallTask.class);
        query.sort("time", Sort.ASCENDING);//设置排序
        query.equalTo("callType", callType);
        // Sorted by time ascending, so expired tasks gather at the front.
        callTasks = query.findAll();//查找所有


        if (callTasks.size()>0){
            for (int i = 0;i<callTasks.size();i++){
                CallTask callTask = callTasks.get(i);
                long timeRemain = callTask.getTime() - System.currentTimeMillis();
                // Deleting index i shifts later items down, so i-- rechecks the same index.
                // Example: tasks that are past, past, future lead to index 0 being deleted twice,
                // then the future task, now at 0, is kept.
                if (timeRemain <= 0) {
                    int index = i;
                    realm.executeTransaction(realm -> callTasks.deleteFromRealm(index));
                    i--;
                }
            }

        }

        // A new adapter is built on every load, replacing the previous one.
        adapter = new CallTaskAdapter(this, callTasks, this, callType);
        rvContent.setAdapter(adapter);
        // The empty label reflects the count after expired tasks are removed.
        if(callTasks.size() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Only types 1 and 2 restyle the screen, but loadCallTasks runs for any value.
     */
    public final void switchCallType(int type) {
        switch (type) {
            case 1://电话
                rootView.setBackgroundResource(R.mipmap.ic_bg_phone);
                tvVirtualPhone.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tvVirtualWeChat.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvVirtualPhone.setBackgroundResource(R.drawable.shape_bg_white_corner_big);
                tvVirtualWeChat.setBackgroundResource(0);
                break;
            case 2://微信
                rootView.setBackgroundResource(R.mipmap.ic_bg_wechat_record);
                tvVirtualPhone.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                tvVirtualWeChat.setTextColor(ContextCompat.getColor(this, R.color.bg_50b674));
                tvVirtualPhone.setBackgroundResource(0);
                tvVirtualWeChat.setBackgroundResource(R.drawable.shape_bg_white_corner_big);
                break;
        }
        loadCallTasks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_task;
    }

    @OnClick({R.id.ivPageBack, R.id.tvVirtualPhone, R.id.tvVirtualWeChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvVirtualPhone:
                callType = 1;
                switchCallType(callType);
                break;
            case R.id.tvVirtualWeChat:
                callType = 2;
                switchCallType(callType);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to 1 when the intent has no "pageValue".
        callType = getIntent().getIntExtra("pageValue", 1);
        // Opened here on getRealmConfiguration and held until onDestroy; the query and the swipe
        // deletes both use this instance.
        realm = Realm.getInstance(getRealmConfiguration());
        // The swipe menu and decoration are set before switchCallType attaches the first adapter.
        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setOnItemMenuClickListener(onItemMenuClickListener);
        rvContent.addItemDecoration(new SpaceItemDecoration());
        switchCallType(callType);
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    public SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, i) -> {
        // 66 and 70 are dp values converted by SizeUtils.dp2px.
        int width = SizeUtils.dp2px(66.0F);
        int height = SizeUtils.dp2px(70.0F);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this) // 各种文字和图标属性设置。
                .setImage(R.mipmap.ic_delete_item)
                .setWidth(width) // 宽度。
                .setHeight(height); // 高度。
        // Every row gets this single right-side delete item; clicks on it go to
        // onItemMenuClickListener below.
        rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    public OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) ->{
        // Only the right menu, which holds just the delete item, is handled. The task at position
        // is deleted inside a Realm transaction, and the adapter is told about that single
        // removal. When no rows remain, the empty label is shown and the open menu is closed.
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            realm.executeTransaction(realm -> {
                    callTasks.deleteFromRealm(position);
                    adapter.notifyItemRemoved(position);
                if(adapter.getItemCount() == 0){
                    tvEmpty.setVisibility(View.VISIBLE);
                    rvContent.smoothCloseMenu();
                }
            });
        }

    };

    /**
     * Row taps do nothing here; the method fills in CallTaskAdapter.OnTaskClickListener.
     */
    @Override
    public void onTaskClick(CallTask callTask, int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in initData; the null check covers a destroy that happens
        // before initData ran.
        if (realm != null) realm.close();
    }

    //间隔的设置
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every row gets 2 dp of space below and 10 dp on each side, converted to pixels.
            outRect.bottom= SizeUtils.dp2px(2.0F);
            outRect.left = SizeUtils.dp2px(10.0F);
            outRect.right = SizeUtils.dp2px(10.0F);

        }
    }
}
