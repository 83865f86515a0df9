/*
 * Lets the user choose investment organisations by name. Each edit of the search box queries
 * /InvestOrg/AssociativeWords for ten matches, and tapping a match appends it to listlater. When
 * nothing matches, the add button creates a temporary organisation from the typed name and appends
 * it. listlater starts from the serialized list in the launching intent and is shown through the
 * tag-cloud adapter, whose type 1 click removes an entry. Saving returns the list as the result.
 */
package com.galdefen.platform.activity.publish_project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.TagCloudLayout;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ISearchMechanismAction;
import com.galdefen.platform.action.ISearchMechanismActionImpl;
import com.galdefen.platform.adapter.SearchMechanismAdapter;
import com.galdefen.platform.adapter.SearchMechanismMaxAdapter;
import com.galdefen.platform.bean.ProjectGetResponse.ProjectFinancingHistoriesBean.OrgsBean;
import com.galdefen.platform.bean.SearchMechanismResponse;
import com.galdefen.platform.util.MyClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchMechanismActivity extends BaseActivity<SearchMechanismResponse> implements MyClick {
    private SearchMechanismAdapter adapter;
    private SearchMechanismMaxAdapter adapterLart;
    private RecyclerView searh_lv_show;
    private TagCloudLayout searh_rv_later;
    private EditText search_show_et;
    private Button add_show_btn;
    private TextView no_rv_tv;
    /**
     * Chosen organisations backing adapterLart. Each add or remove is followed by
     * notifyDataSetChanged so the tag cloud redraws.
     */
    public ArrayList<OrgsBean> listlater=new ArrayList<OrgsBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchmechanism);

    }
    private ISearchMechanismAction mAction = new ISearchMechanismActionImpl(this);
    @Override
    public int getMenuResId() {
        return R.menu.menu_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                Intent intent=new Intent();
                Bundle b = new Bundle();
               // The list goes into a Bundle under json, and that Bundle into the intent under
               // json, so the caller reads getBundleExtra("json") and then its serializable json.
               b.putSerializable("json", listlater);
                intent.putExtra("json", b);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
        // Reached for save too, so the base class still sees the save item after finish.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void findViewById() {
        searh_lv_show= (RecyclerView) super.findViewById(R.id.searh_lv_show);

        searh_rv_later= (TagCloudLayout) super.findViewById(R.id.searh_rv_later);
        search_show_et= (EditText) super.findViewById(R.id.search_show_et);
        add_show_btn= (Button) super.findViewById(R.id.add_show_btn);
        no_rv_tv= (TextView) super.findViewById(R.id.no_rv_tv);
        Bundle b = new Bundle();
        // The launcher must supply extras holding a serializable list under json; missing extras
        // or a missing list throws when read or added below.
        b=getIntent().getExtras();
        Object json = b.get("json");
        ArrayList<OrgsBean> obj= (ArrayList<OrgsBean>) b.getSerializable("json");
        // Clear then addAll copies the intent list into the field instead of keeping the intent's
        // list.
        listlater.clear();
        listlater.addAll(obj);
        adapterLart=new SearchMechanismMaxAdapter(this,listlater,this);
        Log.i("TAG","SearchMechanismActivity.findViewById: listSize="+listlater.size()   );
        searh_rv_later.setAdapter(adapterLart);
        // The result list gets its layout manager here, before Search sets any adapter on it.
        LinearLayoutManager city_linearLayoutManager = new LinearLayoutManager(this);
        city_linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searh_lv_show.setLayoutManager(city_linearLayoutManager);
        search_show_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the text for afterTextChanged, which runs after this and reads temp.
                temp = charSequence;

            }

            @Override
            public void afterTextChanged(Editable editable) {
            // Empty text hides the results, the add button and the no-result note. Any other text
            // searches page 0 with ten items per page, so each keystroke sends one request.
            if(temp.length()==0){
                searh_lv_show.setVisibility(View.GONE);
                add_show_btn.setVisibility(View.GONE);
                no_rv_tv.setVisibility(View.GONE);
            }else {
                Search(0,10,search_show_et.getText().toString());
            }
            }
        });
    }

    @Override
    public void initDataFromIntent() {

    }

