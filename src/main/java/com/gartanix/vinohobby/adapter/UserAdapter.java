/*
 * Shows area users on top of BaseRecyclerAdapter, which calls onCreate and onBind with a real
 * position and the data item. Each row gets one of four backgrounds in rotation by position, a
 * gender icon, a name and an avatar.
 */
package com.gartanix.vinohobby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoApplication;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.AreaUser;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.utils.StringUtils;

public class UserAdapter extends BaseRecyclerAdapter<AreaUser>{
    int[] bg = {R.drawable.user_bg1, R.drawable.user_bg2, R.drawable.user_bg3, R.drawable.user_bg4};


    Context context;
    public UserAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_item, parent, false);
        UserHolder viewHolder = new UserHolder (view);
        return viewHolder;
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, AreaUser data) {
        UserHolder userHolder = (UserHolder) holder;
        // Cycles through the four backgrounds: position 5 gives 5 % 4 = 1, which is user_bg2. This
        // runs before the null check, so even a null item gets a background.
        int r = RealPosition % 4;
        userHolder.body_rl.setBackgroundResource (bg[r]);
        if (data != null) {
            Drawable drawable;
            // A sex value of 1 shows the man icon. Any other value, 0 included, shows the woman
            // icon.
            if (data.getSex () == 1) {
                drawable = context.getResources ().getDrawable (R.drawable.man_icon);
            } else {
                drawable = context.getResources ().getDrawable (R.drawable.woman_icon);
            }
            // The arguments are left, top, right, bottom, so the icon is drawn at the right end of
            // sex_tv.
            userHolder.sex_tv.setCompoundDrawablesWithIntrinsicBounds (null,null,drawable,null);
            if(data.getUserName () != null){
                userHolder.name_tv.setText (data.getUserName ());
            } else {
                // Clears the name so a recycled row does not keep the previous user's name.
                userHolder.name_tv.setText ("");
            }

            GlideTools.setImageByAll(VinoApplication.getInstance(), StringUtils.imgPath(data.getHeadPortrait()),userHolder.iv_head_s);
        }
    }
}
