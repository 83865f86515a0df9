/*
 * Shows a project's financing-history entries in a vertical list. It lets the user add or edit an
 * entry in AddHistoryFinanceActivity and delete one by long press. The project and its current
 * entries arrive as a serialized ProjectGetResponse under "projectBean", and initViews takes the
 * project id and entries from it and binds them to HistoryFinanceAdapter. Add, edit and delete all
 * finish the same way: the shared list is cleared and refilled with the whole list returned by the
 * add screen or the server, and then the adapter redraws.
 */
package com.galdefen.platform.activity.publish_project;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.adapter.OnItemClickListener;
import com.galdefen.base.adapter.OnItemLongClickListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.widget.PullToRecyclerView;
import com.galdefen.platform.R;
import com.galdefen.platform.adapter.HistoryFinanceAdapter;
import com.galdefen.platform.bean.AddHistoryFinanceResponse;
import com.galdefen.platform.bean.HistoryFinanceResponse;
import com.galdefen.platform.bean.ProjectGetResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryFinanceActivity extends BaseActivity<HistoryFinanceResponse> implements OnItemClickListener<ProjectGetResponse.ProjectFinancingHistoriesBean>,OnItemLongClickListener<ProjectGetResponse.ProjectFinancingHistoriesBean>{
    private Button submit_history_finance_btn;
    private PullToRecyclerView finance_show_rv;
    private HistoryFinanceAdapter adapter;
    /**
     * Starts as an empty list so the adapter gets a non-null list when the project has no history.
     * It is swapped for the bean's own list only when that list has entries, and after that it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<ProjectGetResponse.ProjectFinancingHistoriesBean> list=new ArrayList<>();
    /**
     * Stays null when the intent has no extras; in that case no adapter is created and projectId
     * stays null.
     */
    private ProjectGetResponse fromBean;
    /**
     * Sent with every add, edit and delete request so the other screen and the server know which
     * project the entry belongs to.
     */
    private String projectId;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_finance);
    }

    @Override
    public void findViewById() {
        submit_history_finance_btn=(Button)findViewById(R.id.submit_history_finance_btn);
        finance_show_rv=(PullToRecyclerView)findViewById(R.id.finance_show_rv);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        // Entries are stacked top to bottom.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        finance_show_rv.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void initDataFromIntent() {
        // Only the "projectBean" extra is read; if it is missing, fromBean keeps its null value.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            fromBean=(ProjectGetResponse)bundle.getSerializable("projectBean");
        }
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void initViews() {
        // initViews depends on findViewById having filled the view fields and on
        // initDataFromIntent having set fromBean. The activity itself is registered as the
        // button's listener, and onMyClick switches on this button's id.
        submit_history_finance_btn.setOnClickListener(this);
        if(fromBean!=null){
            projectId=fromBean.getProjectId();
            // A null or empty history keeps the initial empty list, so HistoryFinanceAdapter
            // always receives a non-null list.
            if(fromBean.getProjectFinancingHistories()!=null&&fromBean.getProjectFinancingHistories().size()>0){
                list=fromBean.getProjectFinancingHistories();
            }
            // The adapter and both item listeners are set up only when a project bean arrived.
            adapter=new HistoryFinanceAdapter(this,list);
            finance_show_rv.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK whether or not any entry was changed.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void initViews(HistoryFinanceResponse bean) {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.submit_history_finance_btn:
                Intent intent=new Intent(this,AddHistoryFinanceActivity.class);
                Bundle bundle=new Bundle();
                // The "add" state with a null "data" entry asks for a new record; onItemClick
                // sends "update" and the tapped bean instead.
                bundle.putString("projectId",projectId);
                bundle.putString(HISTORY_STATE,"add");
                bundle.putSerializable("data",null);
                intent.putExtras(bundle);
                // Add and edit share HISTORY_DATA, so both results are handled by the same branch
                // in onActivityResult.
                startActivityForResult(intent,HISTORY_DATA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the shown list unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case HISTORY_DATA://添加或修改项目历史融资成功后跳转过来
                    if(data!=null){
                        // The returned list replaces every shown entry rather than being appended
                        // to, so it is treated as the project's whole history.
                        AddHistoryFinanceResponse addHistoryFinanceResponse=(AddHistoryFinanceResponse)data.getExtras().getSerializable("data");
                        list.clear();
                        list.addAll(addHistoryFinanceResponse.getList());
                        adapter.changeData(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Extra key read by AddHistoryFinanceActivity. Its value is "add" or "update".
     */
    public static String HISTORY_STATE="state";
    /**
     * Request code used for both the add and the edit launch.
     */
    public static final int HISTORY_DATA=1;
    /**
     * Opens the same screen in "update" mode and passes the tapped entry as "data"; the position
     * is not used.
     */
    @Override
    public void onItemClick(View itemView, int position, ProjectGetResponse.ProjectFinancingHistoriesBean bean) {
        //修改项目历史融资,跳转到新增页面
        Intent intent=new Intent(this,AddHistoryFinanceActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("projectId",projectId);
        bundle.putString(HISTORY_STATE,"update");
        bundle.putSerializable("data",bean);
        intent.putExtras(bundle);
        startActivityForResult(intent,HISTORY_DATA);
    }

    /**
     * 长按删除
     * @param itemView
     * @param position
     * @param dataBean
     */
    @Override
    public void onItemLongClick(View itemView, int position, final ProjectGetResponse.ProjectFinancingHistoriesBean dataBean) {
        // The dialog has only a neutral delete button, so closing it any other way deletes
        // nothing.
        Dialog dialog=new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star)
                .setNeutralButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new HashMap<>();
                        // The "path" entry goes into the same map as the request parameters that
                        // are handed to request.
                        map.put("path", "/Project/Update/FinancingHistory/Delete");
                        map.put("projectId", projectId);
                        // The entry to delete is named by its own number from getNo, not by its
                        // position in the list.
                        map.put("historyNo",dataBean.getNo());
                        request(map, new IResponseListenerSimpleImpl<AddHistoryFinanceResponse>() {
                            @Override
                            public void onResponseSuccess(AddHistoryFinanceResponse bean) {
                                super.onResponseSuccess(bean);
                                showToast("删除成功");
                                list.clear();
                                // On success, the list in the server's reply replaces the shown
                                // entries, the same way onActivityResult does.
                                list.addAll(bean.getList());
                                adapter.changeData(list);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onResponseFail(Serializable result) {
                                super.onResponseFail(result);
                                // The failure payload is shown to the user as it was received.
                                showToast(result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showToast(e.toString());
                            }
                        });
                    }
                })
                .create();
        dialog.show();
    }
}
