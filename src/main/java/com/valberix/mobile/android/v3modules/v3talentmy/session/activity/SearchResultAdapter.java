/*
 * Lists IM messages as search-result rows in a ListView, one row per entry in the list handed to
 * the constructor. getView reuses a recycled row when one is passed in, or else inflates the row
 * layout and attaches a SearchResultHolder as its tag. Either way, the holder's bind fills the
 * avatar, sender name, emoji-aware message text, failure icon and time label from the message at
 * that position. The adapter keeps a reference to the caller's list rather than its own copy, so
 * changes to that list appear once the list view refreshes.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.session.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import live.yizijob.mobile.android.R;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<IMMessage> messages;
    private String keyword;

    public SearchResultAdapter(Context context, List<IMMessage> messages) {
        this.context = context;

        this.messages = messages;

        // Starts as an empty string rather than null until setKeyword replaces it.
        keyword = "";
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SearchResultHolder holder;
        // A non-null view is a recycled row that already carries its holder from the inflate
        // branch below, so the findViewById lookups run once per row view, not once per bind.
        if (view != null) {
            holder = (SearchResultHolder) view.getTag();
        } else {
            // attachToRoot is false so the list view adds the row itself, while the parent still
            // supplies layout params.
            view = LayoutInflater.from(context).inflate(R.layout.message_search_list_view_item, parent, false);
            holder = new SearchResultHolder(view);
            view.setTag(holder);
        }
        // bind sets every child view each time, so a recycled row shows nothing left over from its
        // previous message.
        holder.bind(messages.get(position));

        return view;
    }

    /**
     * Caches the five child views of one row so that binding a message needs no further lookups.
     */
    private class SearchResultHolder {
        private HeadImageView avatar;
        private TextView nickName;
        private TextView messageText;
        private TextView timeText;
        private ImageView statusIcon;

        public SearchResultHolder(View view) {
            avatar = (HeadImageView) view.findViewById(R.id.img_head);
            nickName = (TextView) view.findViewById(R.id.tv_nick_name);
            messageText = (TextView) view.findViewById(R.id.tv_message);
            timeText = (TextView) view.findViewById(R.id.tv_date_time);
            statusIcon = (ImageView) view.findViewById(R.id.img_msg_status);
        }

        public void bind(IMMessage message) {
            avatar.loadBuddyAvatar(message.getFromAccount());
            bindNickName(message);
            bindContent(message);
            bindTime(message);
        }

        private void bindNickName(IMMessage message) {
            // The name is capped at the screen width minus 140dp in pixels; for example, on a
            // 1080px screen where 140dp is 420px, the cap is 660px.
            int maxWidth = ScreenUtil.screenWidth;
            maxWidth -= ScreenUtil.dip2px(140);

            nickName.setMaxWidth(maxWidth);
            // Team messages look up the sender's display name within the team given by the session
            // id; all other session types use the user's own display name.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                nickName.setText(TeamDataCache.getInstance().getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
            } else {
                nickName.setText(NimUserInfoCache.getInstance().getUserDisplayName(message.getFromAccount()));
            }
        }

        private void bindContent(IMMessage message) {
            MoonUtil.identifyFaceExpressionAndTags(context, messageText, message.getContent(),
                    0, 0.45f);

            // Only failed messages show the small failure icon; every other status sets it to
            // GONE, which also clears an icon left on a recycled row.
            switch (message.getStatus()) {
                case fail:
                    statusIcon.setImageResource(R.drawable.nim_g_ic_failed_small);
                    statusIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    statusIcon.setVisibility(View.GONE);
                    break;
            }
        }

        private void bindTime(IMMessage messageHistory) {
            String time = TimeUtil.getTimeShowString(messageHistory.getTime(), true);
            timeText.setText(time);
        }
    }
}
