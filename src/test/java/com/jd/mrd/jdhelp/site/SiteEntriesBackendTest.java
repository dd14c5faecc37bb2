/*
 * Opens the site menu's screens against the TestSupport backend, with user site01 and site role 3
 * set before each test. It checks that each screen shows the backend's data for that user:
 * messages, surveys, albums, rankings, resources, check history and footprints. A larger part
 * drives the photo albums end to end. The album list opens a folder screen, whose 新建相册 starts a
 * shop or address form for a result; back returns that result and resumes the folder screen;
 * addPhoto then takes a camera shot into a folder and returns the fields the upload sent. Further
 * tests cover deleting albums and photos, the phone's local album, the four-level address picker,
 * and the shop-visit screen after it is recreated.
 */
package com.jd.mrd.jdhelp.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.las.jdams.phone.info.login.LoginResponse;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ImageItemBean;
import com.jd.mrd.jdhelp.function.site.shopvisit.activity.ShopVisitActivity;
import com.jd.mrd.jdhelp.site.message.activity.MessageActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.MyFootprintsActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.ShopCheckPlanHistoryActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.CreateAddressAlbumActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.CreateShopAlbumActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.FourLevelAddressListActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.LocalAlbumActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.PicsManagementMainActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.ShopVisitPicsNewActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.ShowImageActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.site.rank.activity.RankActivity;
import com.jd.mrd.jdhelp.site.resources.activity.ResourcePoolActivity;
import com.jd.mrd.jdhelp.site.survey.activity.SurveyActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The site menu's entries (SiteApp's screens, opened with no extras, and 我的门店's own) show what the backend holds for site01. */
@RunWith(RobolectricTestRunner.class)
public class SiteEntriesBackendTest {

    /**
     * JUnit runs this before every test, so the backend, the user and the role are all set before
     * any screen is built.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("site01");
        CommonBase.setSiteUserRole(3);
    }

    /** The screen's texts once all of these have shown. */
    private static String shows(Class<? extends Activity> screen, String... expected) throws Exception {
        // visible() attaches the window, so the decor view holds laid-out views whose texts can be
        // read.
        Activity shown = Robolectric.buildActivity(screen).setup().visible().get();
        // A one-element array lets the lambda keep the last texts it read, since a lambda can only
        // capture effectively final locals.
        String[] texts = new String[1];
        // Polls until every expected text is present. The texts from the successful poll are
        // returned so that callers can also assert what is absent.
        TestSupport.waitUntil(() -> {
            texts[0] = TestSupport.texts(shown.getWindow().getDecorView());
            for (String e : expected) {
                if (!texts[0].contains(e)) {
                    return false;
                }
            }
            return true;
        });
        return texts[0];
    }

    @Test
    public void messagesShowTasksAndNoticesApart() throws Exception {
        String texts = shows(MessageActivity.class, "新建巡店计划：朝阳门店", "五月巡店通知", "物料发放通知");
        // The new-plan task must appear with its shop name, so no text line may end in a bare
        // 巡店计划.
        assertFalse(texts, texts.contains("巡店计划\n"));
    }

    @Test
    public void surveyListsTheOpenSurveysOnly() throws Exception {
        String texts = shows(SurveyActivity.class, "五月门店满意度调研");
        // Only the open survey is listed; the April survey must not appear.
        assertFalse(texts, texts.contains("四月门店满意度调研"));
    }

    @Test
    public void albumsAreListed() throws Exception {
        shows(PicsManagementMainActivity.class, "门店照片", "活动照片");
    }

    @Test
    public void rankingShowsTheManagersOwnRank() throws Exception {
        shows(RankActivity.class, "王店长（我）", "92.5 分", "赵经理");
    }

    @Test
    public void rankingsOfTheRegionAndTheCountryListTheirManagers() throws Exception {
        Activity screen = Robolectric.buildActivity(RankActivity.class).setup().visible().get();
        ((ViewPager) screen.findViewById(R.id.rank_viewpager)).setCurrentItem(2);
        TestSupport.waitUntil(() -> TestSupport.texts(screen.getWindow().getDecorView()).contains("李经理")
                && TestSupport.texts(screen.getWindow().getDecorView()).contains("周经理"));
    }

