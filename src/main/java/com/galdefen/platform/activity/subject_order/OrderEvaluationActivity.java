/*
 * Lets the user rate an order and leave a comment. The order id comes from the intent extras. The
 * rating bar starts at DEFALT_LEVEL, and a listener keeps level as a whole number of at least 1.
 * The post button passes the id, the comment editor and level to mAction.request. Nothing is
 * loaded before the form is shown, and backing out reports RESULT_CANCELED.
 */
package com.galdefen.platform.activity.subject_order;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.action.IOrderEvaluationAction;
import com.galdefen.platform.action.IOrderEvalucationAction;

import java.util.Map;

/**
 * 评价留言界面
 */
public class OrderEvaluationActivity extends BaseActivity<SimpleResponse> {

    /**
     * 订单id
     */
    public static final String BUNDLE_KEY_ORDER_ID = "orderId";

    private String orderId;
    private EditPromptText evaluationEdit;
    private RatingBar levelRating;
    private IOrderEvaluationAction mAction;
    /**
     * Starting rating; initViews copies it into level and onto the bar before the listener is
     * attached.
     */
    private int DEFALT_LEVEL = 3;
    /**
     * Whole-star rating sent with the evaluation. It is only written by initViews and by the
     * rating listener.
     */
    private int level;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluation);
    }

    @Override
    public void findViewById() {
        evaluationEdit = (EditPromptText) findViewById(R.id.reason_edit_activity_order_evaluation);
        levelRating = (RatingBar) findViewById(R.id.level_rating_activity_order_evaluation);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initDataFromIntent() {
        setTitle(getResources().getString(R.string.title_activity_order_evaluation));
        // The action is built here, before any click can reach onMyClick.
        mAction = new IOrderEvalucationAction(this);
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString(BUNDLE_KEY_ORDER_ID);
    }


    @Override
    public void initViews() {
        level = DEFALT_LEVEL;
        levelRating.setRating(level);
        levelRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A bar moved below one star is set back to 1.0. level truncates the float and is
                // never below 1: for example, 3.5 gives 3, and 0.5 gives 0, which Math.max raises
                // to 1.
                if (rating < 1.0F) {
                    levelRating.setRating(1.0F);
                }
                // 评分最低为1
                level = Math.max(1, (int) rating);
            }
        });
    }

    @Override
    public void initViews(SimpleResponse simpleResponse) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.post_button_activity_order_evaluation:
                try {
                    // Any exception from the request is only printed; the screen stays open and no
                    // message is shown.
                    mAction.request(orderId,evaluationEdit,level);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED so the caller can tell the user left without posting.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