public void Search(int pageIndex, int pageCount, String orgname){
    Map<String, Object> params = new HashMap<String, Object>();

        params.put("path", "/InvestOrg/AssociativeWords");


        params.put("pageIndex", pageIndex);
        params.put("pageCount", pageCount);
        params.put("orgName",orgname);
    // Captured so a reply is applied only while the box still holds the same text. Example: typing
    // a then ab sends two requests, and if the reply for a arrives after ab was typed, it is
    // dropped.
    final String requested = orgname;
    request(params, new IResponseListenerSimpleImpl<SearchMechanismResponse>() {
        @Override
        public void onResponseSuccess(SearchMechanismResponse bean) {
            super.onResponseSuccess(bean);
            if (!requested.equals(search_show_et.getText().toString())) {
                return;
            }
            // Each current response replaces the result adapter. Picks are not checked for duplicates, so
            // choosing the same organisation twice adds it twice.
            if (bean.getList().size()>0){
                add_show_btn.setVisibility(View.GONE);
                no_rv_tv.setVisibility(View.GONE);
                searh_lv_show.setVisibility(View.VISIBLE);
                // The tag cloud of chosen entries is shown only when it has at least one entry.
                if (listlater.size()>0){
                    searh_rv_later.setVisibility(View.VISIBLE);
                }else {
                    searh_rv_later.setVisibility(View.GONE);
                }

                adapterLart.notifyDataSetChanged();
                adapter = new SearchMechanismAdapter(SearchMechanismActivity.this, bean.getList());
                searh_lv_show.setAdapter(adapter);
                // A tapped match is appended, and the results are swapped for the tag cloud.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position, Object bean) {
                        searh_rv_later.setVisibility(View.VISIBLE);
                        searh_lv_show.setVisibility(View.GONE);
                        OrgsBean orgsSeries = (OrgsBean) bean;
                        listlater.add(orgsSeries);
                        Log.i("TAG", "SearchMechanismActivity.onItemClick: listSize="+listlater.size()   );

                        adapterLart.notifyDataSetChanged();
                    }
                });
            }else{
                // No matches: the add button lets createSearch make the organisation from the
                // typed name.
                add_show_btn.setVisibility(View.VISIBLE);
                searh_lv_show.setVisibility(View.GONE);
                no_rv_tv.setVisibility(View.VISIBLE);
                if (listlater.size()>0){
                    searh_rv_later.setVisibility(View.VISIBLE);
                }else {
                    searh_rv_later.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onResponseFail(Serializable result) {
            super.onResponseFail(result);
            showToast(result.toString());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            showToast(e.toString());
        }
    });
}
    /**
     * Null until the first text change; afterTextChanged relies on onTextChanged having set it.
     */
    private CharSequence temp;

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        add_show_btn.setOnClickListener(this);
    }



    @Override
    public void initViews(SearchMechanismResponse bean) {


    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.add_show_btn:
                // Uses the box's current text, which can differ from the text whose empty result
                // showed the button.
                createSearch(search_show_et.getText().toString());
                break;
            default:
                break;
        }

    }

    @Override
    public void myclick(View v, int type) {
        switch (type) {
            case 1:
                // The tag must hold an Integer position inside listlater's range; any other tag
                // type throws ClassCastException.
                int  position= (int) v.getTag();

                // position is a primitive int, so remove(int) deletes by index, not by object.
                listlater.remove(position);
                Log.i("TAG", "SearchMechanismActivity.myclick: listSize="+listlater.size()   );

                adapterLart.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void myLongClick(View v, int type) {

    }

    /**
     * Asks the server to create a temporary organisation by name and appends the returned
     * OrgsBean, then hides the add button and the no-result note.
     */
    public void createSearch(String orgName){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("path", "/InvestOrg/Create/Temporary");
        params.put("orgName", orgName);
        request(params, new IResponseListenerSimpleImpl<OrgsBean>() {
            @Override
            public void onResponseSuccess(OrgsBean bean) {
                super.onResponseSuccess(bean);//投资机构
              listlater.add(bean);

                // The list was just appended to, so the tag cloud is shown here.
                if (listlater.size()>0){
                    searh_rv_later.setVisibility(View.VISIBLE);
                }else {
                    searh_rv_later.setVisibility(View.GONE);
                }

                adapterLart.notifyDataSetChanged();
                no_rv_tv.setVisibility(View.GONE);
                add_show_btn.setVisibility(View.GONE);

            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e.toString());
            }
        });
    }
}
