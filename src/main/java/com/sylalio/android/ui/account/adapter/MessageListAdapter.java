/*
 * Binds each MessageCenterResponse.Data entry to one row inflated from item_message_list. It fills
 * the title, send time and content, then colours the row according to the entry's read flag.
 */
package com.sylalio.android.ui.account.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylalio.android.R;
import com.sylalio.android.bean.api.response.MessageCenterResponse;

public class MessageListAdapter extends BaseQuickAdapter<MessageCenterResponse.Data, BaseViewHolder> {
    /**
     * Passing the layout id to the base adapter makes it inflate item_message_list for every row,
     * so convert can look up the four TextViews by id.
     */
    public MessageListAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterResponse.Data item) {
        TextView itemMessageTitle = helper.getView(R.id.item_message_title);
        TextView itemMessageTime = helper.getView(R.id.item_message_time);
        TextView itemMessageContent = helper.getView(R.id.item_message_content);
        TextView itemMessageSeeDetail = helper.getView(R.id.item_message_see_detail);
        itemMessageTitle.setText(item.getTitle());
        itemMessageTime.setText(item.getSendTime());
        itemMessageContent.setText(item.getContent());
        // Only an isRead value of exactly 1 takes the coloured branch. A value of 0, or any other
        // value, greys out all four views, and the time is gray in both cases. Both branches set
        // every colour because rows are reused, so a view left unset would keep the colour from
        // the message shown before it.
        if (item.getIsRead() == 1) {
            itemMessageTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
            itemMessageContent.setTextColor(mContext.getResources().getColor(R.color.text_color));
            itemMessageTime.setTextColor(Color.GRAY);
            itemMessageSeeDetail.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            itemMessageTitle.setTextColor(Color.GRAY);
            itemMessageContent.setTextColor(Color.GRAY);
            itemMessageTime.setTextColor(Color.GRAY);
            itemMessageSeeDetail.setTextColor(Color.GRAY);
        }
    }
}
