/*
 * Shows the wines found by a search, which arrive as JSON in the launching intent.
 * initializeContentViews parses the "data" extra into WineResponse objects. It then either reveals
 * the empty-result layout or fills the RecyclerView through WineResultAdapter. Tapping a row opens
 * SearchResultInfoActivity with the chosen wine, the incoming "path" extra and a type of 1.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.WineResultAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.utils.JsonHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchResultActivity extends BaseActivity {

    @Bind(R.id.rl_noReult)
    RelativeLayout rl_noReult;
    @Bind(R.id.rl_listReult)
    RelativeLayout rl_listReult;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rcv_result)
    RecyclerView rcv_result;
    List<WineResponse> wineResponses;
    WineResultAdapter adapter;
    JSONArray jsonArray;
    /**
     * Set to the current instance each time initializeContentViews runs; nothing in this class
     * clears it.
     */
    public static SearchResultActivity instance;


    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_result_search;
    }

    @Override
    public void initializeContentViews() {
        instance = this;
        // If "data" is not a valid JSON array, the exception is only printed and wineResponses
        // stays null. The block below is then skipped, and both layouts keep whatever visibility
        // they already had.
        try {
            jsonArray = new JSONArray(getIntent().getStringExtra("data"));
            wineResponses = JsonHelper.parseLIst(jsonArray, WineResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Exactly one of the two layouts is made visible. An empty list shows rl_noReult; a list
        // of, say, three wines shows rl_listReult and hands all three to the adapter.
        if (wineResponses != null) {
            if (wineResponses.size() == 0) {
                rl_noReult.setVisibility(View.VISIBLE);
                rl_listReult.setVisibility(View.GONE);
            } else {
                rl_noReult.setVisibility(View.GONE);
                rl_listReult.setVisibility(View.VISIBLE);
                adapter = new WineResultAdapter();
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        // data is the row's item as the adapter passes it, cast to WineResponse.
                        // It travels as a Serializable under "data", the key
                        // SearchResultInfoActivity reads back.
                        Intent intent = new Intent(SearchResultActivity.this, SearchResultInfoActivity.class);
                        Bundle b = new Bundle();
                        WineResponse wineResponse = (WineResponse) data;
                        b.putSerializable("data", wineResponse);
                        intent.putExtra("path", getIntent().getStringExtra("path"));
                        intent.putExtra("type", 1);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                });
                rcv_result.setLayoutManager(new LinearLayoutManager(this));
                rcv_result.setAdapter(adapter);
                adapter.setDatas(wineResponses);
            }
        }

    }
}
