/*
 * Search screen for ChinaIdea projects. It focuses the text box, brings up the keyboard, and runs
 * a search when the keyboard's search action or enter is used. A non-empty, trimmed keyword is
 * sent to "/ChinaIdea/List/Search" as projectName. On success, the returned list and the keyword
 * go to ChinaIdeaListSearchResultActivity through a Bundle. The back icon calls onBackPressed.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IChinaIdeaListSearchAction;
import com.galdefen.platform.action.IChinaIdeaListSearchActionImpl;
import com.galdefen.platform.bean.ChinaIdeaListParticipateItemBean;
import com.galdefen.platform.bean.ChinaIdeaListParticipateResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChinaIdeaListSearchActivity extends BaseActivity<ChinaIdeaListParticipateResponse> {


    IChinaIdeaListSearchAction mAction=new IChinaIdeaListSearchActionImpl(this);
    private ImageView mIvdeletesearch;
    private EditText mEtsearch;
    private ImageView mIvsearchback;
    private RelativeLayout mRlsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_idea_list_search);
    }

    @Override
    public void findViewById() {
        mIvdeletesearch = (ImageView) findViewById(R.id.iv_delete_search);
        mEtsearch = (EditText) findViewById(R.id.et_search);
        mIvsearchback = (ImageView) findViewById(R.id.iv_search_back);
        mRlsearch= (RelativeLayout) findViewById(R.id.rl_search);
    }

    @Override
    public void initDataFromIntent() {

    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        //自动获取焦点
        mEtsearch.requestFocus();
        //个人选择打开键盘
        InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it appears for the field that was just focused when the
        // screen opens.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

        mEtsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH comes from the keyboard's search button; IME_NULL covers the
                // enter key, which arrives with a KeyEvent.
                if (actionId== EditorInfo.IME_ACTION_SEARCH || actionId== EditorInfo.IME_NULL){
                    // A key produces both a down and an up event. Consuming any non-down event
                    // without acting means one press runs one search.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String keytag=mEtsearch.getText().toString().trim();
                    // A keyword that is empty after trimming, such as three spaces, only shows a
                    // toast asking for input and then falls through to return false.
                    if (TextUtils.isEmpty(keytag)){
                        Toast.makeText(ChinaIdeaListSearchActivity.this,"请输入搜索关键字",Toast.LENGTH_SHORT).show();
                    }else {
                        Map<String,Object> list=new HashMap<>();
                        list.put("path","/ChinaIdea/List/Search");
                        list.put("projectName",keytag);

                        request(list,new IResponseListenerSimpleImpl<ChinaIdeaListParticipateResponse>(){

                            @Override
                            public void onResponseSuccess(ChinaIdeaListParticipateResponse bean) {
                                super.onResponseSuccess(bean);
                                List<ChinaIdeaListParticipateItemBean> list=bean.getList();
                                Intent intent=new Intent(ChinaIdeaListSearchActivity.this,ChinaIdeaListSearchResultActivity.class);
                                Bundle bundle=new Bundle();
                                // The list is cast to Serializable so it can go in the Bundle; the
                                // result screen reads it back under "list" and the keyword under
                                // "searchtext".
                                bundle.putSerializable("list", (Serializable) list);
                                bundle.putString("searchtext",keytag);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                            @Override
                            public Class<ChinaIdeaListParticipateResponse> getTClass() {
                                return ChinaIdeaListParticipateResponse.class;
                            }

                            @Override
                            public void onResponseFail(Serializable bean) {
                                super.onResponseFail(bean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });


                        // True marks the editor action as handled once a request has been sent.
                        return true;
                    }

                }
                return false;
            }
        });



    }

    @Override
    public void initViews(ChinaIdeaListParticipateResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            // Only the back icon is handled, and it behaves like the system back button.
            case R.id.iv_search_back:
                onBackPressed();
        }

    }
}
