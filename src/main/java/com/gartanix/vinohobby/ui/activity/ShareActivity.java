package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.net.NetWorkApi;

/**
 * Hands a link to the shared item on the server to the system share sheet and closes. The
 * callers pass the item's kind in "type" (0 a dynamic or a cellar, 1 a shown wine, 2 an
 * information or activity) and its id in "id".
 */
public class ShareActivity extends BaseActivity {

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    public void initializeContentViews() {
        String url = NetWorkApi.baseUrl + "/share.do?type=" + getIntent().getIntExtra("type", 0)
                + "&id=" + getIntent().getIntExtra("id", 0);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, "分享到"));
        finish();
    }
}
