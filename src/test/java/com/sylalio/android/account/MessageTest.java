/*
 * Checks the message centre against messages put straight into the backend state for the logged-in
 * user. It covers order, read colouring, opening a detail screen or a web page, and paging. The
 * message helper assigns increasing ids, and the tests expect the highest id listed first and
 * pages of 20. Each pause and resume of the screen reloads page 1.
 */
package com.sylalio.android.account;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylalio.android.R;
import com.sylalio.android.TestBackend;
import com.sylalio.android.bean.api.response.MessageCenterResponse;
import com.sylalio.android.ui.account.activity.MessageActivity;
import com.sylalio.android.ui.account.activity.MessageDetailActivity;
import com.sylalio.android.ui.app.activity.WebActivity;
import com.sylalio.server.BackendServer;
import com.sylalio.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.sylalio.android.account.Accounts.PHONE;
import static com.sylalio.android.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, opened from the "我的" tab's title bar, and one message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private BackendServer server;
    private long userId;
    private long nextId;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.reset();
        userId = TestBackend.add(server, PHONE, "secret123").userId;
        TestBackend.login(PHONE, "secret123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A message in the backend; the newest (last added) is listed first. */
    private State.Message message(int msgType, String title) {
        State.Message m = new State.Message();
        // Ids start at 1 in each test, because JUnit makes a new instance for each test method.
        m.id = ++nextId;
        m.userId = userId;
        m.msgType = msgType;
        m.title = title;
        m.content = title + "的内容";
        // The send time changes with the id, so rows can be told apart by their time text.
        m.sendTime = "2024-05-0" + (m.id % 9 + 1) + " 10:00:00";
        // Only type 2 carries a link; the list opens such a message in WebActivity instead of the
        // detail screen.
        m.directUrl = msgType == 2 ? server.url() + "files/activity1.html" : null;
        server.state().messages.add(m);
        return m;
    }

    private static TextView row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void messagesAreListedAndOpenedAndMarkedRead() {
        State.Message detail = message(1, "注册成功");
        State.Message web = message(2, "新人专享");
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        TestBackend.idle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // Row 0 is the message added last and row 1 the first one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("新人专享", row(list, 0, R.id.item_message_title).getText().toString());
        assertEquals(detail.sendTime, row(list, 1, R.id.item_message_time).getText().toString());
        // An unread title has this dark colour; once read it turns grey, as checked below.
        assertEquals(0xFF333333, row(list, 1, R.id.item_message_title).getCurrentTextColor());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity read = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        TestBackend.idle();
        assertEquals("注册成功", text(read, R.id.tv_msg_title));
        assertEquals(detail.sendTime, text(read, R.id.tv_msg_time));
        assertEquals("注册成功的内容", text(read, R.id.tv_msg_content));
        // Opening the detail marked the message read on the backend, which records that as 2.
        assertEquals(2, detail.isRead);

        controller.pause().resume(); // back from the detail: page 1 again
        TestBackend.idle();
        // The reload fetched the read flag, so the same row is now grey.
        assertEquals(Color.GRAY, row(list, 1, R.id.item_message_title).getCurrentTextColor());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The web page receives the link and the message id as extras.
        assertEquals(web.directUrl, page.getStringExtra(WebActivity.urlKey));
        assertEquals(web.id, page.getLongExtra(WebActivity.MSG_ID, 0));
    }

    @Test
    public void loadMoreStopsAtTheLastPageAndPagingStartsOverOnRefresh() {
        for (int i = 1; i <= 25; i++) message(1, "消息" + i);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        TestBackend.idle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = controller.get().findViewById(R.id.refreshLayout);
        // With 25 messages the first page holds 20 and the second the remaining 5.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadmore());
        TestBackend.idle();
        assertFalse(refresh.isLoading());
        assertEquals(25, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadmore()); // past the last page: nothing more is added
        TestBackend.idle();
        assertEquals(25, list.getAdapter().getItemCount());
        // The oldest message ends up last, at index 24.
        assertEquals("消息1", title(list, 24));

        message(1, "消息26");
        controller.pause().resume(); // back from a message: page 1 again, then page 2 (not 3)
        TestBackend.idle();
        // The reload replaced the list rather than appending to it. The next load then fetched
        // page 2 with 6 items (20 + 6 = 26), so the page counter was reset as well.
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadmore());
        TestBackend.idle();
        assertEquals(26, list.getAdapter().getItemCount());

        message(1, "消息27");
        // Refresh also starts paging over: only the first 20 are shown, with the newest message on
        // top.
        assertTrue(refresh.autoRefresh());
        TestBackend.idle();
        assertFalse(refresh.isRefreshing());
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("消息27", title(list, 0));
    }

    private static String title(RecyclerView list, int position) {
        return ((MessageCenterResponse.Data) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position)).getTitle();
    }
}
