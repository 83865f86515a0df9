/*
 * Tests of the report screen opened from the article detail menu. The report causes are read from
 * a local dictionary cache, so setUp runs RequestDatadictService and polls a DBHelper query until
 * that cache holds causes, and only then logs in. openFromArticle reuses ArticleTest.openDetail
 * and ArticleTest.menu, then builds ReportActivity by hand from the intent the detail screen
 * recorded. The tests check the cause list, the server-side reports table and the screen's
 * validation toasts.
 */
package com.galdefen.platform.articles;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.detail.ArticleDetailActivity;
import com.galdefen.platform.bean.AppStartupResponse;
import com.galdefen.platform.bean.DatadictReportCauseListItemBean;
import com.galdefen.platform.dbhelper.DBHelper;
import com.galdefen.platform.service.RequestDatadictService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Abuse report, opened from the article detail screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = StandIn.restart();
        // the causes come from the dictionary cache that the start's RequestDatadictService fills
        final Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, RequestDatadictService.class);
        // An empty AppStartupResponse is enough to get the service to fetch and store the
        // dictionaries.
        intent.putExtra(RequestDatadictService.EXT_INTENT_SERILIZABLE_STARTRESPONSE, new AppStartupResponse());
        // create() and then startCommand with flags 0 and startId 1, which runs the service's
        // onStartCommand.
        Robolectric.buildService(RequestDatadictService.class, intent).create().startCommand(0, 1);
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A new anonymous DBHelper is built on each poll; getTClass tells queryAll which
                // bean table to read.
                List<DatadictReportCauseListItemBean> causes = new DBHelper<DatadictReportCauseListItemBean>(context) {
                    @Override
                    public Class<DatadictReportCauseListItemBean> getTClass() {
                        return DatadictReportCauseListItemBean.class;
                    }
                }.queryAll();
                // A null or empty result keeps the wait going.
                return causes != null && !causes.isEmpty();
            }
        });
        // The uid sent with the report, 10001 in the expected row below, comes from this login.
        StandIn.logIn("13800000000");
    }

    private ReportActivity openFromArticle(String articleId) {
        ArticleDetailActivity detail = ArticleTest.openDetail(backend, articleId);
        ArticleTest.menu(detail, R.id.toolbar, R.id.men_iconfont_jubao);
        // Robolectric does not launch the started activity, so the recorded intent is passed to
        // buildActivity to carry the target id and type.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        StandIn.settle(150);
        return report;
    }

    @Test
    public void reportAnArticleWithACause() {
        final ReportActivity report = openFromArticle("4");
        RecyclerView causes = (RecyclerView) report.findViewById(R.id.recycler_view_activity_report);
        // There is one row for each ReportCause dictionary entry, which shows the cached list
        // reached the screen whole.
        assertEquals(backend.state().dict("ReportCause").size(), causes.getAdapter().getItemCount());
        // The row at index 1 is the cause whose id is "2", as the stored reportCauseID shows.
        causes.getChildAt(1).performClick();
        report.findViewById(R.id.post_button_activity_report).performClick();
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.isFinishing();
            }
        });
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        // targetType 1 is what an article report sends; the whole table is compared as JSON text,
        // so field order and types count.
        assertEquals("[{\"targetID\":\"4\",\"targetType\":1,\"reportCauseID\":\"2\",\"uid\":\"10001\"}]",
                backend.state().table("reports").toString());
    }

    @Test
    public void aReportNeedsACauseAndATarget() {
        ReportActivity report = openFromArticle("4");
        // Posting with no cause chosen is rejected on the screen with a toast, and the activity
        // stays open.
        report.findViewById(R.id.post_button_activity_report).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        // a screen that names no target closes at once
        Intent intent = new Intent();
        // The intent has a target type but no target id.
        intent.putExtra(ReportActivity.EXTRA_KEY_INT_TARGET_TYPE, ReportActivity.TARGET_TYPE_PROJECT);
        assertTrue(Robolectric.buildActivity(ReportActivity.class, intent).setup().get().isFinishing());
        // The settle gives any stray request time to arrive before the table is checked.
        StandIn.settle(300);
        assertEquals(0, backend.state().table("reports").size());
    }
}
