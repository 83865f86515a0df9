package com.galdefen.platform.home;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test public void home() {
        StandIn.restart();
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIn.settle(3000);
        System.out.println("CALLS " + StandIn.backend().calls());
        System.out.println("TREE " + dump(a.getWindow().getDecorView(), ""));
    }
    static String dump(android.view.View v, String ind) {
        StringBuilder b = new StringBuilder(ind + v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "") + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v.getVisibility() != 0 ? " vis=" + v.getVisibility() : "") + "\n");
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i), ind + " "));
        return b.toString();
    }
}
