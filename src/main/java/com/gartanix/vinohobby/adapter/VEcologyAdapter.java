/*
 * Lists culture ecology items (InformationResponse) in a RecyclerView, one adapter_v_ecology_item
 * row each, and keeps their praise and comment counts in step with EventBus posts. setStrings
 * replaces the list and addString appends to it, and both redraw every row. onBindViewHolder fills
 * a VHolder with the name, title, HTML content, author head, date, first photo and counts. It also
 * sends row clicks to the listener and share taps to ShareActivity. onEventMainThread changes list
 * items in place and then redraws.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.model.EventUpdate;
import com.gartanix.vinohobby.model.InformationResponse;
import com.gartanix.vinohobby.ui.activity.ShareActivity;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.HtmlUtils;
import com.gartanix.vinohobby.utils.StringUtils;
import com.gartanix.vinohobby.widget.RoundImageView;
import com.hyphenate.util.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

// 酒堂的文化生态圈

public class VEcologyAdapter extends RecyclerView.Adapter<VEcologyAdapter.VHolder> {
    /**
     * Null until setStrings is called, and getItemCount reports 0 rows until then. The adapter
     * keeps the caller's list object itself, so getList, addString and event updates all act on
     * that same list.
     */
    List<InformationResponse> strings;
    private VEcologyAdapter.OnItemClickListener mListener;
    Context context;

    public VEcologyAdapter(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    public List<InformationResponse> getList() {
        return strings;
    }

    //设置
    public void setStrings(List<InformationResponse> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    //添加
    public void addString(List<InformationResponse> strings) {
        // Appends into the list given to setStrings, so setStrings must first have run with a
        // non-null list.
        this.strings.addAll(strings);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        this.mListener = li;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_v_ecology_item, parent, false);
        return new VHolder(view);
    }

    private InformationResponse getItem(int position) {
        return strings.get(position);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, final int position) {
        final InformationResponse information = getItem(position);
        String[] photo = StringUtils.str2arr(information.getPhotos());

        // Adding "" turns the count into text, so 12 becomes "12" and setText shows the number
        // instead of reading it as a resource id.
        holder.tv_comment.setText(information.getCommentCount()+"");
        holder.tv_zan.setText(information.getPraiseCount()+"");
        if (information.getAuthor() !=null){
         holder  .tv_name.setText(information.getAuthor());
        }else {
            holder.tv_name.setText("");
        }if (information.getHeadPortrait()!=null){
        }if (information.getTitle() !=null){
            // The else branches clear the text to "", so a recycled holder never shows the
            // previous item's name, title or content.
            holder.tv_title.setText(information.getTitle());
        }else {
            holder. tv_title.setText("");
        }if (information.getContent()!=null){
            try {
                // Image tags are stripped before Html.fromHtml renders the rest as styled text,
                // and if either step throws, the content is left empty.
                holder. tv_content.setText(Html.fromHtml(HtmlUtils.delHTMLImg(information.getContent())));
            } catch (Exception e) {
               holder. tv_content.setText("");
            }
        }else {
            holder. tv_content.setText("");
        }
        // Both image slots are always reloaded, with an empty path when there is no head or photo,
        // so a recycled row never keeps the previous item's pictures.
        if (information.getAuthorHead() !=null){
          GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(information.getAuthorHead()),holder.iv_head);
        } else {
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_head);
        }
      holder.  tv_date.setText(DateUtils.getTimestampString(new Date(StringUtils.str2long(information.getCreateTime()))));
        if (photo != null) {
            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(photo[0]), holder.iv_body);
        } else {
            GlideTools.setImageByAll(VinoApplication.getInstance(), "", holder.iv_body);
        }
        // The listener is attached only if one was set before this row was bound, and it reports
        // the position and item captured at bind time.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(position, information);
                }
            });
        }
        // isGreat 0 means not praised, and any other value marks tv_zan as selected so that its
        // selected state shows the praise.
        if (information.getIsGreat()==0){
            holder.  tv_zan.setSelected(false);
        }else {
            holder. tv_zan.setSelected(true);
        }

        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, ShareActivity.class);
                intent.putExtra("type",2);//文化
                intent.putExtra("id",information.getId());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return strings != null ? strings.size() : 0;
    }

    /**
     * event.getId() is used as an index into the list, so it must be a valid position. Type V
     * toggles the praise: isGreat 0 with count 4 becomes isGreat 1 with count 5, and a second V
     * event returns it to 0 and 4. Type VD sets the comment count to event.getCount(). Every
     * event, of any type, ends in a full redraw.
     */
    public void onEventMainThread(EventUpdate event) {
        if (event.getType()== EventUpdate.Type.V){
            if (strings.get(event.getId()).getIsGreat()==0){
                strings.get(event.getId()).setIsGreat(1);
                strings.get(event.getId()).setPraiseCount(strings.get(event.getId()).getPraiseCount()+1);
            }else {
                strings.get(event.getId()).setIsGreat(0);
                strings.get(event.getId()).setPraiseCount(strings.get(event.getId()).getPraiseCount()-1);

            }
        }
        if (event.getType()== EventUpdate.Type.VD){
           strings.get(event.getId()).setCommentCount(event.getCount());
        }
        notifyDataSetChanged();
    }

    /**
     * Declared generic but stored raw in mListener, so onItemClick receives the
     * InformationResponse as T.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public class VHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head)
        RoundImageView iv_head;
        @Bind(R.id.iv_body)
        ImageView iv_body;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_zan)
        TextView tv_zan;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.tv_share)
        TextView tv_share;
        @Bind(R.id.tv_date)
        TextView tv_date;
        public VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
