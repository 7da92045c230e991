/*
 * Shows a paged list of Dynamic items for the current user, loaded from the server through
 * NetWorkApi. A pull to refresh or a load-more waits a second and then calls getDynamic. That
 * request sends the shared page counter as a row offset and either replaces or extends the
 * adapter's list. The title bar closes the screen or opens AddDynamicActivity. An AddDynamic event
 * from the EventBus puts the list back into refreshing.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.DynamicAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.model.Dynamic;
import com.gartanix.vinohobby.model.EventType;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.widget.xrecycleview.XRecyclerView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicActivity extends BaseActivity {
	@Bind(R.id.title_bar)
	EaseTitleBar title_bar;
	@Bind(R.id.rcv_dynamic)
	XRecyclerView rcv_dynamic;


	private int pageSize = 20; // 一页中数据的容量
	private int lastId = 0; //  id 值
	/**
	 * Zero-based page index shared by the loading callbacks and getDynamic; with 20 rows a page,
	 * page 2 asks from offset 40.
	 */
	private int page = 0; // 页数
	DynamicAdapter adapter;

	@Override
	public int getContentLayoutResId() {
		return R.layout.activity_dynamic;
	}

	@Override
	public void initializeContentViews() {

		// Paired with unregister in onDestroy; until then events reach onEventMainThread.
		EventBus.getDefault().register(this);
		title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_bar.setRightLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AddDynamicActivity.class);
			}
		});

		rcv_dynamic.setRefreshProgressStyle(22);
		rcv_dynamic.setLoadingMoreProgressStyle(7);
		rcv_dynamic.setArrowImageView(R.drawable.iconfont_downgrey);
		rcv_dynamic.setLayoutManager(new LinearLayoutManager(this));

		adapter = new DynamicAdapter(this);
		adapter.setOnItemClickListener(new DynamicAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position, Object data) {
				Dynamic dynamic = (Dynamic) data;
				Intent intent = new Intent(DynamicActivity.this, DynamicInfoActivity.class);
				Bundle b = new Bundle();
				// The tapped item travels as a Serializable extra, together with its adapter
				// position.
				b.putSerializable("data", dynamic);
				b.putInt("position", position);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		rcv_dynamic.setAdapter(adapter);
		rcv_dynamic.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override
			public void onRefresh() {
				// Each refresh waits one second on a Handler for the current thread before it
				// asks; resetting page to 0 makes the reply replace the whole list.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						page = 0;
						getDynamic(false);
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The page moves on before the request, so the offset points past the rows
						// already shown; onFailure steps it back.
						page++;
						getDynamic(true);
					}
				}, 1000);
			}
		});

		rcv_dynamic.setRefreshing(true);
	}

	/**
	 * isLoadMore decides both how the parsed rows reach the adapter (appended or replacing) and
	 * which indicator on the list is closed.
	 */
	private void getDynamic(final boolean isLoadMore) {
		JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				JSONArray jsonArray = ResponseUtils.getDataArr(DynamicActivity.this, response);
				List<Dynamic> list = JsonHelper.parseLIst(jsonArray, Dynamic.class);
				if (isLoadMore) {
					adapter.addString(list);
					rcv_dynamic.loadMoreComplete();
				} else {
					adapter.setStrings(list);
					rcv_dynamic.refreshComplete();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Failure also ends the active indicator, so a failed request does not leave the
				// list stuck loading. A failed load-more takes back its page, so the next one asks
				// for the same rows again.
				if (isLoadMore) {
					page--;
					rcv_dynamic.loadMoreComplete();
				} else
					rcv_dynamic.refreshComplete();
			}
		};

		// All arguments go as strings: the current id, the page size and the offset page *
		// pageSize, read when the call is made.
		NetWorkApi.dynamic(VinoHelper.getInstance().getCurrentId() + "", pageSize + "", (page * pageSize )+ "", jsonHttpResponseHandler);

	}

	public void onEventMainThread(EventType event) {
		// Only AddDynamic events trigger a reload; any other type is ignored.
		if (event.getType() == EventType.Type.AddDynamic) {
			rcv_dynamic.setRefreshing(true);
		}
	}

	/**
	 * This screen and its adapter registered on the EventBus; once it is gone neither may take
	 * events.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().unregister(adapter);
	}
}
