/*
 * Checks the app's start-up data against the backend StandIn.restart gives each test.
 * DataTestActivity's main request must load without a fail or error layout. RequestDatadictService
 * must cache the dictionaries and ask for nothing when the kept start answer matches. A dictionary
 * changed on the server must be fetched again, while unchanged ones are not. The helpers read what
 * the tests assert on: the rows DBHelper holds and the paths the backend recorded.
 */
package com.galdefen.platform.start;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.activity.SplashActivity;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.bean.AppStartupResponse;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;
import com.galdefen.platform.bean.ProvinceBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.home.StartTest;
import com.galdefen.platform.service.RequestDatadictService;
import com.galdefen.platform.test.DataTestActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's data: DataTestActivity's main request and the dictionaries RequestDatadictService caches. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads all rows DBHelper keeps for type; the anonymous subclass only supplies the class
     * through getTClass. The waits treat a null result like an empty table.
     */
    private <T extends Serializable> List<T> cached(final Class<T> type) {
        return new DBHelper<T>(context) {
            @Override
            public Class<T> getTClass() {
                return type;
            }
        }.queryAll();
    }

    /**
     * A set, so a dictionary asked for twice counts once and the size is the number of different
     * dictionaries requested.
     */
    private Set<String> datadictPaths() {
        Set<String> paths = new HashSet<String>();
        for (String path : backend.calls()) {
            if (path.startsWith("/Datadict/")) paths.add(path);
        }
        return paths;
    }

    /**
     * Runs the service directly, without the splash: response is the current start answer and
     * cached is the one kept from an earlier start, which the first service test passes as null.
     */
    private void startService(AppStartupResponse response, AppStartupResponse cached) {
        Intent intent = new Intent(context, RequestDatadictService.class);
        intent.putExtra(RequestDatadictService.EXT_INTENT_SERILIZABLE_STARTRESPONSE, response);
        intent.putExtra(RequestDatadictService.EXT_INTENT_SERILIZABLE_STARTRESPONSE0, cached);
        Robolectric.buildService(RequestDatadictService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void dataTestScreenLoadsStartupAndReadsTheMoneyUnits() {
        final DataTestActivity activity = Robolectric.buildActivity(DataTestActivity.class).setup().get();
        activity.requestMain();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.calls().contains("/Token") && backend.callCount("/App/Startup") >= 2;
            }
        });
        StandIn.settle(300);
        // findViewById gives null when no view has that id, so neither failure layout was added.
        assertNull("no fail or error screen", activity.findViewById(R.id.mSwipeRefreshLayout_fail));
        assertNull(activity.findViewById(R.id.mSwipeRefreshLayout_error));

        View test2 = new View(activity);
        test2.setId(R.id.test2);
        activity.onClick(test2);
        // Null means no toast was shown at all, so any toast fails this check.
        assertNull("the query ran without an exception toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceCachesEveryDictionaryOnceAndKeepsItWhenVersionsMatch() {
        AppStartupResponse startup = new AppStartupResponse();
        startService(startup, null);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<DatadictMoneyUnitListItemBean> units = cached(DatadictMoneyUnitListItemBean.class);
                List<ProvinceBean> provinces = cached(ProvinceBean.class);
                return units != null && !units.isEmpty() && provinces != null && !provinces.isEmpty();
            }
        });
        StandIn.settle(500);
        assertEquals(20, datadictPaths().size());
        assertEquals(backend.state().dict("Province").size(), cached(ProvinceBean.class).size());
        // The total covers every path, so the assert after the second start catches any request,
        // not only dictionary ones.
        int calls = backend.calls().size();

        // A later start with the same versions finds the tables filled and asks for nothing.
        startService(startup, startup);
        StandIn.settle(500);
        assertEquals(calls, backend.calls().size());
        // get(0) would throw on an empty list, so this also shows the rows survived the second
        // start.
        assertTrue(cached(DatadictMoneyUnitListItemBean.class).get(0) instanceof DatadictMoneyUnitListItemBean);
    }

    /** Runs the dictionary service as the splash starts it and waits until this many cities are cached. */
    private void runService(final int cities) {
        // One-element array because the anonymous Callable can only assign through a final
        // reference.
        final Intent[] service = new Intent[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Robolectric removes the intent it returns from its record, so each runService
                // takes a different started service.
                service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                return service[0] != null;
            }
        });
        assertEquals(RequestDatadictService.class.getName(), service[0].getComponent().getClassName());
        Robolectric.buildService(RequestDatadictService.class, service[0]).create().startCommand(0, 1);
        // The count must match exactly, so after a city is added the second run waits for the new
        // row.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<CityBean> cached = cached(CityBean.class);
                return cached != null && cached.size() == cities;
            }
        });
        StandIn.settle(300);
    }

    @Test
    public void aDictionaryChangedAtTheServerIsDownloadedAgainAtTheNextStart() {
        // deepCopy keeps the edits below off the server's City list until setDict.
        JsonArray cities = backend.state().dict("City").deepCopy();
        StartTest.start();
        runService(cities.size());
        JsonObject city = cities.get(0).getAsJsonObject().deepCopy();
        city.addProperty("cityId", "320500");
        city.addProperty("chineseName", "苏州市");
        cities.add(city);
        backend.state().setDict("City", cities);
        // Taken after the first start, so the asserts measure only the second start's requests.
        int cityCalls = backend.callCount("/Datadict/City/List");
        int provinceCalls = backend.callCount("/Datadict/Province/List");

        Robolectric.buildActivity(SplashActivity.class).setup();
        runService(cities.size());
        assertEquals(cityCalls + 1, backend.callCount("/Datadict/City/List"));
        // The new city was appended last on the server, so this needs the cache to keep the
        // server's order.
        assertEquals("苏州市", cached(CityBean.class).get(cities.size() - 1).getChineseName());
        assertEquals("an unchanged version keeps its cache", provinceCalls, backend.callCount("/Datadict/Province/List"));
    }
}
