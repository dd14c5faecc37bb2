/*
 * Robolectric checks of ShowWebActivity's photo upload bridge. The page's JavaScript interface,
 * named Android, starts a gallery or camera request, and the check answers that request. The
 * screen then uploads the picture and calls back into the page with the uploaded file's address.
 * Success means the last URL the WebView loaded is the matching javascript: call, built from the
 * backend's base URL and the file name. Each check opens the activity with the extras of the first
 * waybill menu entry.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.activity.ShowWebActivity;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.utils.LGserviceWorkerAndBusinessConstants;
import com.jd.mrd.stub.backend.BackendStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;

/** LG service pages (收发货 ...): the page asks for a photo from the album, the screen uploads it and hands the page its address. */
@RunWith(RobolectricTestRunner.class)
public class LgServiceWebTest {

    private ShowWebActivity screen;
    private WebView web;

    /** Opens the waybill menu's first page (收发货) the way the menu does. */
    private void open() {
        TestSupport.startBackend();
        MenuBean entry = LGserviceWorkerAndBusinessConstants.getWaybillMenus().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWebActivity.class);
        // Every pair in the entry's parameter map becomes a string extra, the same extras the menu
        // passes.
        for (Map.Entry<String, String> e : entry.getParameterMap().entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        screen = Robolectric.buildActivity(ShowWebActivity.class, intent).setup().get();
        web = (WebView) screen.findViewById(R.id.webview_content);
    }

    @Test
    public void albumPhotoIsUploadedAndItsAddressGoesToThePage() throws Exception {
        open();

        // the gallery hands back a picture the media store knows the file of
        File picture = new File(screen.getCacheDir(), "waybill.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small real JPEG is written so the upload has genuine image data to send.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The content URI is made up. The cursor registered for it answers the DATA column with
        // the file's path, and that path is how the screen resolves the gallery result to a file.
        Uri uri = Uri.parse("content://gallery.test/images/3");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getAbsolutePath()}});
        shadowOf(screen.getContentResolver()).setCursor(uri, cursor);
        ((ShowWebActivity.AndroidHtmlInfo) shadowOf(web).getJavascriptInterface("Android")).uploadbyPhoto();
        // The reply goes to the request the screen started, with the URI as its data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(uri));

        // JSONObject.quote wraps the address in escaped quotes. The uploaded file keeps its name,
        // waybill.jpg, under files/.
        String handedOn = "javascript:rebackuploadbyPhoto(" + JSONObject.quote(BackendStub.getBaseUrl() + "files/waybill.jpg") + ")";
        TestSupport.waitUntil(() -> handedOn.equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void cameraShotIsUploadedAndItsAddressGoesToThePagesShotCallback() throws Exception {
        // This is set up before open() so the file the screen gives the camera to write is
        // recorded. media.files.get(0) below is that file.
        TestSupport.MediaStoreStandIn media = TestSupport.mediaStore();
        open();
        ((ShowWebActivity.AndroidHtmlInfo) shadowOf(web).getJavascriptInterface("Android")).uploadbySHot();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // the camera writes its shot where the screen asked it to
        File shot = media.files.get(0);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera returns a null data intent, so the screen must find the shot at the location
        // it chose rather than in the result.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        // A camera shot calls back through rebackuploadbySHot, and the uploaded name is the shot
        // file's own name.
        String handedOn = "javascript:rebackuploadbySHot(" + JSONObject.quote(BackendStub.getBaseUrl() + "files/" + shot.getName()) + ")";
        TestSupport.waitUntil(() -> handedOn.equals(shadowOf(web).getLastLoadedUrl()));
    }
}
