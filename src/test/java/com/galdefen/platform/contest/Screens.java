package com.galdefen.platform.contest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.galdefen.platform.StandIn;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the contest and financing tests do on screens: wait for list rows, tap one, click and wait
 * for the answer, read the page a web view loaded.
 */
public final class Screens {

    private Screens() {
    }

    /** Waits until list shows count rows and lays them out. */
    public static void awaitRows(final RecyclerView list, final int count) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps row position of list (after awaitRows) and returns the screen it started. */
    public static Intent tapRow(Activity activity, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String loadedUrl(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** Clicks view of screen and waits until a toast or a started screen shows. */
    public static Intent clickAndAwait(final Activity screen, int viewId) {
        ShadowToast.reset();
        StandIn.settle(150);
        screen.findViewById(viewId).performClick();
        final Intent[] next = new Intent[1];
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(screen).getNextStartedActivity();
                return next[0] != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return next[0];
    }
}
