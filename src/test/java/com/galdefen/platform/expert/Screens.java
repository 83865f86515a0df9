package com.galdefen.platform.expert;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdefen.base.fragment.BaseListFragment;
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
}
