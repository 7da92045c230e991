/*
 * One screen edits a single profile value, which is the nickname, sex or address according to the
 * intent's "type" extra (0, 1 or 2). initializeContentViews shows the matching input, fills it
 * from the VinoHelper singleton and toggles the title bar's right save button so that it is
 * visible only while the input differs from the stored value. Pressing save builds a
 * UserInfoRequest holding the user id and just the changed field, and update sends it. When the
 * reply has resultCode 0, the local VinoHelper values are updated, an UpdateHeader event is posted
 * and the screen closes.
 */
package com.gartanix.vinohobby.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.model.UserInfoRequest;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.utils.T;
import com.gartanix.vinohobby.widget.ChangeAddressPopwindow;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.ll_sex)
    LinearLayout ll_sex;
    @Bind(R.id.rl_man)
    RelativeLayout rl_man;
    @Bind(R.id.rl_woman)
    RelativeLayout rl_woman;

    @Bind(R.id.et_username)
    EditText et_username;

    @Bind(R.id.tv_address)
    TextView tv_address;

    /**
     * -1 means no choice yet; setSelector sets 1 for the man row and 2 for the woman row, and
     * these are the values compared with getCurrentSex.
     */
    int sex = -1;

    // 地址
    String cityTxt;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_update_info;
    }

    /**
     * The "type" extra is read here and again in the save handler, so both switches must use the
     * same codes. Any other value, including the -1 default, shows no input and leaves save
     * hidden.
     */
    @Override
    public void initializeContentViews() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save starts hidden; each mode's listener reveals it only once there is a change to
        // submit.
        titleBar.setRightLayoutVisibility(View.INVISIBLE);
        switch (getIntent().getIntExtra("type", -1)) {
            case 0:
                titleBar.setTitle("修改昵称");
                et_username.setVisibility(View.VISIBLE);

                et_username.setText(VinoHelper.getInstance().getCurrentUserNick());

                et_username.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reads the field itself rather than s and trims it. With "Ann" stored,
                        // typing "Ann " trims to "Ann", which matches, so save stays hidden.
                        String nickname = et_username.getText().toString().trim();
                        if (!TextUtils.isEmpty(nickname) && !VinoHelper.getInstance().getCurrentUserNick().equals(nickname)) {
                            titleBar.setRightLayoutVisibility(View.VISIBLE);
                        } else {
                            titleBar.setRightLayoutVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                break;
            case 1:
                // A stored value other than 1 selects the woman row. For a stored 0, setSelector
                // then sets sex to 2, which differs from 0, so save shows straight away.
                sex = VinoHelper.getInstance().getCurrentSex();
                titleBar.setTitle("修改性别");
                ll_sex.setVisibility(View.VISIBLE);

                if (sex == 1) {
                    setSelector(rl_man);
                } else {
                    setSelector(rl_woman);
                }

                rl_woman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelector(rl_woman);
                    }
                });
                rl_man.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelector(rl_man);
                    }
                });
                break;
            case 2:
                titleBar.setTitle("修改地址");
                tv_address.setVisibility(View.VISIBLE);

                // cityTxt stays null until the popup reports a choice, and save stays hidden until
                // then, so the save handler's comparison only runs after a pick.
                tv_address.setText(VinoHelper.getInstance().getCurrentUserAddress());

                tv_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a new popup on each tap, preset to a fixed default region
                        // whatever address is stored.
                        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(UpdateInfoActivity.this);
                        // 设置默认地址
                        mChangeAddressPopwindow.setAddress("广东", "深圳", "福田区");

                        mChangeAddressPopwindow.showAtLocation(tv_address, Gravity.BOTTOM, 0, 0);
                        mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                            @Override
                            public void onClick(String province, String city, String area) {
                                // Joins the parts with slashes and drops an empty area. For
                                // example, "A","B","C" gives "A/B/C" and "A","B","" gives "A/B".
                                cityTxt = province + "/" + city;
                                if (!TextUtils.isEmpty(area)) {
                                    cityTxt = cityTxt + "/" + area;
                                }
                                tv_address.setText(cityTxt);

                                if (!TextUtils.isEmpty(cityTxt) && !cityTxt.equals(VinoHelper.getInstance().getCurrentUserAddress())) {
                                    titleBar.setRightLayoutVisibility(View.VISIBLE);
                                } else {
                                    titleBar.setRightLayoutVisibility(View.INVISIBLE);
                                }
                            }

                        });
                    }
                });
                break;
        }
        // Sets the label for all three modes, after the switch.
        titleBar.setRightText("保存");

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoRequest userInfoRequest = new UserInfoRequest();
                // The id is sent as a string, built by concatenation.
                userInfoRequest.setId("" + VinoHelper.getInstance().getCurrentId());
                // Each case returns without sending when nothing changed, so the request carries
                // one field at most.
                switch (getIntent().getIntExtra("type", -1)) {
                    case 0:
                        String nickname = et_username.getText().toString().trim();
                        // An empty or blank nickname shows a prompt and stops; the button is
                        // normally hidden in that state, so this is a second check.
                        if (TextUtils.isEmpty(nickname)) {
                            T.showShort(UpdateInfoActivity.this, "请输入昵称");
                            return;
                        }
                        if (!nickname.equals(VinoHelper.getInstance().getCurrentUserNick())) {
                            userInfoRequest.setNickName(nickname);
                        } else {
                            return;
                        }
                        break;
                    case 1:
                        if (sex != VinoHelper.getInstance().getCurrentSex()) {
                            userInfoRequest.setSex("" + sex);
                        } else {
                            return;
                        }
                        break;
                    case 2:
                        if (!cityTxt.equals(VinoHelper.getInstance().getCurrentUserAddress())) {
                            userInfoRequest.setLocation(cityTxt);
                        } else {
                            return;
                        }
                        break;
                }
                update(userInfoRequest);
            }
        });
    }

    /**
     * Sends the request while showing a progress dialog, which is dismissed on failure and at the
     * end of every success path. The screen closes only on resultCode 0. A missing or non-zero
     * code leaves it open with the input unchanged.
     */
    private void update(final UserInfoRequest userInfoRequest) {
        showProgressDialog("正在提交...");
        NetWorkApi.update(userInfoRequest, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        if (response.getInt("resultCode") == 0) {
                            T.showShort(UpdateInfoActivity.this, "修改成功");
                            // Checks which field the request holds to decide which local value to
                            // update, because only the changed one was set.
                            if (!TextUtils.isEmpty(userInfoRequest.getLocation())) {
                                tv_address.setText(cityTxt);
                                VinoHelper.getInstance().setCurrentUserAddress(cityTxt);
                            }
                            if (!TextUtils.isEmpty(userInfoRequest.getSex())) {
                                // Sex was sent as text, so it is parsed back: "2" becomes 2.
                                VinoHelper.getInstance().setCurrentSex(Integer.parseInt(userInfoRequest.getSex()));
                            }
                            if (!TextUtils.isEmpty(userInfoRequest.getNickName())) {
                                VinoHelper.getInstance().setCurrentUserNick(userInfoRequest.getNickName());
                            }
                            // Tells listeners on the default EventBus to refresh their user
                            // display before this screen closes.
                            EventBus.getDefault().post(new EventType(EventType.Type.UpdateHeader));
                            finish();
                        }
                    } catch (JSONException e) {
                        // A resultCode that is not a number lands here; the dialog is still
                        // dismissed below.
                        e.printStackTrace();
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Clears both rows, selects the given one, derives sex from whichever row is now selected,
     * then shows save only if that differs from the stored sex. With 1 stored, tapping the woman
     * row gives 2 and reveals save, and tapping the man row again hides it.
     */
    private void setSelector(View view) {
        rl_woman.setSelected(false);
        rl_man.setSelected(false);
        view.setSelected(true);
        if (rl_man.isSelected()) {
            sex = 1;
        }
        if (rl_woman.isSelected()) {
            sex = 2;
        }

        if (VinoHelper.getInstance().getCurrentSex() == sex) {
            titleBar.setRightLayoutVisibility(View.INVISIBLE);
        } else {
            titleBar.setRightLayoutVisibility(View.VISIBLE);
        }
    }


}
