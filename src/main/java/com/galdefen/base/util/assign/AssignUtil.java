/*
 * Pushes an arbitrary value into an Android view, picking the branch by the view's runtime type.
 * Text views take a String, an Integer or null. A RecyclerView gets a default vertical layout
 * manager if it has none, then either a new adapter or a list handed to its existing
 * BaseRecyclerViewAdapter. Views implementing ISetData receive the value unchanged. A null view
 * does nothing, and any other view type only produces an error log.
 */
package com.galdefen.base.util.assign;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AssignUtil {

    /**
     * RecyclerView用户默认加载布局为垂直布局
     * @param view
     * @param value
     */
    public static final void setData(View view, Object value) {
        // Every call logs the view and the value before dispatching, even when the view turns out
        // to be null.
        Log.d("TAG","setData: view="+view);
        Log.d("TAG","setData: value="+value);
        if (view != null) {
            // EditText is a TextView subclass, so it is tested first to reach its own branch; both
            // branches behave alike.
            if (view instanceof EditText){
                 // Null clears the text; non-null values other than String and Integer are
                 // ignored, so the old text stays.
                 if(value!=null){
                     if(value instanceof String){
                         ((EditText)view).setText((String)value);
                     }else if(value instanceof Integer){
                         // setText(int) treats the number as a string resource id and throws when
                         // no such resource exists; the catch then shows the digits, e.g. 42 with
                         // no resource of that id shows "42".
                         try {
                             ((EditText)view).setText((Integer) value);
                         } catch (Exception e) {
                             e.printStackTrace();
                             ((EditText)view).setText(value.toString());
                         }
                     }
                 }else {
                     ((EditText)view).setText("");
                 }
            }else if(view instanceof TextView){
                if(value!=null){
                    if(value instanceof String){
                        ((TextView)view).setText((String)value);
                    }else if(value instanceof Integer){
                        // Same resource-id-first rule as the EditText branch.
                        try {
                            ((TextView)view).setText((Integer) value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((TextView)view).setText(value.toString());
                        }
                    }
                }else{
                    ((TextView)view).setText("");
                }
            }else if(view instanceof Button){
                if(value!=null){
                    if(value instanceof String){
                        ((Button)view).setText((String)value);
                    }else if(value instanceof Integer){
                        try {
                            ((Button)view).setText((Integer)value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((Button)view).setText(value.toString());
                        }
                    }
                }else{
                    ((Button)view).setText("");
                }
            }

            else if (view instanceof RecyclerView) {
                Log.i("TAG", "AssignUtil.setData: view instanceof RecyclerView");
                // A layout manager the caller already set is kept; only a missing one is replaced
                // by a vertical LinearLayoutManager.
                if(((RecyclerView) view).getLayoutManager() == null){//设置布局管理器
                    Log.d("TAG."+view.getClass().getSimpleName(), "设置LayoutManager");//修改为系统默认的LayoutManager
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置RecyclerView垂直布局
                    ((RecyclerView) view).setLayoutManager(linearLayoutManager);
                }
                // An adapter value replaces any adapter already set and makes the list visible.
                if(value instanceof RecyclerView.Adapter){//设置Adapter适配器
                    Log.d("TAG."+view.getClass().getSimpleName(), "设置Adapter");
                    ((RecyclerView)view).setAdapter((RecyclerView.Adapter) value);
                    view.setVisibility(View.VISIBLE);
                }
                else{
                    //右边的是动态运行之后获得的对象类型而不是 通常的 声明类型！
                    Log.i("TAG", "AssignUtil.setData: value instanceof List="+(value instanceof List));
                    Log.i("TAG", "AssignUtil.setData: value instanceof ArrayList="+(value instanceof ArrayList));
                    // A list reaches the view only through an existing BaseRecyclerViewAdapter;
                    // with any other adapter, or none, it is dropped and visibility stays as it
                    // was.
                    if((value instanceof List)||(value instanceof ArrayList)){
                        Log.d("TAG."+view.getClass().getSimpleName(), "设置List");
                        if(((RecyclerView)view).getAdapter() instanceof BaseRecyclerViewAdapter){
                            ((BaseRecyclerViewAdapter)((RecyclerView) view).getAdapter()).changeData((List)value);
                            view.setVisibility(View.VISIBLE);
                        }
                    }else if(value==null&&((RecyclerView) view).getAdapter() instanceof BaseRecyclerViewAdapter){
                        // Null is passed to changeData as well, but unlike a list it leaves
                        // visibility unchanged.
                        Log.d("TAG."+view.getClass().getSimpleName(), "设置List=null");
                        ((BaseRecyclerViewAdapter)((RecyclerView) view).getAdapter()).changeData(null);
                    }
                }
            } else if (view instanceof ISetData) {
                // Tested after the concrete view types, so a TextView or RecyclerView that also
                // implements ISetData still takes its branch above.
                Log.d("AssignUtil."+view.getClass().getSimpleName(),"ISetData赋值"+value);
                ((ISetData) view).setData(value);
            } else {
                // Any other non-null view lands here and the value is dropped.
                Log.i("ERROR","AssignUtil.setData: 无法判断view类型");
            }
        }
    }

}
