/*
 * Tests the personal details screen: saving fields with a chosen city, changing the avatar from
 * the camera or from a cropped gallery pick, and uploading a cover image from its own screen. open
 * caches the dictionaries, logs in, and waits until the screen shows the expected name. Each test
 * calls it first because it sets the details field that text and the taps read. upload waits for
 * the single upload row and returns it, so it fits only where exactly one upload exists.
 * Server-side results are read from the user records in the backend state.
 */
package com.galdefen.platform.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.activity.CitySelectActivity;
import com.galdefen.platform.activity.PersonageCoverActivity;
import com.galdefen.platform.activity.PersonalDetailsActivity;
import com.galdefen.platform.bean.CityBean;
import com.galdefen.platform.media.Pick;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.BackendServer;
import standin.backend.MediaPaths;

import static com.galdefen.platform.account.Forms.tap;
import static com.galdefen.platform.account.Forms.tapForToast;
import static com.galdefen.platform.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer backend;
    /**
     * Set by open; it stays null until open runs, and text() reads its views.
     */
    private PersonalDetailsActivity details;

    @Before
    public void setUp() {
        backend = StandIn.restart();
    }

    /** Opens the profile as the drawer does, with the dictionaries cached as at the start; returns the cities. */
    private List<CityBean> open(String mobile, final String name) {
        // Dictionaries are cached before login, because cacheDictionaries waits for its service's
        // calls to stop so a late token request cannot replace the login's token.
        List<CityBean> cities = Forms.cacheDictionaries();
        StandIn.logIn(mobile);
        details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        // The expected name appears only once the profile reply is applied, which shows the screen
        // has loaded.
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(text(R.id.personal_name_et));
            }
        });
        return cities;
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /**
     * Waits for exactly one row; with two uploads this condition never holds, so the avatar test
     * counts rows instead of calling this.
     */
    private JsonObject upload() {
        StandIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state().table("uploads").size() == 1;
            }
        });
        return backend.state().table("uploads").get(0).getAsJsonObject();
    }

    @Test
    public void profileIsSavedWithTheChosenCity() {
        // Picks the cached city with id 330100; the save is expected to store 330000 as its
        // province.
        CityBean hangzhou = null;
        for (CityBean city : open("13900000001", "李静")) {
            if ("330100".equals(city.getCityId())) hangzhou = city;
        }
        tap(details, R.id.personal_city);
        // The city picker is started for a result, and the test answers it with the chosen
        // CityBean under EXTRA_CITY instead of running CitySelectActivity.
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(details).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(CitySelectActivity.EXTRA_CITY, hangzhou));
        assertEquals("杭州市", text(R.id.personal_city_tv));

        type(details, R.id.personal_intro_et, "做教育产品");
        // The hint names the field that the save stores as alipay.
        assertEquals("支付宝账号", ((TextView) details.findViewById(R.id.personal_zhi_et)).getHint().toString());
        type(details, R.id.personal_zhi_et, "lijing@example.com");
        // This mobile belongs to user 10001, so the save is refused; the user's own mobile then
        // saves.
        type(details, R.id.personal_phone_et, "13800000000");
        assertEquals("该手机号已被其他用户使用", tapForToast(details, R.id.personal_save_btn));
        type(details, R.id.personal_phone_et, "13900000001");
        assertEquals("保存成功", tapForToast(details, R.id.personal_save_btn));
        Forms.awaitFinish(details);
        JsonObject user = backend.state().user("10002");
        assertEquals("330100", user.get("cityId").getAsString());
        // The province comes from the chosen city, not from a field on the screen.
        assertEquals("330000", user.get("provinceId").getAsString());
        assertEquals("做教育产品", user.get("signature").getAsString());
        assertEquals("the withdrawal's payee account", "lijing@example.com", user.get("alipay").getAsString());
    }

    @Test
    public void avatarFromTheCameraIsUploadedAndSet() {
        open("13900000001", "李静");
        // Pick.open taps the avatar, chooses the camera item in the popup, and returns the intent
        // that was started for a result.
        ShadowActivity.IntentForResult camera = Pick.open(details, details.findViewById(R.id.personal_head_im),
                R.id.item_popupwindows_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries a 60 by 60 bitmap under data, the way a thumbnail capture
        // returns it.
        Bitmap thumbnail = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals("头像已更新", Forms.toast());
        // The avatar must equal the URL MediaPaths builds from the uploaded key, so the upload
        // completes before the avatar is saved.
        assertEquals(MediaPaths.url(backend, upload().get("key").getAsString()),
                backend.state().user("10002").get("avatar").getAsString());

        // from the gallery the picture goes through the system's crop step first
        Pick.fromGallery(details, details.findViewById(R.id.personal_head_im), Pick.png(Color.YELLOW));
        ShadowActivity.IntentForResult crop = shadowOf(details).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result is answered with the same thumbnail, and that bitmap is the one
        // uploaded.
        shadowOf(details).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertEquals("头像已更新", Forms.toast());
        // Two rows, one per avatar change; upload() cannot be used here because it waits for
        // exactly one.
        assertEquals(2, backend.state().table("uploads").size());
    }

    @Test
    public void coverImageIsUploadedAndSet() {
        open("13800000000", "张明");
        tap(details, R.id.personal_fengmian_rl);
        ShadowActivity.IntentForResult next = shadowOf(details).getNextStartedActivityForResult();
        // The cover screen is built from the intent the profile started for a result.
        PersonageCoverActivity cover = Robolectric.buildActivity(PersonageCoverActivity.class, next.intent).setup().get();
        Pick.fromGallery(cover, cover.findViewById(R.id.cover_feng_rl), Pick.png(Color.RED));
        // The gallery pick uploads right away, before the confirm button is tapped.
        String key = upload().get("key").getAsString();
        // Gives the screen time to take in the finished upload before the button is tapped.
        StandIn.settle(200);
        assertEquals("封面已更新", tapForToast(cover, R.id.cover_uploading_btn));
        Forms.awaitFinish(cover);
        // RESULT_OK tells the profile screen that the cover changed.
        assertEquals(Activity.RESULT_OK, shadowOf(cover).getResultCode());
        // backgroundWall must hold the URL of the key uploaded earlier, which ties the stored
        // value to that upload.
        assertEquals(MediaPaths.url(backend, key), backend.state().user("10001").get("backgroundWall").getAsString());
    }
}
