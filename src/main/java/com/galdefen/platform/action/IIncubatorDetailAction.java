/*
 * Contract for actions on the incubator detail screen. It covers activity results, the apply
 * button, a real-name check, and menu clicks for share, content-id jubao, message list and more.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.os.Bundle;

import com.galdefen.platform.bean.IncubatorDetailResponse;

public interface IIncubatorDetailAction {

	void onActivityResult(int requestCode, int resultCode, Intent data);

	boolean clickButtonApply(IncubatorDetailResponse bean, Bundle savedInstanceState);

	void checkRealname(IncubatorDetailResponse bean, Bundle savedInstanceState);

	boolean clickMenuShare(String imgUrl, String title, String desc, String url);

	boolean clickMenuJubao(String contentId);

	boolean clickMenuMessageList();

	boolean clickMenuMore();

}