    @Test
    public void resourcesAreListed() throws Exception {
        shows(ResourcePoolActivity.class, "门店陈列规范.pdf", "服务培训手册.pdf");
    }

    /** 我的资源库: a document opened on a phone without WPS, 下载 hands the WPS package (downloaded already) to the installer. */
    @Test
    public void downloadingWpsForADocumentHandsThePackageToTheInstaller() throws Exception {
        // External storage is reported as mounted so that the screen can use it. The document and
        // the package are created empty in JDCoo, so the package counts as already downloaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "JDCoo");
        dir.mkdirs();
        new File(dir, "门店陈列规范.pdf").createNewFile();
        new File(dir, "moffice_cn00563.apk").createNewFile();
        Activity screen = Robolectric.buildActivity(ResourcePoolActivity.class).setup().visible().get();
        ((ViewPager) screen.findViewById(R.id.vp_site_message_list)).setCurrentItem(1);
        // On page 1 the document's row is tapped, and the dialog that opens is confirmed with its
        // positive button.
        tapRow((ListView) screen.findViewById(R.id.lv_myres_list), "门店陈列规范.pdf");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the started intent in place, so the following getNextStartedActivity can
        // read its MIME type, which must be Android's package-archive type.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(screen).getNextStartedActivity().getType());
    }

    @Test
    public void shopCheckHistoryShowsTheChosenMonthsChecks() throws Exception {
        // The history screen opens on the current month, for which the backend holds no checks.
        ShopCheckPlanHistoryActivity screen = Robolectric.buildActivity(ShopCheckPlanHistoryActivity.class).setup().get();
        // this month: nothing checked yet
        TestSupport.waitUntil(() -> "巡店数据为空！".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_date_input).performClick();
        DatePickerDialog month = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 3 selects April 2024, the month whose 2 checks are
        // then listed.
        month.updateDate(2024, 3, 1);
        month.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView checks = (ListView) screen.findViewById(R.id.lv_shopcheck_historyplan);
        TestSupport.waitUntil(() -> checks.getAdapter().getCount() == 2);
        String second = TestSupport.texts(checks.getAdapter().getView(1, null, checks));
        // The second row of the chosen month must be the check of 海淀门店.
        assertTrue(second, second.contains("海淀门店"));
    }

    @Test
    public void footprintsShowTheManagersTracks() throws Exception {
        shows(MyFootprintsActivity.class, "超过了85%的管家", "42");
    }

