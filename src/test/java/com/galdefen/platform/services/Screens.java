package com.galdefen.platform.services;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test support of the services area: opening screens, waiting on texts, rows and toasts. */
final class Screens {

    private Screens() {
    }

    /** Opens the screen of intent (as its caller built it) and waits for the click protection. */
    static <A extends Activity> A open(Class<A> type, Intent intent) {
        A a = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle(150);
        return a;
    }

    /** The intent the activity started last (fails when none), opened as the next screen. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return open(type, intent);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits until the view id of a shows text. */
    static void awaitText(final Activity a, final int id, final String text) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

    /** Waits for a toast, clears it, and returns its text. */
    static String awaitToast() {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Waits until the list page holds n rows. */
    static void awaitRows(final BaseListFragment page, final int n) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getItemList() != null && page.getItemList().size() == n;
            }
        });
    }

    /** The list page of type that activity holds. */
    static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the chooser from started for a result; done() confirms it and hands the result back. */
    static final class Chooser<A extends Activity> {
        final A screen;
        private final Activity from;
        private final Intent request;

        Chooser(Activity from, Class<A> type) {
            this.from = from;
            request = shadowOf(from).getNextStartedActivityForResult().intent;
            shadowOf(from).getNextStartedActivity();
            screen = open(type, request);
        }

        /** The row at position of the chooser's visible list. */
        View row(int position) {
            return Screens.row(list(screen.getWindow().getDecorView()), position);
        }

        void done() {
            shadowOf(screen).clickMenuItem(R.id.menu_sure);
            shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            StandIn.settle(150);
        }
    }

    /** The first list under root. */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list shows the row at position (laying it out on a phone-sized area), then returns it. */
    static View row(final RecyclerView list, final int position) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 1600);
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the pay password into the dialog the activity shows and confirms it. */
    static void enterPayPassword(FragmentActivity a, String password) {
        StandIn.settle(50);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(a.getClass().getName());
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.dialog_password)).setText(password);
        view.findViewById(R.id.dialog_sureButton).performClick();
    }
}
