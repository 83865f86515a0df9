/*
 * Builds a list-screen header by inflating a fixed layout into this RelativeLayout and exposing
 * setters that wire click listeners and visibility onto its parts. A title dropdown is assembled
 * in steps: setPullItemClickListener stores the item callback, then setPopupMenuRes creates the
 * PopupMenu anchored on the title text, inflates the menu resource into it, attaches the stored
 * callback and makes the title area open it. The callback is read only inside setPopupMenuRes, so
 * it must be set before that call to reach the menu.
 */
package com.galdefen.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdefen.lib.R;

public class ListToolbar extends RelativeLayout{

    /**
     * Kept because the PopupMenu is created later, outside the constructor.
     */
    private Context context;
    private ImageView backImage;
    private ImageView seekImage;
    private ImageView chatImage;
    private ImageView pullImage;
    private TextView titleText;
    private LinearLayout titleLayout;
    private LinearLayout iconLayout;
    private RelativeLayout chatLayout;
    private RelativeLayout seekLayout;
    private PopupMenu popupMenu;
    private PopupMenu.OnMenuItemClickListener listener;

    public ListToolbar(Context context) {
        this(context,null);
    }

    public ListToolbar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ListToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children directly to the toolbar, so the
        // returned view is the toolbar itself and the lookups in initView search it.
        View view = layoutInflater.inflate(R.layout.toolbar_list,this);
        initView(view);

    }

    private void initView(View view) {
        
        backImage = (ImageView) view.findViewById(R.id.back_image_toolbar_list);
        seekImage = (ImageView) view.findViewById(R.id.seek_image_toolbar_list);
        chatImage = (ImageView) view.findViewById(R.id.chat_image_toolbar_list);
        pullImage = (ImageView) view.findViewById(R.id.pull_image_toolbar_list);
        titleText = (TextView) view.findViewById(R.id.title_text_toolbar_list);
        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout_toolbar_list);
        iconLayout = (LinearLayout) view.findViewById(R.id.icon_image_toolbar_list);
        chatLayout = (RelativeLayout) view.findViewById(R.id.chat_layout_toolbar_list);
        seekLayout = (RelativeLayout) view.findViewById(R.id.seek_layout_toolbar_list);
        
    }

    /**
     * The back action is bound to the icon container rather than to the back image alone, so a tap
     * anywhere in that container triggers it.
     */
    public void setBackListener(OnClickListener listener) {

        iconLayout.setOnClickListener(listener);
        
    }

    public void setTitleText(CharSequence text) {
        
        titleText.setText(text);
        invalidate();
        
    }

    public void setChatListener(OnClickListener listener) {
        chatLayout.setOnClickListener(listener);

    }

    public void setChatVisibility(int visibility) {
        chatLayout.setVisibility(visibility);
        
    }

    public void setSeekListener(OnClickListener listener) {
        seekLayout.setOnClickListener(listener);
    }

    public void setSeekVisibility(int visibility) {
        seekLayout.setVisibility(visibility);
    }

    public void setPullItemClickListener(PopupMenu.OnMenuItemClickListener listener){
        this.listener = listener;
    }

    private void setPullImageListener(){

        // Installed only from setPopupMenuRes, after popupMenu has been assigned, so show() always
        // has a menu to display.
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.show();
            }
        });

    }

    public void setPopupMenuRes(int textRes){

        // One menu is reused across calls; each later call inflates more items into the same menu
        // and re-applies whatever callback is stored at that moment.
        if (popupMenu==null){

            // Anchored on the title text so the menu drops down from the title.
            popupMenu = new PopupMenu(context,titleText);
        }
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(textRes,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);

        setPullImageListener();
    }

    public void setPullListVisibility(int visibility) {
        
        pullImage.setVisibility(visibility);
    }
}
