/*
 * Shows a paged list of inbox messages, 20 per page. Pages are requested through the presenter,
 * and showMessageCenter decides what to do with each one from the refresh layout's state. A
 * pull-to-refresh replaces the list, a load-more appends and advances pageIndex, and any other
 * arrival replaces the list and resets paging. Page 1 is requested in initView and again on every
 * onResume, so coming back from a detail screen reloads the list. Tapping a message of type 1
 * opens MessageDetailActivity, and type 2 opens its URL in WebActivity.
 */
package com.sylalio.android.ui.account.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zentalia.common.base.BaseActivity;
import com.zentalia.common.widget.NormalTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.ui.account.adapter.MessageListAdapter;
import com.sylalio.android.ui.account.contract.MessageContract;
import com.sylalio.android.ui.account.model.MessageModel;
import com.sylalio.android.ui.account.presenter.MessagePresenter;
import com.sylalio.android.ui.app.activity.WebActivity;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity<MessagePresenter, MessageModel> implements MessageContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessageListAdapter messageListAdapter;
    /**
     * Holds only the last page received, not the shown list, which the adapter owns. It is
     * reassigned on every response.
     */
    private ArrayList<MessageCenterResponse.Data> datas = new ArrayList<>();
    /**
     * Number of the last page appended. Load-more asks for pageIndex + 1, and the field moves up
     * only once that page comes back non-empty.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setTitleText("消息中心");
        ntb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycleView();
        getMessageData(1, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessageData(1, pageSize);
    }

    private void initRecycleView() {
        // Load-more stays off until page 1 arrives full.
        refreshLayout.setEnableLoadmore(false);
        messageListAdapter = new MessageListAdapter();
        messageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's full list, not datas, which holds only the latest
                // page.
                MessageCenterResponse.Data data = (MessageCenterResponse.Data) adapter.getData().get(position);
                // Messages of any other type do nothing when tapped.
                if (data.getMsgType() == 1) {
                    Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                } else if (data.getMsgType() == 2) {
                    // The message id goes along with the title and URL.
                    WebActivity.launcher(MessageActivity.this, data.getTitle(), data.getDirectUrl(), data.getId());
                }
            }
        });
        messageListAdapter.addData(datas);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(messageListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request, so a refresh after paging starts again from page 1.
                pageIndex = 1;
                getMessageData(pageIndex, pageSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The field is not advanced here, so if this request fails, the next load-more
                // asks for the same page again.
                getMessageData(pageIndex + 1, pageSize);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
        // Both are finished because the error may come from either kind of request.
        // finishRefresh(false) marks the refresh as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showMessageCenter(MessageCenterResponse messageCenterResponse) {
         datas = messageCenterResponse.getData();
        if (refreshLayout.isRefreshing()) {//下拉刷新
            messageListAdapter.replaceData(datas);
            // With pageSize 20, a full page of 20 turns load-more on, while 19 turns it off
            // because a short page means nothing follows.
            if (datas.size() < pageSize) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
            refreshLayout.finishRefresh();
        } else if (refreshLayout.isLoading()) {//上拉加载
            // An empty page leaves pageIndex unchanged, so the next load-more requests the same
            // page number.
            if (datas.size() != 0) {
                pageIndex++;
            }
            messageListAdapter.addData(datas);
            refreshLayout.finishLoadmore();
        }else{//填充默认的数据
            // Page 1 again (first opening or back from a message): paging starts over from it.
            pageIndex = 1;
            messageListAdapter.replaceData(datas);
            refreshLayout.setEnableLoadmore(datas.size() >= pageSize);
        }
    }

    /**
     * The parameters shadow the fields, so callers choose the page without changing pageIndex;
     * only showMessageCenter and the refresh listener change it.
     */
    private void getMessageData(int pageIndex, int pageSize) {
        Logger.d("当前页面："+pageIndex+"当前页面数量："+pageSize);
        mPresenter.messageCenterRequest(pageIndex, pageSize);
    }
}
