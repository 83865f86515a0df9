/*
 * Lets the user search investment organizations and pick one or several, following the isSingle
 * intent extra. ISearchInvestOrgActionImpl does the searching, adding and saving.
 * initDataFromIntent builds that action and its result fragments, and initViews wires the action
 * to the views and to the three lists the activity owns. After that, text edits, the add button
 * and the save menu item are each forwarded to the action along with those lists.
 * initDataFromIntent has to run before initViews, since initViews reads mAction, resultFrags and
 * adapter.
 */
package com.galdefen.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.widget.ViewPagerUnslid;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ISearchInvestOrgAction;
import com.galdefen.platform.action.ISearchInvestOrgActionImpl;
import com.galdefen.platform.adapter.BaseListFragmentViewPagerAdapter;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsItemBean;
import com.galdefen.platform.bean.InvestOrgAssociativeWordsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索投资机构
 */
public class SearchInvestOrgActivity extends BaseActivity<InvestOrgAssociativeWordsResponse> implements TextWatcher {
    /**
     * 选取的集合 用于回传
     */
    public static final String BUNDLE_SELECT_LIST_KEY = "result";
    /**
     * 是否是单选
     */
    public static final String INTENT_BOOLEAN_IS_SINGLE = "isSingle";
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 输入框
     */
    private EditText searchEdit;
    /**
     * 添加按钮
     */
    private Button addButton;
    /**
     * 结果展示部分
     */
    private ViewPagerUnslid resultView;
    /**
     * 展示的fragment
     */
    private List<BaseFragment> resultFrags;
    /**
     * viewpager 的适配器
     */
    private BaseListFragmentViewPagerAdapter adapter;
    /**
     * 结果集合
     */
    private List<InvestOrgAssociativeWordsItemBean> mResultList;
    /**
     * 选择集合 （已经选择好等待回传的结果）
     */
    private List<InvestOrgAssociativeWordsItemBean> mSelectList;
    /**
     * 添加的请求参数
     */
    private Map<String, Object> addMap;
    /**
     * 添加的监听
     */
    private IResponseListenerSimpleImpl<InvestOrgAssociativeWordsItemBean> addListener;
    /**
     * 是否是单选
     */
    private boolean isSingle;

    /**
     * 已选择的名称集合
     */
    private ArrayList<String> selectNameList;

    /**
     * Created in initDataFromIntent from this activity, the single-choice flag and the launching
     * intent; every user event below is delegated to it.
     */
    private ISearchInvestOrgAction mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_invest_org);
    }

    @Override
    public void findViewById() {
        titleText = (TextView) findViewById(R.id.title_text_activity_search_invest_org);
        searchEdit = (EditText) findViewById(R.id.search_edit_activity_search_invest_org);
        addButton = (Button) findViewById(R.id.add_button_activity_search_invest_org);
        resultView = (ViewPagerUnslid) findViewById(R.id.result_view_activity_search_invest_org);
    }

    @Override
    public void initDataFromIntent() {
        Intent intent = getIntent();
        // Single choice is the default when the launcher passes no flag.
        isSingle = intent.getBooleanExtra(INTENT_BOOLEAN_IS_SINGLE, true);
        mAction = new ISearchInvestOrgActionImpl(this, isSingle, intent);
        // The action supplies the fragments, so the number and order of pages follow whatever it
        // returns; the adapter below is built over this same list.
        resultFrags = mAction.initFragments();
        adapter = new BaseListFragmentViewPagerAdapter(getSupportFragmentManager(),resultFrags);
        mResultList = new ArrayList<>();
        mSelectList = new ArrayList<>();
        selectNameList = new ArrayList<>();
    }

    @Override
    public void initViews() {

        addMap = mAction.initAddMap();
        // The list instances passed here are the same ones later handed to setResultFragment and
        // clickMenuSave, so the listener and the action all receive the activity's own lists.
        addListener = mAction.initAddListener(addButton, mSelectList, selectNameList, resultFrags, resultView, mResultList);

        titleText.setText(isSingle ? getResources().getString(R.string.support_single_org) : getResources().getString(R.string.support_multi_orgs));

        resultView.setAdapter(adapter);
        // Using the fragment count as the offscreen limit asks the pager to keep every result page
        // alive while switching between them.
        resultView.setOffscreenPageLimit(resultFrags.size());
        // Start on the first page, without a scroll animation.
        resultView.setCurrentItem(0,false);
        searchEdit.addTextChangedListener(this);

        mAction.setResultFragment(resultFrags, addButton, resultView, mResultList, selectNameList, mSelectList);
    }

    @Override
    public Map<String, Object> getMainParams() {
        // The screen has no main request of its own; its data comes through the action, which is
        // also why initViews(bean) does nothing.
        return null;
    }

    @Override
    public void initViews(InvestOrgAssociativeWordsResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.add_button_activity_search_invest_org:
                // The text is read at click time, so whatever is in the box right now is what gets
                // added, using the map and listener prepared in initViews.
                mAction.clickButtonAdd(addMap,addListener,searchEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit and passes the whole current text, not just the changed part;
        // typing "ab" then "c" sends "abc".
        mAction.editTextChanged(editable.toString(), resultFrags);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_nav_save;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Save hands the fragments and the collected results to the action; super is still
                // called afterwards for every item.
                mAction.clickMenuSave(resultFrags, mResultList);
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
