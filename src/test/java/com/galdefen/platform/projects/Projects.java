package com.galdefen.platform.projects;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.DatadictMarketDataCategoryListItemBean;
import com.galdefen.platform.bean.DatadictMarketDataListItemBean;
import com.galdefen.platform.bean.DatadictMoneyUnitListItemBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the project area's tests. */
final class Projects {

    private Projects() {
    }

    /** The dictionaries the project editors read, cached as RequestDatadictService leaves them. */
    static void cacheDictionaries() throws Exception {
        StandIn.cacheDictionary(DatadictFinancingStageListItemBean.class, "FinancingStage");
        StandIn.cacheDictionary(DatadictMoneyUnitListItemBean.class, "MoneyUnit");
        StandIn.cacheDictionary(DatadictIndustryCategoryListItemBean.class, "IndustryCategory");
        StandIn.cacheDictionary(DatadictMarketDataCategoryListItemBean.class, "MarketDataCategory");
        StandIn.cacheDictionary(DatadictMarketDataListItemBean.class, "MarketData");
    }

    /** Opens a screen with the intent its caller builds, past the click protection. */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle(150);
        return activity;
    }

    /** The screen the activity started last, opened with that intent. */
    static <A extends Activity> A openNext(Activity from, Class<A> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return open(type, next);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        StandIn.settle(150);
    }

    /** Clicks the view id of the popup window shown last (date pickers, choosers). */
    static void clickInPopup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        StandIn.settle(150);
    }

    /** Picks the position-th entry of a SingleChooseSpinner, as a tap on it and on the entry does. */
    static void choose(View spinner, int position) {
        spinner.findViewById(R.id.content_choose_spinner).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(position);
        StandIn.settle(150);
    }

    /** The list laid out on a phone-sized screen, so that its rows exist as views. */
    static RecyclerView rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    static void awaitToast(final String text) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
