/*
 * Shows the wines for the id passed in the intent as a single horizontal row, with labels
 * describing the item at the row's center. The list is padded with null entries at both ends, and
 * the center listener skips them. Tapping a real item opens either the detail screen or
 * WebViewActivity2, depending on its type, and the scan label just finishes the screen.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.adapter.BottleBigAdapter;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.model.WineResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.net.ResponseUtils;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.widget.MyRecycleView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WineRackActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.rcv_bottle)
	MyRecycleView rcv_bottle;
	@Bind(R.id.tv_position)
	TextView tv_position;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_year)
	TextView tv_year;
	BottleBigAdapter adapter;


	@Override
	public int getContentLayoutResId() {
		return R.layout.activity_winerack;
	}

	@Override
	public void initializeContentViews() {
		adapter=new BottleBigAdapter(this);
		// The row is a single line laid out horizontally, and auto measure lets the list size
		// itself to its content.
		StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(1, LinearLayoutManager.HORIZONTAL);
		staggeredGridLayoutManager.setAutoMeasureEnabled(true);
		rcv_bottle.setLayoutManager(staggeredGridLayoutManager);
		rcv_bottle.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object data) {
				WineResponse wineResponse=(WineResponse)data;
				if (wineResponse!=null){
					Intent intent=new Intent(WineRackActivity.this,WineRackInfoSActivity.class);
					// Type 1 opens WineRackInfoSActivity with the whole item as the "data" extra.
					// Type 2 switches the target to WebViewActivity2, passing the transverse
					// content as HTML and forcing landscape through "isH". Any other type opens
					// WineRackInfoSActivity with no extras.
					if (wineResponse.getType()==1) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", wineResponse);
						intent.putExtras(bundle);
					}else if (wineResponse.getType()==2){
						intent.setClass(WineRackActivity.this,WebViewActivity2.class);
						intent.putExtra("url",wineResponse.getTransverseContent());
						intent.putExtra("isH",true);
					}
					startActivity(intent);
				}
			}
		});
		rcv_bottle.setOnCenterPositionChangedListener(new MyRecycleView.OnCenterPositionChangedListener() {
			@Override
			public void OnChanged(int position) {
				List<WineResponse> list=adapter.getList();
				// Positions 0 to 3 and the last three positions hold null placeholders, so while a
				// placeholder is centered the labels keep showing the last real item.
				WineResponse wineResponse=list.get(position);
				if (wineResponse!=null){
					int po=position-3;
					// The label is the position minus three, zero-padded below ten: the first real
					// item, at position 4, shows "01", and position 13 shows "10".
					String apositon=po<10?"0"+po:"" +po;
					tv_position.setText(apositon);
					tv_year.setText(wineResponse.getYear() + "");
					tv_name.setText(wineResponse.getNameShorthand());
				}
			}
		});
		getWine();
	}
	@OnClick(R.id.tv_scan)
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_scan:
				finish();
				break;
		}
	}


	private void getWine(){
		// A missing "id" extra is sent as "0".
		NetWorkApi.getWine(getIntent().getIntExtra("id",0)+"", "9999", "", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				List<WineResponse> wineResponses= JsonHelper.parseLIst(ResponseUtils.getDataArr(WineRackActivity.this,response), WineResponse.class);
				if (wineResponses!=null&&wineResponses.size()>0){
					// empty placeholders at both ends so real items can scroll to the center
					wineResponses.add(0,null);
					wineResponses.add(0,null);
					wineResponses.add(0,null);
					wineResponses.add(0,null);
					wineResponses.add(null);
					wineResponses.add(null);
					wineResponses.add(null);

				}else{
					wineResponses=new ArrayList<>();
				}
				adapter.setDatas(wineResponses);
				// With n items the padded size is n + 7. One or two items (size 8 or 9) scroll to
				// position 9, and three or more scroll to 10. An empty list neither scrolls nor
				// calls setIsFirst.
				if (wineResponses.size()>=8&&wineResponses.size()<10){
					rcv_bottle.smoothScrollToPosition(9);
				}else if (wineResponses.size()>=10){
					rcv_bottle.smoothScrollToPosition(10);
				}
				if (wineResponses.size()>0){
					adapter.setIsFirst(true);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

}
