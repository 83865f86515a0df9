/*
 * Base screen with download, open and share buttons. It sets the layout, looks up the buttons and
 * forwards each click to an abstract hook that a subclass implements. Pressing download swaps it
 * for the open button before clickDown runs.
 */
package com.zalneto.bpreaderzonetrylib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.SimpleResponse;
import com.zalneto.bpreaderzonetrylib.R;

import java.util.Map;

public abstract class BaseBPActivity extends BaseActivity<SimpleResponse> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_word_bp);
    }
    @Override
    public void findViewById() {
        // initViews dereferences these fields, so this lookup has to happen before it.
        downButton=(Button)findViewById(R.id.down_button_content_word_bp);
        shareButton=(Button)findViewById(R.id.share_button_content_word_bp);
        openButton=(Button)findViewById(R.id.open_button_content_word_bp);
    }
    @Override
    public void initDataFromIntent() {
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is swapped before clickDown, so the subclass already sees open shown.
                // The switch is one-way here: nothing in this class makes download visible again.
                downButton.setVisibility(View.GONE);
                openButton.setVisibility(View.VISIBLE);
                clickDown();
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickOpen();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickShare();
            }
        });
    }
    @Override
    public void initViews(SimpleResponse baseResponse) {
    }
    @Override
    public void onMyClick(View view) {
    }
    /**
     * Subclasses supply the actions for the download, open and share buttons; each is called from
     * its button's click handler.
     */
    protected abstract void clickDown();
    protected abstract void clickOpen();
    protected abstract void clickShare();
    private Button downButton,shareButton,openButton;
}
