/*
 * One test of the search screen, which works entirely on local data. It checks the tag layout
 * built from the hot-key list, the toast a tag click shows, the suggestion list and delete icon
 * that typing brings up, and the ViewSwitcher moving to the result page on an IME search action
 * and back on delete. It ends by asserting that the backend recorded no calls at all.
 */
package com.galdefen.platform.articles;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search: a stub screen with the code's sample hot keys and suggestions, no server call. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // The returned backend is not kept; the test reads it later through StandIn.backend().
        StandIn.restart();
    }

    @Test
    public void hotKeysSuggestionsAndTheResultPage() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A short settle lets the tags be added after setup.
        StandIn.settle(150);
        // the code's sample hot keys, split on the ASCII comma
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.tag_layout_activity_search);
        // Thirteen tags, one for each comma-separated key.
        assertEquals(13, tags.getChildCount());
        assertEquals("孵化器", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping a tag shows a toast naming the keyword.
        tags.getChildAt(1).performClick();
        assertEquals("点击关键词天使投资", ShadowToast.getTextOfLatestToast());

        EditText text = (EditText) search.findViewById(R.id.title_search);
        View delete = search.findViewById(R.id.delete_image_search);
        // setText fires the text watcher that fills the suggestions and shows the delete icon.
        text.setText("天使");
        ListView words = (ListView) search.findViewById(R.id.list_hotKey_activity_search);
        assertTrue(words.getAdapter().getCount() > 0);
        // Each suggestion is built to end with the typed text, so the first one is checked for
        // that ending.
        assertTrue(((String) words.getAdapter().getItem(0)).endsWith("天使"));
        assertEquals(View.VISIBLE, delete.getVisibility());

        ViewSwitcher pages = (ViewSwitcher) search.findViewById(R.id.viewSwitcher_activity_search);
        // The IME search action is sent straight to the EditText's editor action handling.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(SearchActivity.VIEW_SWITCHER_RESULT_PAGE, pages.getDisplayedChild());
        // Delete clears the query, switches back to the first page and hides itself.
        delete.performClick();
        assertEquals(SearchActivity.VIEW_SWITCHER_FIRST_PAGE, pages.getDisplayedChild());
        assertEquals(View.GONE, delete.getVisibility());
        // calls() covers the whole test, so no step above reached the server.
        assertTrue("no server call", StandIn.backend().calls().isEmpty());
    }
}
