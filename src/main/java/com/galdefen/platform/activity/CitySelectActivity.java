/*
 * Lets the user pick a province and then one of its cities from two lists and returns the choice
 * to the caller. An initial selection may arrive through the intent. requestMain reads provinces
 * from the local table on a worker thread and posts them to initViews on the UI thread, while a
 * second thread fills the static citysMap of province id to cities. getCities and initCities lock
 * that map, so whichever thread arrives first loads it and the rest wait, then read. The OK menu
 * item puts the chosen beans and ids into the result Intent and finishes.
 */
package com.galdefen.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.bean.BaseListResponse;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.CitySelectAdapter;
import com.galdefen.platform.adapter.ProvinceSelectAdapter;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.CountryBean;
import com.galdefen.platform.bean.ProvinceBean;
import com.galdefen.platform.dbhelper.CityDBHelper;
import com.galdefen.platform.dbhelper.ProvenceDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseActivity<BaseListResponse<ProvinceBean>> {


    /**
     * EXTRA_CITY and EXTRA_PROVINCE carry Serializable beans both into this activity and back in
     * the result, while this activity only writes the two id keys into the result.
     */
    static final public String EXTRA_CITY = "city";
    static final public String EXTRA_PROVINCE = "province";
    static final public String EXTRA_CITY_ID = "cityId";
    static final public String EXTRA_PROVINCE_ID = "provinceId";
    private RecyclerView mProvinceRecyclerView;
    private RecyclerView mCityRecyclerView;
    /**
     * Current selection; set from the intent, changed by list clicks and read when the OK item
     * builds the result.
     */
    transient ProvinceBean selectedProviceBean;
    transient CityBean selectedCityBean;

    private ProvinceSelectAdapter mProvinceSelectAdapter;
    private CitySelectAdapter mCitySelectAdapter;
    List<ProvinceBean> provinceBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
    }

    @Override
    public void findViewById() {
        mProvinceRecyclerView = (RecyclerView) findViewById(R.id.city_province);
        mCityRecyclerView = (RecyclerView) findViewById(R.id.city_city);
    }

    @Override
    public void initDataFromIntent() {

        // getSerializableExtra returns null for an absent key, so a caller may pass a city, a
        // province, both or neither.
        selectedCityBean = (CityBean) getIntent().getSerializableExtra(EXTRA_CITY);
        selectedProviceBean = (ProvinceBean) getIntent().getSerializableExtra(EXTRA_PROVINCE);
        // A passed province is dropped when it has no id. It is also dropped when a city was
        // passed as well and the province id does not equal that city's getProvinceId(). initViews
        // then takes the branch that looks the province up from the city.
        if (selectedProviceBean != null && (selectedProviceBean.getProvinceId() == null
                || (selectedCityBean != null
                && !selectedProviceBean.getProvinceId().equals(selectedCityBean.getProvinceId())))) {
            selectedProviceBean = null;
        }
    }


    /**
     * Static, so the grouped cities stay loaded for the life of the process and are shared by
     * every instance of this screen; once filled, no code here clears it again.
     */
    static final HashMap<String, List<CityBean>> citysMap = new HashMap<>();

    @Override
    public void requestMain() {


        // Province rows are read off the UI thread, and initViews is posted back because it
        // touches the RecyclerViews.
        new Thread() {

            @Override
            public void run() {

                ProvenceDBHelper provenceDBHelper = new ProvenceDBHelper(getBaseContext());
                List<ProvinceBean> provinceBeans = provenceDBHelper.queryAll();

                final BaseListResponse<ProvinceBean> provinceBeanBaseListResponse = new BaseListResponse<ProvinceBean>() {
                };
                provinceBeanBaseListResponse.setData(provinceBeans);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initViews(provinceBeanBaseListResponse);
                    }
                });

            }
        }.start();

        // Fills citysMap in parallel; if initViews asks for cities first, getCities blocks on the
        // map lock until this load finishes, or loads the map itself if it gets the lock first.
        new Thread() {
            @Override
            public void run() {

                initCities();

            }
        }.start();
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initViews(BaseListResponse<ProvinceBean> provinceListResponse) {

        // Both lists get a vertical LinearLayoutManager; setHasFixedSize tells RecyclerView that
        // content changes do not alter the view's own size.
        provinceBeans = provinceListResponse.getList();
        LinearLayoutManager procinceLinearLayoutManager = new LinearLayoutManager(this);
        procinceLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProvinceRecyclerView.setLayoutManager(procinceLinearLayoutManager);
        mProvinceRecyclerView.setHasFixedSize(true);

        LinearLayoutManager cityLinearLayoutManager = new LinearLayoutManager(this);
        cityLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCityRecyclerView.setLayoutManager(cityLinearLayoutManager);
        mCityRecyclerView.setHasFixedSize(true);

        mProvinceSelectAdapter = new ProvinceSelectAdapter(this, provinceBeans);

        // Clicking a province selects it, defaults the city choice to that province's first city
        // when it has any, and swaps in a fresh city adapter with its own click listener, because
        // each province has a different city list.
        mProvinceSelectAdapter.setOnItemClickListener(new OnItemClickListener<ProvinceBean>() {
            @Override
            public void onItemClick(View itemView, int position, ProvinceBean bean) {

                selectedProviceBean = bean;
                Log.d(TAG, "onItemClick: ProvinceBean:"+bean);
                mProvinceSelectAdapter.setSelectedPosition(position);

                // May block on the map lock while the worker thread is still loading cities.
                List<CityBean> cityBeans = getCities(selectedProviceBean);
                if(cityBeans!=null&&cityBeans.size()>0){
                    selectedCityBean = cityBeans.get(0);
                }
                Log.d(TAG, "onItemClick: cityBeans"+cityBeans);
                Log.d(TAG, "onItemClick: cityBeans.size"+(cityBeans==null?0:cityBeans.size()));

                mCitySelectAdapter = new CitySelectAdapter(CitySelectActivity.this,
                        cityBeans);
                  // A city click only records the bean and moves the highlight; the province stays
                  // as it is.
                  mCitySelectAdapter.setOnItemClickListener(new OnItemClickListener<CityBean>() {
                      @Override
                      public void onItemClick(View itemView, int position, CityBean bean) {

                          selectedCityBean = bean;
                          mCitySelectAdapter.setSelectedPosition(position);
                      }
                  });
                mCityRecyclerView.setAdapter(mCitySelectAdapter);
            }
        });

        mProvinceRecyclerView.setAdapter(mProvinceSelectAdapter);

        // Four cases follow, chosen by which beans survived initDataFromIntent. With neither, the
        // first province and its first city are chosen, which needs a non-empty province list and
        // at least one city under that province's id.
        if (selectedProviceBean == null && selectedCityBean == null) {//没有选项
            selectedProviceBean = provinceBeans.get(0);
            mProvinceSelectAdapter.setSelectedPosition(0);
            // Loads cities on the UI thread if the worker has not filled the map yet.
            if (citysMap == null || citysMap.size() == 0) {
                initCities();
            }

            // Logs each province id with its city count, for debugging only.
            for (Map.Entry<String, List<CityBean>> entry : citysMap.entrySet()) {
                Log.d(TAG, "ProviceBeanID: "+entry.getKey() +(entry.getValue()==null?0:entry.getValue().size()));
            }


            List<CityBean> cityBeans = getCities(selectedProviceBean);
            Log.d(TAG, "onItemClick: cityBeans"+cityBeans);
            Log.d(TAG, "onItemClick: cityBeans.size"+cityBeans.size());

            mCitySelectAdapter = new CitySelectAdapter(this,
                    cityBeans);
            mCitySelectAdapter.setOnItemClickListener(new OnItemClickListener<CityBean>() {
                @Override
                public void onItemClick(View itemView, int position, CityBean bean) {

                    selectedCityBean = bean;
                    mCitySelectAdapter.setSelectedPosition(position);
                }
            });
            mCityRecyclerView.setAdapter(mCitySelectAdapter);


            // Calls getCities again instead of reusing cityBeans; both calls return the same list
            // object from the map.
            selectedCityBean = getCities(selectedProviceBean).get(0);
            mCitySelectAdapter.setSelectedPosition(0);
        } else if (selectedProviceBean != null && selectedCityBean == null) {//省份选中了而城市未选中
            setProviceSelected(selectedProviceBean);
            List<CityBean> cityBeans = getCities(selectedProviceBean);
            selectedCityBean = cityBeans.get(0);
            // Positions come from indexOf, which matches by equals and gives -1 when the bean
            // passed in equals no element of the loaded list.
            mProvinceSelectAdapter.setSelectedPosition(provinceBeans.indexOf(selectedProviceBean));
            mCitySelectAdapter = new CitySelectAdapter(this,
                    cityBeans);
            mCitySelectAdapter.setOnItemClickListener(new OnItemClickListener<CityBean>() {
                @Override
                public void onItemClick(View itemView, int position, CityBean bean) {

                    selectedCityBean = bean;
                    mCitySelectAdapter.setSelectedPosition(position);
                }
            });
            mCityRecyclerView.setAdapter(mCitySelectAdapter);
            mCitySelectAdapter.setSelectedPosition(0);
        } else if (selectedProviceBean == null && selectedCityBean != null) {//省份未选中而城市选中了
            selectedProviceBean = getProvinceBeanByProvinceId(selectedCityBean.getProvinceId(),
                    provinceBeans);
            setProviceSelected(selectedProviceBean);
            List<CityBean> cityBeans = getCities(selectedProviceBean);
            mProvinceSelectAdapter.setSelectedPosition(provinceBeans.indexOf(selectedProviceBean));
            mCitySelectAdapter = new CitySelectAdapter(this,
                    cityBeans);
            mCitySelectAdapter.setOnItemClickListener(new OnItemClickListener<CityBean>() {
                @Override
                public void onItemClick(View itemView, int position, CityBean bean) {

                    selectedCityBean = bean;
                    mCitySelectAdapter.setSelectedPosition(position);
                }
            });
            mCityRecyclerView.setAdapter(mCitySelectAdapter);
            // The incoming city is highlighted by its index in the province's list, again found
            // through equals.
            mCitySelectAdapter.setSelectedPosition(cityBeans.indexOf(selectedCityBean));
        } else if (selectedProviceBean != null && selectedCityBean != null) {//省份和城市都选中了
            setProviceSelected(selectedProviceBean);
            List<CityBean> cityBeans = getCities(selectedProviceBean);
            mProvinceSelectAdapter.setSelectedPosition(provinceBeans.indexOf(selectedProviceBean));
            mCitySelectAdapter = new CitySelectAdapter(this,
                    cityBeans);
            mCitySelectAdapter.setOnItemClickListener(new OnItemClickListener<CityBean>() {
                @Override
                public void onItemClick(View itemView, int position, CityBean bean) {

                    selectedCityBean = bean;
                    mCitySelectAdapter.setSelectedPosition(position);
                }
            });
            mCityRecyclerView.setAdapter(mCitySelectAdapter);
            mCitySelectAdapter.setSelectedPosition(cityBeans.indexOf(selectedCityBean));
        }

    }

    /**
     * Linear search for the first province whose id equals provinceId; a null id returns null
     * without scanning, and so does a search with no match.
     */
    ProvinceBean getProvinceBeanByProvinceId(String provinceId, List<ProvinceBean> provinceBeans) {
        Log.d(TAG, "getProvinceBeanByProvinceId: "+ JsonUtil.toJson(provinceBeans));

        if (provinceId != null) {
            for (ProvinceBean provinceBean : provinceBeans) {
                if (provinceId.equals(provinceBean.getProvinceId())) {
                    Log.d(TAG, "getProvinceBeanByProvinceId: "+provinceBean.getProvinceId());
                    return provinceBean;
                }
            }
            for (ProvinceBean provinceBean : provinceBeans) {
                if (provinceId.equals(provinceBean.getProvinceId())) {

                    Log.d(TAG, "getProvinceBeanByProvinceId: "+ JsonUtil.toJson(provinceBean));
                    return provinceBean;
                }
            }
            Log.d(TAG, "getProvinceBeanByProvinceId: 没有适合的省份");
        }
        return null;
    }

    /**
     * Records the province, highlights its row and installs a new city adapter for its cities; the
     * city selection itself is left unchanged.
     */
    private void setProviceSelected(ProvinceBean proviceBean) {
        selectedProviceBean = proviceBean;

        mProvinceSelectAdapter.setSelectedPosition(provinceBeans.indexOf(proviceBean));
        List<CityBean> cityBeans = getCities(proviceBean);

        Log.d(TAG, "setProviceSelected() called with: proviceBean = [" + JsonUtil.toJson(proviceBean) + "]");
        Log.d(TAG + "onItemClick: cityBeans", JsonUtil.toJson(cityBeans));
        Log.d(TAG, "onItemClick: cityBeans.size"+(cityBeans==null?0:cityBeans.size()));

        mCitySelectAdapter = new CitySelectAdapter(this,
                cityBeans);
        mCitySelectAdapter.setOnItemClickListener(new OnItemClickListener<CityBean>() {
            @Override
            public void onItemClick(View itemView, int position, CityBean bean) {

                selectedCityBean = bean;
                mCitySelectAdapter.setSelectedPosition(position);
            }
        });
        mCityRecyclerView.setAdapter(mCitySelectAdapter);
    }

    /**
     * Returns the city list stored under the province's id, loading the map first when it is
     * empty; a province with no city rows gets null from the map lookup.
     */
    private List<CityBean> getCities(ProvinceBean bean) {

        synchronized (citysMap) {
            if (citysMap == null || citysMap.size() == 0) {
                initCities();
            }


            return citysMap.get(bean.getProvinceId());
        }
    }

    /**
     * Loads every city row once and groups the rows by province id. Does nothing when the map
     * already has entries, so later calls cost only a locked size check.
     */
    private void initCities() {

        synchronized (citysMap) {

            // The size check is repeated under the lock, so a second thread that waited here does
            // not reload rows the first one just added.
            if (citysMap == null || citysMap.size() <= 0) {
                citysMap.clear();

                CityDBHelper cityDBHelper = new CityDBHelper(getApplicationContext());
                List<CityBean> cityBeans = cityDBHelper.queryAll();
                Log.d(TAG, "initCities: cityBeans.size()"+cityBeans.size());
                Log.d(TAG, "initCities: "+cityBeans);
                if (cityBeans != null) {
                    if (cityBeans.size() > 0) {

                        // group cities by province id, skipping duplicates
                        for (int i = 0; i < cityBeans.size(); i++) {
                            CityBean cityBean = cityBeans.get(i);
                            // Example: rows A(p1), B(p1), C(p2) give p1 -> [A, B] and p2 -> [C]; a
                            // second row equal to A under p1 is dropped by contains, which relies
                            // on CityBean's equals.
                            List<CityBean> cityBeans1 = citysMap.get(cityBean.getProvinceId());
                            if (cityBeans1 == null) {
                                cityBeans1 = new ArrayList<>();
                                cityBeans1.add(cityBean);
                            } else {
                                if (cityBeans1.contains(cityBean)) {
                                    continue;
                                }
                                cityBeans1.add(cityBean);
                            }
                            // Putting the list back is only needed for a newly created list; for
                            // an existing one it stores the same reference again.
                            citysMap.put(cityBean.getProvinceId(), cityBeans1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMyClick(View view) {

    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_city_select;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.city_ok: {
                // Both beans are always put, even when null; the ids are read from the selected
                // city, so the province id in the result is the city's and not taken from the
                // province bean.
                Intent data = new Intent();
                data.putExtra(EXTRA_CITY, selectedCityBean);
                data.putExtra(EXTRA_PROVINCE, selectedProviceBean);
                if (selectedCityBean != null) {
                    data.putExtra(EXTRA_CITY_ID, selectedCityBean.getCityId());
                    data.putExtra(EXTRA_PROVINCE_ID, selectedCityBean.getProvinceId());
                }else if(selectedProviceBean!=null){
                    List<CityBean> cityBeans = getCities(selectedProviceBean);
                    if(cityBeans!=null&&cityBeans.size()>0){
                        selectedCityBean = cityBeans.get(0);
                    }
                }
                Log.d(TAG, "onOptionsItemSelected: selectedProviceBean"+JsonUtil.toJson(selectedProviceBean));
                Log.d(TAG, "onOptionsItemSelected: selectedCityBean"+JsonUtil.toJson
                        (selectedCityBean));
                // After finish, control still reaches super.onOptionsItemSelected through the
                // break.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
            break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a sample tree of one country with four provinces, two of them with four cities each,
     * in local variables only; none of it is passed to setMainData or stored in a field.
     */
    @Override
    public void initTestData() {
        super.initTestData();
        List<ProvinceBean> list = new ArrayList<>();

        CountryBean countryBean = new CountryBean();
        ProvinceBean provinceBean = new ProvinceBean();
        List<CityBean> CityList = new ArrayList<CityBean>();
        CityBean cityBean = new CityBean();
        cityBean.setChineseName("石家庄");
        CityList.add(cityBean);
        CityBean cityBean1 = new CityBean();
        cityBean1.setChineseName("唐山");
        CityList.add(cityBean1);
        CityBean cityBean2 = new CityBean();
        cityBean2.setChineseName("邯郸");
        CityList.add(cityBean2);
        CityBean cityBean3 = new CityBean();
        cityBean3.setChineseName("邢台");
        CityList.add(cityBean3);

        provinceBean.setChineseName("河北");
        provinceBean.setCities(CityList);

        list.add(provinceBean);

        ProvinceBean provinceBean1 = new ProvinceBean();
        List<CityBean> CityList1 = new ArrayList<CityBean>();
        CityBean cityBean4 = new CityBean();
        cityBean4.setChineseName("朝阳");
        CityList1.add(cityBean4);
        CityBean cityBean5 = new CityBean();
        cityBean5.setChineseName("海淀");
        CityList1.add(cityBean5);
        CityBean cityBean6 = new CityBean();
        cityBean6.setChineseName("丰台");
        CityList1.add(cityBean6);
        CityBean cityBean7 = new CityBean();
        cityBean7.setChineseName("大兴");
        CityList1.add(cityBean7);

        provinceBean1.setChineseName("北京");
        provinceBean1.setCities(CityList1);
        list.add(provinceBean1);

        ProvinceBean provinceBean2 = new ProvinceBean();
        provinceBean2.setChineseName("天津");
        list.add(provinceBean2);

        ProvinceBean provinceBean3 = new ProvinceBean();
        provinceBean3.setChineseName("上海");
        list.add(provinceBean3);


        countryBean.setProvinces(list);


    }
}
