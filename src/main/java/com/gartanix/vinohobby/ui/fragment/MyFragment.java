/*
 * Shows the signed-in user's profile and routes its rows to the screens that edit or list user
 * data. Profile values are read from the VinoHelper singleton in initUserInfo, first during setup
 * and again whenever an UpdateHeader event arrives on the default EventBus. onClick maps each row
 * id to a screen, sharing one edit screen for the info, sex and address rows by passing a type
 * number.
 */
package com.gartanix.vinohobby.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseFragment;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.ui.activity.CollectActivity;
import com.gartanix.vinohobby.ui.activity.HeaderImgActivity;
import com.gartanix.vinohobby.ui.activity.MyDynamicActivity;
import com.gartanix.vinohobby.ui.activity.SettingItemActivity;
import com.gartanix.vinohobby.ui.activity.UpdateInfoActivity;
import com.gartanix.vinohobby.ui.activity.WineActivity;
import com.gartanix.vinohobby.utils.GlideTools;
import com.gartanix.vinohobby.widget.RoundImageView;

import de.greenrobot.event.EventBus;

/**
 * 我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_name)
    TextView tv_name;


    @Bind(R.id.iv_head)
    ImageView iv_head;


    @Bind(R.id.tv_sex)
    TextView tv_sex;


    @Bind(R.id.iv_header)
    RoundImageView iv_header;


    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;


    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initializeContentViews() {
        // Registered before the first fill, so a later UpdateHeader event can refresh the views.
        EventBus.getDefault().register(this);

        initUserInfo();
    }

    private void initUserInfo() {
        // Each value is written only when present, so a missing one leaves whatever text the view
        // already shows.
        if (VinoHelper.getInstance().getCurrentUserNick() != null) {
            tv_name.setText(VinoHelper.getInstance().getCurrentUserNick());
        }

        if (VinoHelper.getInstance().getCurrentSex() != -1) {
            // A sex of -1 writes nothing; 1 shows "男" and any other value, such as 0 or 2, shows
            // "女".
            tv_sex.setText(VinoHelper.getInstance().getCurrentSex() == 1 ? "男" : "女");
        }
        if (VinoHelper.getInstance().getCurrentUserAddress() != null) {
            tv_address.setText(VinoHelper.getInstance().getCurrentUserAddress());
        }
        if (VinoHelper.getInstance().getCurrentUserAvatar() != null) {
            // The same avatar goes into both image views, so they stay in step after each refresh.
            GlideTools.setImageByAll(getActivity(), VinoHelper.getInstance().getCurrentUserAvatar(), iv_header);

            GlideTools.setImageByAll(getActivity(), VinoHelper.getInstance().getCurrentUserAvatar(), iv_head);


        }
    }

    @Override
    @OnClick({R.id.rl_header, R.id.rl_wine, R.id.rl_dynamic, R.id.rl_info, R.id.rl_sex, R.id.rl_setting, R.id.rl_address, R.id.rl_collect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_header:
                startActivity(HeaderImgActivity.class);
                break;
            case R.id.rl_setting:
                startActivity(SettingItemActivity.class);
                break;
            case R.id.rl_wine:
                startActivity(WineActivity.class);
                break;
            case R.id.rl_info:
                // UpdateInfoActivity serves three rows and the type extra tells them apart: 0 for
                // info, 1 for sex, 2 for address.
                Intent intent = new Intent(getActivity(), UpdateInfoActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.rl_dynamic:
                intent = new Intent(getActivity(), MyDynamicActivity.class);
                intent.putExtra("isMe", true);
                startActivity(intent);
                break;
            case R.id.rl_sex:
                intent = new Intent(getActivity(), UpdateInfoActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_address:
                intent = new Intent(getActivity(), UpdateInfoActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_collect:
                startActivity(CollectActivity.class);
                break;
        }

    }


    /**
     * Called on the main thread by EventBus through its method name, so it may update views
     * directly.
     */
    public void onEventMainThread(EventType event) {

        // An UpdateHeader event reloads every profile field, not only the avatar; other event
        // types are ignored.
        if (event.getType() == EventType.Type.UpdateHeader) {

            initUserInfo();


        }
    }

}
