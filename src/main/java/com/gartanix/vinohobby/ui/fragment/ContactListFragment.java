/*
 * Shows the contacts held by VinoHelper in a vertical RecyclerView and opens UserInfoActivity for
 * the tapped one. initializeContentViews sets the title and back action, attaches a ContactAdapter
 * whose click handler passes the contact's id, then loads the list once through refresh(). refresh
 * can be called again later to reload from VinoHelper's current contacts.
 */
package com.gartanix.vinohobby.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.adapter.ContactAdapter;
import com.gartanix.vinohobby.base.BaseFragment;
import com.gartanix.vinohobby.base.BaseRecyclerAdapter;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;
import com.gartanix.vinohobby.ui.activity.UserInfoActivity;

import java.util.ArrayList;

/**
 * 通讯录：VinoHelper 保存的联系人，点击打开其个人主页
 */
public class ContactListFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    EaseTitleBar title_bar;
    @Bind(R.id.rcv_contact)
    RecyclerView rcv_contact;

    /**
     * Created along with the fragment, so it exists before the views are bound and refresh has an
     * adapter to fill.
     */
    ContactAdapter adapter = new ContactAdapter();

    @Override
    public int getContentLayoutResId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void initializeContentViews() {
        title_bar.setTitle("通讯录");
        title_bar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        rcv_contact.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                VinoHelper.Contact contact = (VinoHelper.Contact) data;
                // Contact ids are the users' ids; UserInfoActivity reads "id" as an int.
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("id", Integer.parseInt(contact.getId()));
                startActivity(intent);
            }
        });
        rcv_contact.setAdapter(adapter);
        refresh();
    }

    /**
     * Shows the contacts VinoHelper holds now.
     */
    public void refresh() {
        // Copies the contact map's values into a new list on each call, so the adapter gets its
        // own list rather than a view of the map.
        adapter.setDatas(new ArrayList<VinoHelper.Contact>(VinoHelper.getInstance().getContactList().values()));
    }
}