    /** The album's folders as the photo management list (照片管理) opens them on a tap of the album. */
    private static ActivityController<ShopVisitPicsNewActivity> openAlbum(String name) throws Exception {
        // Storage is marked as mounted before the album list is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PicsManagementMainActivity albums = Robolectric.buildActivity(PicsManagementMainActivity.class).setup().get();
        ListView list = (ListView) albums.findViewById(R.id.lv_files_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // Two albums are expected. Row 0 is tapped if its texts contain the name, otherwise row 1.
        int row = TestSupport.texts(list.getAdapter().getView(0, null, list)).contains(name) ? 0 : 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The folder screen is built from the intent the list started, which carries extras such
        // as firstLevelPath.
        return Robolectric.buildActivity(ShopVisitPicsNewActivity.class, shadowOf(albums).getNextStartedActivity()).setup();
    }

    /** The form 新建相册 opens, as the folder screen starts it (for a result). */
    private static <A extends Activity> A openForm(ShopVisitPicsNewActivity folders, Class<A> screen) {
        folders.findViewById(R.id.lv_add_shoppics_file).performClick();
        // The folder screen starts the form for a result. The assertion checks which form class it
        // chose for this album.
        Intent form = shadowOf(folders).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(screen, form).setup().get();
    }

    /** Hands a finished screen's result back to the one that started it, which then shows again. */
    private static void back(ActivityController<? extends Activity> opener, Activity screen) throws Exception {
        // Waits for the screen to finish, then delivers its own start intent, result code and
        // result intent to the opener, as the system would on return.
        TestSupport.waitUntil(screen::isFinishing);
        shadowOf(opener.get()).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        // Pausing and resuming the opener makes it list its folders again, so anything the form
        // created shows up.
        opener.pause().resume();
    }

    /** Taps the list row showing that text. */
    /** 门店照片 holding the albums 朝阳门店 and 海淀门店, in edit mode, both chosen with 全选. */
    private static ActivityController<ShopVisitPicsNewActivity> twoAlbumsAllChosen() throws Exception {
        ActivityController<ShopVisitPicsNewActivity> folders = openAlbum("门店照片");
        // The two album folders are made directly on disk under firstLevelPath. Resuming the
        // screen makes it read them.
        File root = new File(folders.get().getIntent().getStringExtra("firstLevelPath"));
        new File(root, "朝阳门店").mkdirs();
        new File(root, "海淀门店").mkdirs();
        folders.pause().resume();
        // tv_set switches the screen to edit mode, and iv_select_file is the 全选 that chooses every
        // album.
        folders.get().findViewById(R.id.tv_set).performClick();
        folders.get().findViewById(R.id.iv_select_file).performClick();
        return folders;
    }

    /** 删除 of the chosen albums, confirmed. */
    private static void deleteChosen(ShopVisitPicsNewActivity screen) {
        // 删除 asks for confirmation, which the dialog's positive button gives.
        screen.findViewById(R.id.tv_deletefile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void tapRow(ListView list, String text) {
        // Scans the rows through fresh adapter views and clicks the first row whose texts contain
        // the text. If no row matches, it fails with the missing text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (TestSupport.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private static boolean lists(ListView list, String text) {
        // Unlike tapRow, this returns false when the list has no adapter yet, so it can be polled
        // before the list has loaded.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (TestSupport.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the folder and adds a photo taken with the camera from the grid's add cell; the upload's fields. */
    private static java.util.Map<String, String> addPhoto(ShopVisitPicsNewActivity folders, String folder) throws Exception {
        ListView list = (ListView) folders.findViewById(R.id.lv_shoppics_list);
        tapRow(list, folder);
        ShowImageActivity photos = Robolectric.buildActivity(ShowImageActivity.class, shadowOf(folders).getNextStartedActivity())
                .setup().get();
        GridView grid = (GridView) photos.findViewById(R.id.gv_showimage);
        // The add cell is the grid's last position. The grid is expected to grow from add + 1
        // cells to add + 2.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        TestSupport.mediaStore();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popupwindows_camera).performClick();
        Intent camera = shadowOf(photos).getNextStartedActivityForResult().intent;
        // the camera writes its shot where the screen asked it to: a new file in the folder
        File[] shots = new File(FileBean.filePathString).listFiles((dir, name) -> name.endsWith(".jpg"));
        // Exactly one .jpg must be there. That file is then filled with a real JPEG before the
        // camera's result is delivered.
        assertEquals(1, shots.length);
        try (FileOutputStream out = new FileOutputStream(shots[0])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == add + 2);
        // Returns the form fields of the first recorded call of kind upload. If no upload was
        // recorded, the test fails.
        for (BackendStub.Call call : BackendStub.calls()) {
            if ("upload".equals(call.kind)) {
                return call.form;
            }
        }
        throw new AssertionError("no photo uploaded");
    }

    @Test
    public void aShopAlbumIsMadeForOneOfTheManagersShopsAndTakesAPhoto() throws Exception {
        ActivityController<ShopVisitPicsNewActivity> folders = openAlbum("门店照片");
        CreateShopAlbumActivity form = openForm(folders.get(), CreateShopAlbumActivity.class);
        EditText name = (EditText) form.findViewById(R.id.et_shopname_input);
        ListView shops = (ListView) form.findViewById(R.id.lv_shoplistview);
        // a finger's first tap on the name lists the shops
        TestSupport.touch(name);
        // After the touch, the shop list already has an adapter.
        assertNotNull(shops.getAdapter());
        // The name field is clicked again on each poll until 朝阳门店 is listed, since the shops
        // arrive only after the backend answers.
        TestSupport.waitUntil(() -> {
            name.performClick();
            return lists(shops, "朝阳门店");
        });
        // a shop the manager doesn't have
        name.setText("望京门店");
        // A shop that is not among the manager's shops is refused with a toast starting 创建失败！, and
        // the form stays open.
        form.findViewById(R.id.rv_save_albumname).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("创建失败！"));
        assertFalse(form.isFinishing());

        // Clearing the text and clicking the field lists the shops again, so 朝阳门店 can be tapped
        // from the list.
        name.setText("");
        name.performClick();
        tapRow(shops, "朝阳门店");
        form.findViewById(R.id.rv_save_albumname).performClick();
        back(folders, form);
        assertTrue(lists((ListView) folders.get().findViewById(R.id.lv_shoppics_list), "朝阳门店"));

        java.util.Map<String, String> sent = addPhoto(folders.get(), "朝阳门店");
        // A shop album's upload carries albumType 0 and the number of the chosen shop, S001.
        assertEquals("0", sent.get("albumType"));
        assertEquals("S001", sent.get("storeNo"));
    }

    /** Albums chosen with 全选 before 新建相册 was left are no longer chosen on return: 删除 takes only the one tapped then. */
    @Test
    public void onlyTheAlbumChosenAfterReturningIsDeleted() throws Exception {
        ActivityController<ShopVisitPicsNewActivity> folders = twoAlbumsAllChosen();
        File root = new File(folders.get().getIntent().getStringExtra("firstLevelPath"));
        ShopVisitPicsNewActivity screen = folders.get();
        // 新建相册 is clicked to leave the screen. Pause and resume then bring it back without any
        // form result.
        screen.findViewById(R.id.lv_add_shoppics_file).performClick();
        folders.pause().resume();

        // Edit mode is entered again and only 海淀门店 is tapped. The deletion must then remove that
        // folder alone.
        screen.findViewById(R.id.tv_set).performClick();
        tapRow((ListView) screen.findViewById(R.id.lv_shoppics_list), "海淀门店");
        deleteChosen(screen);
        TestSupport.waitUntil(() -> !new File(root, "海淀门店").exists());
        assertTrue(new File(root, "朝阳门店").exists());
    }

    /** An album tapped off again after 全选 is not deleted with the others. */
    @Test
    public void anAlbumUnchosenAfterSelectingAllIsKept() throws Exception {
        ActivityController<ShopVisitPicsNewActivity> folders = twoAlbumsAllChosen();
        File root = new File(folders.get().getIntent().getStringExtra("firstLevelPath"));
        ShopVisitPicsNewActivity screen = folders.get();
        // Tapping 海淀门店 after 全选 unchooses it, so 删除 removes only 朝阳门店.
        tapRow((ListView) screen.findViewById(R.id.lv_shoppics_list), "海淀门店");
        deleteChosen(screen);
        TestSupport.waitUntil(() -> !new File(root, "朝阳门店").exists());
        assertTrue(new File(root, "海淀门店").exists());
    }

    /** Photos deleted from an album stay gone when the album shows again. */
    @Test
    public void deletedPhotosStayGoneOnReturn() throws Exception {
        ActivityController<ShopVisitPicsNewActivity> folders = openAlbum("门店照片");
        File album = new File(folders.get().getIntent().getStringExtra("firstLevelPath"), "朝阳门店");
        album.mkdirs();
        for (String name : new String[] {"1.jpg", "2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(album, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        folders.pause().resume();
        tapRow((ListView) folders.get().findViewById(R.id.lv_shoppics_list), "朝阳门店");
        ActivityController<ShowImageActivity> photos = Robolectric.buildActivity(ShowImageActivity.class,
                shadowOf(folders.get()).getNextStartedActivity()).setup();
        GridView grid = (GridView) photos.get().findViewById(R.id.gv_showimage);
        assertEquals(3, grid.getAdapter().getCount()); // two photos and the add cell
        // Edit mode, then select all, then delete: the grid must fall to 1 cell, the add cell.
        photos.get().findViewById(R.id.tv_set).performClick();
        photos.get().findViewById(R.id.iv_selectall).performClick();
        photos.get().findViewById(R.id.tv_deletepics).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 1);
        photos.pause().resume();
        // After resuming, the count must still be 1, so the deleted photos are not listed again.
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** In a long album scrolled down, the photo whose box is ticked is the one deleted. */
    @Test
    public void aPhotoTickedFurtherDownTheAlbumIsTheOneDeleted() throws Exception {
        ActivityController<ShopVisitPicsNewActivity> folders = openAlbum("门店照片");
        File album = new File(folders.get().getIntent().getStringExtra("firstLevelPath"), "朝阳门店");
        album.mkdirs();
        // 24 photos are written, so with the add cell the adapter holds 25 positions, 0 to 24.
        for (int i = 1; i <= 24; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(album, i + ".jpg"))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        folders.pause().resume();
        tapRow((ListView) folders.get().findViewById(R.id.lv_shoppics_list), "朝阳门店");
        // visible() is needed so that the grid lays out children that can be counted and clicked.
        ShowImageActivity photos = Robolectric.buildActivity(ShowImageActivity.class,
                shadowOf(folders.get()).getNextStartedActivity()).setup().visible().get();
        GridView grid = (GridView) photos.findViewById(R.id.gv_showimage);
        photos.findViewById(R.id.tv_set).performClick();
        grid.setSelection(grid.getAdapter().getCount() - 1);
        // setSelection scrolls toward the end. The test waits until children exist and the first
        // visible position is past 0.
        TestSupport.waitUntil(() -> grid.getChildCount() > 0 && grid.getFirstVisiblePosition() > 0);
        // the last photo on screen, below the first rows
        int row = grid.getChildCount() - 1;
        // A child index is relative to the first visible position. The loop steps back until the
        // absolute position is below 24, so the ticked cell is a photo and not the add cell. For
        // example, with first visible position 13 and 12 children, row 11 gives 24, so row 10
        // gives 23.
        while (grid.getFirstVisiblePosition() + row >= 24) {
            row--;
        }
        // The photo's path is read from the adapter before the click, so the test knows which file
        // must disappear.
        String ticked = ((ImageItemBean) grid.getAdapter()
                .getItem(grid.getFirstVisiblePosition() + row)).getImagePath();
        grid.getChildAt(row).findViewById(R.id.child_checkbox).performClick();
        photos.findViewById(R.id.tv_deletepics).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !new File(ticked).exists());
        // Of the 24 photos, 23 remain in the folder.
        assertEquals(23, album.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }

    /** 从相册选择 opens the phone's album: a folder of the pictures its media store holds, with their count. */
    @Test
    public void theLocalAlbumListsTheFoldersOfThePhonesPictures() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.MediaStoreStandIn media = TestSupport.mediaStore();
        // A real JPEG is written under the DCIM Camera folder for the local album to find.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // media.call with scan_file is made for the photo's path before the album is opened.
        media.call("scan_file", photo.getPath(), null);
        LocalAlbumActivity album = Robolectric.buildActivity(LocalAlbumActivity.class).setup().get();
        GridView folders = (GridView) album.findViewById(R.id.gd_localalbum);
        TestSupport.waitUntil(() -> folders.getAdapter() != null);
        // The first folder's row reads Camera and then its count of 1, one text per line.
        assertEquals("Camera\n1\n", TestSupport.texts(folders.getAdapter().getView(0, null, folders)));
    }

    @Test
    public void anAddressAlbumIsMadeForTheAddressPickedAndTakesAPhoto() throws Exception {
        ActivityController<ShopVisitPicsNewActivity> folders = openAlbum("活动照片");
        CreateAddressAlbumActivity form = openForm(folders.get(), CreateAddressAlbumActivity.class);
        // no address picked yet
        form.findViewById(R.id.rv_save_album).performClick();
        // Saving with no address picked is refused with the dialog message 请选择门店地址！, and the form
        // stays open.
        assertEquals("请选择门店地址！", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertFalse(form.isFinishing());

        form.findViewById(R.id.rv_fourlevel_select).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        FourLevelAddressListActivity picker = Robolectric.buildActivity(FourLevelAddressListActivity.class, pick).setup().get();
        ListView areas = (ListView) picker.findViewById(R.id.lv_address_list);
        // province, city, county, town: each list holds the areas under the one picked before
        String[][] levels = {{"北京", "河北"}, {"朝阳区", "海淀区"}, {"三环以内", "三环到四环之间"}, {"团结湖街道", "呼家楼街道"}};
        // At each level the test waits for both known names before tapping the first one, so the
        // tap lands on this level's list and not on the previous level's.
        for (String[] level : levels) {
            TestSupport.waitUntil(() -> lists(areas, level[0]) && lists(areas, level[1]));
            tapRow(areas, level[0]);
        }
        TestSupport.waitUntil(picker::isFinishing);
        // The picker's result is delivered to the form, which shows the four picked names joined
        // with no separator.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京朝阳区三环以内团结湖街道", ((TextView) form.findViewById(R.id.tv_select)).getText().toString());
        form.findViewById(R.id.rv_save_album).performClick();
        back(folders, form);
        // The new album is listed under the county name 三环以内.
        assertTrue(lists((ListView) folders.get().findViewById(R.id.lv_shoppics_list), "三环以内"));

        java.util.Map<String, String> sent = addPhoto(folders.get(), "三环以内");
        // An address album's upload carries albumType 1. The four area numbers are joined with
        // slashes and compared as one string.
        assertEquals("1", sent.get("albumType"));
        assertEquals("1/72/2799/51035", sent.get("provinceNo") + "/" + sent.get("cityNo") + "/" + sent.get("countryNo")
                + "/" + sent.get("townNo"));
    }

    @Test
    public void anotherProvincePickedAfterACountyReturnsNoAddressBuiltFromTheOldCounty() throws Exception {
        // The picker is built with no intent extras.
        FourLevelAddressListActivity picker = Robolectric.buildActivity(FourLevelAddressListActivity.class).setup().get();
        ListView areas = (ListView) picker.findViewById(R.id.lv_address_list);
        for (String area : new String[] {"北京", "朝阳区", "三环以内"}) {
            TestSupport.waitUntil(() -> lists(areas, area));
            tapRow(areas, area);
        }
        // Tapping the county lists its towns, which are awaited before going back.
        TestSupport.waitUntil(() -> lists(areas, "团结湖街道"));
        // back to the provinces: 河北's city 石家庄市 has no areas under it
        picker.findViewById(R.id.tv_first_level).performClick();
        // After tv_first_level returns to the provinces, 河北 and then its city 石家庄市 are picked.
        tapRow(areas, "河北");
        TestSupport.waitUntil(() -> lists(areas, "石家庄市"));
        tapRow(areas, "石家庄市");
        TestSupport.waitForAnswers();
        // Once every answer is in, the picker must still be open, with no address built from the
        // earlier county.
        assertFalse(picker.isFinishing());
    }

    /** 巡店 (the site menu's plans) turned: both pages are rebuilt, and only 本月计划 keeps its plan header. */
    @Test
    public void shopVisitPlansAreShownAgainAfterTheScreenTurns() throws Exception {
        LoginResponse login = new LoginResponse();
        login.setAreaId("A1");
        login.setOperateCenterId("C1");
        // The screen reads the static JdHelpApp.loginResponse. The finally block clears it even
        // when an assertion fails.
        JdHelpApp.loginResponse = login;
        try {
            // Both plan lists are answered with code 200 and an empty pageList, so each page
            // builds with no rows.
            BackendStub.handle("getCurrentSeekShopList", call -> JSON.parseObject("{\"code\":200,\"pageList\":[]}"));
            BackendStub.handle("getHistorySeekShopList", call -> JSON.parseObject("{\"code\":200,\"pageList\":[]}"));
            ActivityController<ShopVisitActivity> screen = Robolectric.buildActivity(ShopVisitActivity.class).setup();
            TestSupport.waitForAnswers();
            // recreate destroys the activity and builds it again, as a configuration change such
            // as turning the screen would.
            screen.recreate();
            TestSupport.waitForAnswers();
            FragmentManager pages = screen.get().getSupportFragmentManager();
            // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so pages
            // 0 and 1 are found by tag after the recreate.
            String tag = "android:switcher:" + com.jd.mrd.jdhelp.R.id.vp_shopvisit_list + ":";
            // Page 0 must show its rv_currentplan header, and page 1 must have it gone.
            assertEquals(View.VISIBLE, pages.findFragmentByTag(tag + 0).getView().findViewById(com.jd.mrd.jdhelp.R.id.rv_currentplan).getVisibility());
            assertEquals(View.GONE, pages.findFragmentByTag(tag + 1).getView().findViewById(com.jd.mrd.jdhelp.R.id.rv_currentplan).getVisibility());
        } finally {
            JdHelpApp.loginResponse = null; // a static: later tests don't see it
        }
    }
}
