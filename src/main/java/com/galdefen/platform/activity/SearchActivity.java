/*
 * Search screen with two pages in a ViewSwitcher: the first shows hot keywords as a tag cloud plus
 * a suggestion list, and the second holds the result list. Keywords come from a locally built
 * HotKeyResponse whose word string is split on commas into keyList. Suggestions are regenerated
 * from the typed text on every edit, and the delete icon shows only while the field has text.
 * initDataFromIntent creates the lists and adapters, which getHotKeyData and initViews both need.
 * Pressing search or Enter switches to the result page, and the delete icon switches back.
 */
package com.galdefen.platform.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.library.adapter.TagBaseAdapter;
import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.library.widget.TagCloudLayout;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.SearchResultListAdapter;
import com.galdefen.platform.bean.HotKeyResponse;
import com.galdefen.platform.bean.SearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity<SearchResponse> {

    /**
     * Child indices for viewSwitcher.setDisplayedChild: 0 is the keyword and suggestion page, and
     * 1 is the result page.
     */
    public static final int VIEW_SWITCHER_FIRST_PAGE = 0;
    public static final int VIEW_SWITCHER_RESULT_PAGE = 1;

    private EditText searchText;
    private Toolbar toolbar;
    private TagCloudLayout tagCloudLayout;
    private TagBaseAdapter keyAdapter;
    private List<String> keyList;
    private ListView listView;
    /**
     * A raw List, so it accepts the raw List from getWordData; wordAdapter displays its String
     * entries.
     */
    private List wordList;
    private ArrayAdapter<String> wordAdapter;
    private ImageView deleteImage;
    private ViewSwitcher viewSwitcher;//两页，第0页搜索首页，第1页搜索的结果
    private PullToRecyclerView recyclerViewResult;
    private SearchResultListAdapter searchResultListAdapter;

    @Override
    public void findViewById() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_search);
        tagCloudLayout = (TagCloudLayout) findViewById(R.id.tag_layout_activity_search);
        listView = (ListView) findViewById(R.id.list_hotKey_activity_search);
        searchText = (EditText) findViewById(R.id.title_search);
        deleteImage = (ImageView) findViewById(R.id.delete_image_search);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher_activity_search);
        recyclerViewResult = (PullToRecyclerView) findViewById(R.id.recycler_view_result_activity_search);
    }

    @Override
    public void initViews() {

        initToolbar(toolbar);//初始化toolbar
        initSearch();//初始化搜索

        tagCloudLayout.setAdapter(keyAdapter);
        listView.setAdapter(wordAdapter);
        tagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Tapping a keyword only shows a toast naming it; the keyword is not placed in the
                // search field.
                Toast.makeText(SearchActivity.this, "点击关键词" + keyList.get(position), Toast.LENGTH_SHORT).show();
            }
        });
        // The screen always opens on the keyword page, whatever child the layout shows by default.
        viewSwitcher.setDisplayedChild(SearchActivity.VIEW_SWITCHER_FIRST_PAGE);
    }

    @Override
    public void initDataFromIntent() {
        keyList = new ArrayList<>();
        keyAdapter = new TagBaseAdapter(this, keyList);

        wordList = new ArrayList();
        wordAdapter = new ArrayAdapter<String>(this, R.layout.item_activity_search, R.id.text_item_hot_key_activity_search, wordList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Needs keyList and keyAdapter from initDataFromIntent, so it must run after they are
        // created.
        getHotKeyData();
    }

    private void getHotKeyData() {
        HotKeyResponse hotKeyResponse = initHotKeyDataTest();
        String word = hotKeyResponse.getData().getWord();
        keyList.clear();
        // Splitting on the ASCII comma keeps duplicate keywords, and a segment joined by a
        // full-width comma stays a single tag.
        keyList.addAll(getListFromStrWithChar(word, ","));
        keyAdapter.notifyDataSetChanged();


    }

    /**
     * 按分隔符拆分字符串，获得list集合
     *
     * @param str    长长的字符串
     * @param splite 分隔符
     * @return list集合
     */
    private List<String> getListFromStrWithChar(String str, String splite) {
        // Stays null when str is null. Otherwise every piece from String.split is copied, with the
        // separator treated as a regular expression and trailing empty pieces dropped; for
        // example, "a,,b," gives [a, , b].
        List<String> list = null;
        if (str != null) {
            list = new ArrayList<>();
            String[] strs = str.split(splite);
            for (int i = 0; i < strs.length; i++) {
                list.add(strs[i]);
            }
        }
        return list;
    }

    private HotKeyResponse initHotKeyDataTest() {
        HotKeyResponse hotKeyResponse = new HotKeyResponse();

        hotKeyResponse.setStatus(1);
        hotKeyResponse.setCode(200);

        HotKeyResponse.DataBean data = new HotKeyResponse.DataBean();
        data.setWord("孵化器,天使投资,海贼IP,孵化器,天使,天使投资,海贼IP,孵化器,天使，投资,海贼IP,孵化器,天使投资,海贼IP，注册用户量，pud");
        hotKeyResponse.setData(data);

        return hotKeyResponse;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.nav_back);
        toolbar.setTitle("");

        toolbar.setBackgroundColor(getResources().getColor(R.color.white));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    private void initSearch() {

        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // Clearing the text fires afterTextChanged, which hides this icon and empties
                    // the suggestions.
                    searchText.setText("");
                    viewSwitcher.setDisplayedChild(VIEW_SWITCHER_FIRST_PAGE);//回到搜索首页;
                }
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Suggestions are rebuilt from scratch on every edit, so empty text leaves the
                // list empty and hides the delete icon.
                wordList.clear();
                if ("".equals(s.toString())) {
                    deleteImage.setVisibility(View.GONE);
                } else {
                    deleteImage.setVisibility(View.VISIBLE);
                    wordList.addAll(getWordData(s.toString()));
                }
                wordAdapter.notifyDataSetChanged();
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean flag = false;
                // The event can be null for editor actions, so its key code is read only when an
                // event exists. Enter from a key event also triggers the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    Toast.makeText(SearchActivity.this, "点击搜索回车按钮", Toast.LENGTH_SHORT).show();
                    viewSwitcher.setDisplayedChild(VIEW_SWITCHER_RESULT_PAGE);



                    // Returning true consumes the action, and any other action returns false and
                    // keeps its default handling.
                    flag = true;
                }
                return flag;
            }
        });
    }

    private List getWordData(String str) {
        List<String> list = new ArrayList<>();
        // A new Random redraws the bound on every loop check, between 1 and 15, so at least one
        // and at most 15 entries are produced. Each entry is the same prefix, the index i and the
        // typed text.
        for (int i = 0; i < new Random().nextInt(15) + 1; i++) {
            list.add("视频直播" + i + str);
        }
        return list;
    }

    @Override
    public void initViews(SearchResponse bean) {

    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void initTestData() {
        // setMainData gets a response with code 200, status 1 and no results, and
        // initViews(SearchResponse) uses none of it.
        SearchResponse response = new SearchResponse();
        response.setCode(200);
        response.setStatus(1);
        setMainData(response);
    }

}
