package com.galdefen.platform.investors;

import android.app.Activity;
import android.content.Intent;

import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.detail.BaseDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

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

    static Intent next(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
