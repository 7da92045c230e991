/*
 * Renders Comment items with the adapter_discuss_item2 row layout, otherwise binding them the same
 * way as DiscussAdapter. Each row's text comes from StringUtils.getClickableSpan, fed with the
 * sender and optional receiver names and ids plus the URL-decoded message.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.Comment;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.TextViewFixTouchConsume;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DiscussAdapter2 extends BaseRecyclerAdapter<Comment> {

    Context context;

    public DiscussAdapter2(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_discuss_item2, parent, false);
        return new DiscussHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final Comment data) {
        DiscussHolder holder = (DiscussHolder) viewHolder;

        if (data != null) {
            // Setting this movement method lets clickable spans inside the message respond to
            // touches.
            holder.tv_msg.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod
                    .getInstance());
            //获取消息内容
            String scontent = "";
            try {
                // Decodes the URL-encoded content as UTF-8 ('+' becomes a space, %XX becomes
                // bytes); scontent keeps its empty default if the encoding is refused, while a
                // malformed escape raises an uncaught IllegalArgumentException.
                scontent = URLDecoder.decode(data.getContent(),"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Self-replies and comments without a receiver pass an empty receiver name and id -1,
            // so the span names only the sender; replies to someone else pass both users.
            if(TextUtils.isEmpty(data.getReceiveUserId()+"")||data.getReceiveUserId()==data.getSendUserId()){
                holder.tv_msg.setText(StringUtils.getClickableSpan(context,data.getNickName(),"",scontent, data.getSendUserId(), -1));
            }else{
                holder.tv_msg.setText(StringUtils.getClickableSpan(context,data.getNickName(), data.getReceiveNickName(), scontent, data.getSendUserId(), data.getReceiveUserId()));
            }

            holder.tv_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public class DiscussHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_msg)
        TextViewFixTouchConsume tv_msg;

        public DiscussHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
