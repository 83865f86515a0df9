/*
 * Shared base for the appointment order detail screens: it reads the order id and seller flag from
 * the fragment arguments. Each time the fragment becomes visible after its view exists, it
 * requests the order detail and binds the reply into a view holder. Subclasses choose the layout
 * and, in initSet, the step image and button actions. A failed detail request finishes the host
 * activity.
 */
package com.galdefen.platform.fragment.SubjectOrderFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.library.ease.galdefen.bean.SpecialUser;
import com.galdefen.library.ease.galdefen.util.SpecialUserList;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.bean.ExpertSubjectOrderGetResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;
import com.galdefen.platform.viewholder.AppointmentOrderDetailViewHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppointmentBaseFragment extends BaseFragment {
    /**
     * Order key sent with the detail request and passed on by subclasses to the cancel, pay,
     * complete and reject flows; read from the "orderId" argument.
     */
    protected String orderId;
    /**
     * Selects the seller or buyer detail endpoint; read from the "isSeller" argument, so it is
     * false when that key is absent.
     */
    protected boolean isSeller;
    /**
     * Stays false until onCreateView runs, so a visibility hint delivered before the view exists
     * does not fire a request whose reply has no holder to bind into.
     */
    protected boolean isCreate;
    protected AppointmentOrderDetailViewHolder holder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isCreate = true;
        // Re-apply the current hint so the detail request runs once the view exists
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    @Override
    protected void initData() {
        // getArguments() is dereferenced unconditionally, so every instance must be created with
        // an arguments Bundle.
        orderId = getArguments().getString("orderId");
        isSeller=getArguments().getBoolean("isSeller");
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_appointment_button_one;
    }

    @Override
    protected void initView(View view) {
        holder = new AppointmentOrderDetailViewHolder(view);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires on every switch to visible after creation, so coming back to this page fetches the
        // detail again.
        if (isCreate && isVisibleToUser) {
            Log.i("TAG", "AppointmentStepCancel.setUserVisibleHint: ");
            request(initDetailMap(),initDetailListener());
        }
    }
    private IResponseListener initDetailListener() {
        ShowErrMsgResponseListener<ExpertSubjectOrderGetResponse> responseListener = new ShowErrMsgResponseListener<ExpertSubjectOrderGetResponse>(getActivity()) {

            @Override
            public void onResponseSuccess(ExpertSubjectOrderGetResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "AppointmentStepThreeUser.onResponseSuccess: bean="+bean);
                // Binds the reply into the holder built in initView.
                holder.onBindView(bean);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "AppointmentStepOne.onResponse: response="+response);
            }
            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // Both failure paths close the host activity, so the screen is not left without
                // order detail.
                AppointmentBaseFragment.this.getActivity().finish();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppointmentBaseFragment.this.getActivity().finish();
            }
        };
        return responseListener;
    }


    private Map<String,Object> initDetailMap() {
        Map<String, Object> param = new HashMap<String, Object>();
        // Example: isSeller true sends path "/Subject/Order/Get/Seller", false sends
        // "/Subject/Order/Get/Buyer"; both carry the same orderId.
        param.put("path", isSeller?"/Subject/Order/Get/Seller":"/Subject/Order/Get/Buyer");
        param.put("orderId", orderId);
        return param;
    }
    protected void startServeActivity() {
        Intent intent = new Intent(getActivity(), MessageChatActivity.class);
        // Takes the second entry of SpecialUserList.allList, so the list must hold at least two
        // users or get throws IndexOutOfBoundsException; that user's IM id is sent as both imId
        // and userId.
        SpecialUser server = SpecialUserList.allList.get(1);
        intent.putExtra("userName", server.getNickName());
        intent.putExtra("userAvatar", server.getAvator());
        intent.putExtra("imId", server.getImId());
        intent.putExtra("userId", server.getImId());
        startActivity(intent);
    }
    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Returns null, as getItemList does, and notifyDataAdapter is empty, because these screens
        // bind one order rather than a list.
        return null;
    }

    @Override
    public List getItemList() {
        return null;
    }

    @Override
    public void notifyDataAdapter() {

    }
}
