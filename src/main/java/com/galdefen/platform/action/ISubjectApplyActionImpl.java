/*
 * Picks the order-detail fragment for a subject appointment from a numeric state code and from
 * which side is viewing, the seller or the buyer. getFragment runs one of two switch tables, so
 * the same code can lead to different screens: state 4 gives AppointmentCancelNoapply to the
 * seller but WaiteMeetOrAppointmentCancel to the buyer. Several codes share one fragment type, and
 * codes missing from a table yield null. The caller's Bundle is attached to whichever fragment is
 * built.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.os.Bundle;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.platform.bean.SubjectApplyResponse;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentBaseFragment;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCancelNoapply;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCancelOrApply;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCancelOrComplete;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCanceledApplyed;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCanceledApplyedRefunding;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCanceledApplyedSeller;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentCanceledNoapply;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentRefuseOrAgree;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentRefusedOrServe;
import com.galdefen.platform.fragment.SubjectOrderFragment.AppointmentStepOne;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompleteBuyerConfirmWaite;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompleteBuyerConfirmed;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompletedComplaintFail;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompletedComplaintOrEnvalue;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompletedComplaintSuccess;
import com.galdefen.platform.fragment.SubjectOrderFragment.CompletedServingOrServe;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundAgreeOrCancel;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundFail;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundOrComplete;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundedFailOrServe;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundedSuccess;
import com.galdefen.platform.fragment.SubjectOrderFragment.Refunding;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundingOrServer;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefundingSuccess;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefusedExpertUnapply;
import com.galdefen.platform.fragment.SubjectOrderFragment.RefusedUnapply;
import com.galdefen.platform.fragment.SubjectOrderFragment.WaiteConfirmOrAppointmentCancel;
import com.galdefen.platform.fragment.SubjectOrderFragment.WaiteMeetOrAppointmentCancel;

public class ISubjectApplyActionImpl extends BaseActionImpl<SubjectApplyResponse> implements ISubjectApplyAction {

    /**
     * Only hands the activity to BaseActionImpl; getFragment itself reads no activity state.
     */
    public ISubjectApplyActionImpl(Activity activity) {
        super(activity);
    }

    @Override
    public BaseFragment getFragment(int state, boolean isSellerView, Bundle args) {
        // Stays null unless a case below matches; it is typed as AppointmentBaseFragment, which
        // must be assignable to the BaseFragment return type for the method to compile.
        AppointmentBaseFragment fragment = null;
        // Seller-side table; it has no case for 2048, so the seller view with state 2048 returns
        // null, unlike the buyer side.
        if (isSellerView) {
            switch (state) {
                case 1:
                    fragment = new AppointmentRefuseOrAgree();
                    break;
                case 2:
                    fragment = new RefusedUnapply();
                    break;
                // Codes 3, 4 and 6 fall through to one fragment here; on the buyer side the same
                // three codes split between AppointmentCancelOrApply and
                // WaiteMeetOrAppointmentCancel.
                case 3:
                case 4:
                case 6:
                    fragment = new AppointmentCancelNoapply();
                    break;
                case 5:
                    fragment = new AppointmentCancelOrComplete();
                    break;
                case 7:
                    fragment = new CompleteBuyerConfirmWaite();
                    break;
                case 8:
                    fragment = new CompleteBuyerConfirmed();
                    break;
                // All seven codes 11 through 17 share one fragment here, while the buyer table
                // spreads them across five types.
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    fragment = new AppointmentCanceledApplyed();
                    break;
                case 21:
                    fragment = new RefundAgreeOrCancel();
                    break;
                case 22:
                case 31:
                    fragment = new AppointmentRefusedOrServe();
                    break;
                case 23:
                case 24:
                case 25:
                    fragment = new RefundedSuccess();
                    break;
                case 32:
                    fragment = new CompletedComplaintFail();
                    break;
                case 33:
                case 34:
                case 35:
                    fragment = new CompletedComplaintSuccess();
                    break;
                // Any other code, for example 9, 10, 18 or 26, leaves fragment null.
                default:
                    break;
            }
        } else {
            // Buyer-side table, taken whenever isSellerView is false; besides the ranges it shares
            // with the seller table it is the only one with code 2048.
            switch (state) {
                case 1:
                    fragment = new WaiteConfirmOrAppointmentCancel();
                    break;
                case 2:
                    fragment = new RefusedExpertUnapply();
                    break;
                case 3:
                case 6:
                    fragment = new AppointmentCancelOrApply();
                    break;
                case 4:
                case 5:
                    fragment = new WaiteMeetOrAppointmentCancel();
                    break;
                case 7:
                    fragment = new RefundOrComplete();
                    break;
                case 8:
                    fragment = new CompletedComplaintOrEnvalue();
                    break;
                case 11:
                case 12:
                    fragment = new AppointmentCanceledNoapply();
                    break;
                case 13:
                    fragment = new AppointmentCanceledApplyedSeller();
                    break;
                case 14:
                case 16:
                    fragment = new AppointmentCanceledApplyed();
                    break;
                case 15:
                    fragment = new AppointmentCanceledApplyedRefunding();
                    break;
                // Codes 17, 25 and 35 end on the same fragment type that the seller table gives
                // for 23, 24 and 25.
                case 17:
                case 25:
                case 35:
                    fragment = new RefundedSuccess();
                    break;
                case 21:
                case 24:
                    fragment = new RefundingOrServer();
                    break;
                case 22:
                    fragment = new RefundedFailOrServe();
                    break;
                case 23:
                    fragment = new RefundingSuccess();
                    break;
                case 31:
                    fragment = new CompletedServingOrServe();
                    break;
                case 32:
                    fragment = new RefundFail();
                    break;
                case 33:
                case 34:
                    fragment = new Refunding();
                    break;
                // 2048 sits outside the ranges 1–8, 11–17, 21–25 and 31–35 that both tables cover.
                case 2048:
                    fragment = new AppointmentStepOne();
                    break;
                default:
                    break;
            }
        }

        // Arguments are set only on a fragment that was created; an unmatched code skips this, so
        // the Bundle goes unused.
        if (fragment != null) {
            fragment.setArguments(args);
        }
        // Null for any unmatched code, so a caller has to check the result before using it.
        return fragment;
    }
}
