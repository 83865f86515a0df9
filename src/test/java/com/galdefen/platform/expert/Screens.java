package com.galdefen.platform.expert;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.base.fragment.BaseListFragment;
import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test support of the expert area: the list pages a screen holds and waits on their rows. */
final class Screens {

    private Screens() {
    }

    /** The list fragments of type the activity holds, in the order they were added. */
    static <F extends BaseListFragment> List<F> lists(FragmentActivity activity, Class<F> type) {
        List<F> found = new ArrayList<F>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found;
    }

    /** Waits until the list page shows n rows, then returns them. */
    static <T> List<T> awaitRows(final BaseListFragment page, final int n) {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getItemList().size() == n;
            }
        });
        return page.getItemList();
    }

    /** Lays the list page out on a 480x1600 screen and taps row position. */
    static void clickRow(BaseListFragment page, int position) {
        RecyclerView list = ((PullToRecyclerView) page.getView().findViewById(R.id.recyclerView_fragment_base_list)).recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(position).performClick();
    }

    /** The first view of type in the tree under root (root included), or null. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
