package com.galdefen.platform.investors;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.detail.BaseDetailActivity;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.DatadictInvestorTypeListItemBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support of the investor area: opening screens as their callers do and waiting for answers. */
final class Investors {

    private Investors() {
    }

    /**
     * A detail screen opened as BaseDetailActivity.startDetailActivity opens it, once its main
     * request (path) is answered.
     */
    static <A extends BaseDetailActivity> A detail(Class<A> screen, String path, String link, String keyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(BaseDetailActivity.EXTRA_DETAIL_LINK, link);
        intent.putExtra(BaseDetailActivity.EXTRA_KEY_ID, keyId);
        return open(screen, intent, path);
    }

    /** Opens a screen with intent and waits until the stand-in has answered one more call of path. */
    static <A extends Activity> A open(Class<A> screen, Intent intent, String path) {
        final int before = StandIn.backend().callCount(path);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        answered(path, before + 1);
        return activity;
    }

    /** Waits until path was called count times, lets the answer arrive and the click guard pass. */
    static void answered(final String path, final int count) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StandIn.backend().callCount(path) >= count;
            }
        });
        StandIn.settle(300);
    }

    /** Waits until a toast with this text shows. */
    static void toast(final String text) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Clears the toasts shown so far, so that toast() waits for a new one. */
    static void forgetToasts() {
        ShadowToast.reset();
    }

    /** Caches the dictionaries the pickers read, as RequestDatadictService leaves them. */
    static void dictionaries() {
        StandIn.cacheDictionary(DatadictInvestorTypeListItemBean.class, "InvestorType");
        StandIn.cacheDictionary(DatadictIndustryCategoryListItemBean.class, "IndustryCategory");
        StandIn.cacheDictionary(DatadictFinancingStageListItemBean.class, "FinancingStage");
    }

    /** The list laid out on a phone-sized screen, so that its rows exist as views. */
    static RecyclerView rows(View page) {
        return laidOut(((PullToRecyclerView) page.findViewById(R.id.recyclerView_fragment_base_list)).recyclerView);
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The view of the list fragment of this type and tab on a screen. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type, int tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments() != null && f.getArguments().getInt("tab", 0) == tab) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName() + " " + tab);
    }

    /** Picks the entry at position of a SingleChooseSpinner, as a tap on it and on the entry does. */
    static void choose(View spinner, int position) {
        spinner.findViewById(R.id.content_choose_spinner).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(position);
        StandIn.settle(150);
    }

    /** Taps the entry at position of the popup menu shown last (the support library's PopupMenu). */
    static void popupItem(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) find(popup.getContentView(), ListView.class);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        StandIn.settle(150);
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
