/*
 * Shows one month's store inspection report and lets the user open its PDF attachment. On creation
 * it reads the month and report id from the intent and requests the report. onSuccessCallBack
 * fills three text views and stores the attachment link. Tapping the PDF icon downloads that link
 * and, on success, hands the local file to an external viewer app named by explicit package and
 * class. If that package is absent, the user is offered a download of its installer, with progress
 * shown on the seek bar. Network callbacks post their UI work through one handler, and a static
 * flag blocks opening reports while the installer download runs.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.CheckReportResponse;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;

import java.io.File;
import java.util.List;

public class ShopCheckReportActivity extends BaseActivity {
    private TextView goodPointsView;
    private TextView problemsView;
    private TextView shortcomingsView;
    private ImageView pdfIcon;
    private SeekBar progressBar;


    private String logTag = getClass().getSimpleName();
    private int year;
    private int month;
    private String reportId;
    private String fileName;
    /**
     * Starts empty, so a tap on the PDF icon before the report response arrives only shows a
     * toast. onSuccessCallBack replaces it with the attachment link, which may itself be null or
     * empty and is then rejected the same way.
     */
    private String downloadUrl = "";

    /**
     * Static, so it is shared by every instance of this activity. The installer download's onStart
     * sets it and its onError or onSuccess clears it. While it is set, openReport refuses to open
     * anything.
     */
    private static boolean downloadingWps;

    /**
     * Created with the activity on the main thread, so runnables posted to it run there. The
     * download callbacks use it for every toast, view change and activity start.
     */
    private Handler handler = new Handler();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcheck_report);

        // Views must be bound before initData, whose request callback writes to them, and before
        // setListener, which attaches to pdfIcon.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override public void initView(Bundle savedInstanceState) {
        setBackBtn();
        goodPointsView = (TextView) findViewById(R.id.tv_goodpoints);
        problemsView = (TextView) findViewById(R.id.tv_problems);
        shortcomingsView = (TextView) findViewById(R.id.tv_shortcomings);
        pdfIcon = (ImageView) findViewById(R.id.iv_pdf);
        progressBar = (SeekBar) findViewById(R.id.sb_download_seekbar);
    }

    @Override public void initData(Bundle savedInstanceState) {
        // Missing extras fall back to these fixed defaults. Year and month only build the title
        // and the local file name; the request uses reportId alone.
        year = getIntent().getIntExtra("year", 2015);
        month = getIntent().getIntExtra("month", 8);
        reportId = getIntent().getStringExtra("ID");

        // The same name is passed as the download tag and later joined to getJDCooDir() to locate
        // the file to open.
        fileName = year + "年" + month + "月巡店报告.pdf";
        setBarTitel(year + "年" + month + "月巡店报告");//设置标题

        //获取巡店报告
        SiteSendRequestControl.getCheckReportByManagerNoAndMonth(this, this, reportId);
    }

    @Override public void setListener() {
        // The activity itself is the listener; onClick filters by view id.
        pdfIcon.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_pdf) {
            // isEmpty covers both null and an empty string, so a report without an attachment also
            // gets this toast.
            if (TextUtils.isEmpty(downloadUrl)) {
                toast("下载链接为空，请稍后再试！", Toast.LENGTH_SHORT);
            } else {
                //根据链接 下载pdf
                downloadReport(downloadUrl, fileName);
            }
        }
    }

    /**
     * 获得JDCoo目录
     */
    public static String getJDCooDir() {
        // Uses shared external storage when it is mounted and otherwise falls back to the system
        // root directory, giving a JDCoo folder path in either case.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getPath() + "/JDCoo";
        } else {
            return Environment.getRootDirectory().getPath() + "/JDCoo";
        }
    }

    /**
     * 下载巡店报告
     */
    public void downloadReport(String url, String tag) {
        // Builds a download request for url whose listener reports errors and, once a response
        // with content arrives, opens the local copy.
        HttpRequestSetting httpRequestSetting =
                new HttpRequestSetting(url, false, new JDHttpRequest.IHttpTaskListener() {
                    @Override public void onStart() {
                    }

                    @Override public void onError(HttpError error) {
                        handler.post(new Runnable() {
                            @Override public void run() {
                                // error can be read inside the runnable because the parameter is
                                // effectively final.
                                Toast.makeText(ShopCheckReportActivity.this, error.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                                JDLog.info(logTag, "文件下载失败!" + error.getMessage());
                            }
                        });
                    }

                    // Progress is ignored for the report download; only the installer download
                    // drives the seek bar.
                    @Override public void onProgress(int total, int current, int speed) {
                        handler.post(new Runnable() {
                            @Override public void run() {
                            }
                        });
                    }

                    @Override public void onSuccess(HttpResponse response) {
                        // A null content is treated as no result: nothing is opened and no message
                        // is shown.
                        if (response.getContent() != null) {
                            JDLog.info(logTag, "文件下载成功!");
                            handler.post(new Runnable() {
                                @Override public void run() {
                                    //根据文件名打开
                                    openReport(getJDCooDir() + "/" + fileName);
                                }
                            });
                        }
                    }
                });
        httpRequestSetting.setTag(tag);
        // The request must be fully configured as a high-priority download before dispatch hands
        // it off.
        httpRequestSetting.setType(HttpRequestSetting.TYPE.DOWNLOAD);
        httpRequestSetting.setPriority(HttpRequestSetting.PRIORITY.HIGH);
        JDHttpRequest.dispatch(httpRequestSetting);
    }

    /*判断是否安装了指定的app*/
    public static boolean isPackageInstalled(Context context, String packagename) {
        // Scans every installed package and compares names with equals. packagename must be
        // non-null, or the first comparison throws. An empty package list returns false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(4096);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (packagename.equals(pn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs through the handler so it can be called from any thread. It hides the progress bar and
     * launches the viewer activity by explicit package and class with the file URI.
     */
    private void openWithWps(final String path) {
        handler.post(new Runnable() {
            @Override public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("cn.wps.moffice_eng",
                        "cn.wps.moffice.documentmanager.PreStartActivity2");
                intent.setData(Uri.fromFile(new File(path)));
                Bundle bundle = new Bundle();
                bundle.putString("OpenMode", "ReadMode"); //只读打开
                bundle.putBoolean("SendSaveBroad", false);
                bundle.putBoolean("SendCloseBroad", false);
                bundle.putBoolean("ClearBuffer", false);
                bundle.putBoolean("ClearTrace", false);
                bundle.putBoolean("ClearFile", false);
                bundle.putBoolean("AutoJump", false);
                bundle.putString("ThirdPackage", getPackageName());
                bundle.putString("SavePath", "");
                bundle.putBoolean("CacheFileInvisible", false);
                bundle.putBoolean("EnterReviseMode", false);
                intent.putExtras(bundle);
                // startActivity throws when the component is missing or cannot be started; the
                // catch turns that into a toast instead of a crash.
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(ShopCheckReportActivity.this, "无法打开巡店报告！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openReport(final String path) {
        // While the installer is still downloading, opening is refused with a toast. Tapping the
        // icon again after that download ends repeats the report download and open.
        if (downloadingWps) {
            Toast.makeText(this, "正在下载wps软件，请稍候！", Toast.LENGTH_LONG).show();
            return;
        }
        final String packageWps = "cn.wps.moffice_eng";
        // If the package is installed the report opens directly. Otherwise a dialog asks first,
        // and its negative button only closes it.
        if (isPackageInstalled(ShopCheckReportActivity.this, packageWps)) {
            openWithWps(path);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("下载安装提示");
            builder.setMessage("需要下载安装WPS才能查看说明书，是否下载安装WPS？");
            builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    downloadWps();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.create().show();
        }
    }

    /**
     * Fetches the installer as a high-priority download tagged with a fixed apk name. onStart sets
     * downloadingWps, onError and onSuccess clear it, and progress updates show the seek bar.
     */
    private void downloadWps() {
        final HttpRequestSetting httpRequestSetting =
                new HttpRequestSetting("https://mo.wps.cn/dl/?v=cn00563", false,
                        new JDHttpRequest.IHttpTaskListener() {
                            @Override public void onStart() {
                                downloadingWps = true;
                                handler.post(new Runnable() {
                                    @Override public void run() {
                                    }
                                });
                            }

                            @Override public void onError(HttpError error) {
                                downloadingWps = false;
                                handler.post(new Runnable() {
                                    @Override public void run() {
                                        Toast.makeText(ShopCheckReportActivity.this, error.getMessage(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            // The first parameter, named total in the report listener, is passed
                            // unchanged to setProgress.
                            @Override public void onProgress(final int progress, final int current,
                                    int speed) {
                                handler.post(new Runnable() {
                                    @Override public void run() {
                                        progressBar.setVisibility(View.VISIBLE);
                                        progressBar.setProgress(progress);
                                    }
                                });
                            }

                            @Override public void onSuccess(HttpResponse response) {
                                downloadingWps = false;
                                // The response content is used as the local path of the downloaded
                                // package, so it must be non-empty before the install intent is
                                // built.
                                if (response.getContent() != null &&
                                        response.getContent().length() > 0) {
                                    final String content = response.getContent();
                                    handler.post(new Runnable() {
                                        @Override public void run() {
                                            progressBar.setVisibility(View.INVISIBLE);
                                            // Opens the package file with the Android archive MIME
                                            // type so the system installer handles it. A failure
                                            // to start is reported by toast.
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setDataAndType(
                                                    Uri.fromFile(new File(content)),
                                                    "application/vnd.android.package-archive");
                                            try {
                                                startActivity(intent);
                                            } catch (Exception ex) {
                                                Toast.makeText(ShopCheckReportActivity.this,
                                                        "WPS安装启动失败！", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        });
        httpRequestSetting.setTag("moffice_cn00563.apk");
        httpRequestSetting.setType(HttpRequestSetting.TYPE.DOWNLOAD);
        httpRequestSetting.setPriority(HttpRequestSetting.PRIORITY.HIGH);
        JDHttpRequest.dispatch(httpRequestSetting);
    }

    /**
     * The tag suffix selects the cast to CheckReportResponse. Any other tag is reported as a
     * failed request.
     */
    @Override public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        // data.toString() runs before any check, so data must be non-null here.
        JDLog.info(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        if (tag.endsWith("getCheckReportByManagerNoAndMonth")) {
            CheckReportResponse response = (CheckReportResponse) data;
            if (response != null) {
                goodPointsView.setText(response.getHighlights());
                problemsView.setText(response.getInsufficient());
                shortcomingsView.setText(response.getImprove());
                downloadUrl = response.getAttachment();
            }
        } else {
            toast("请求失败！", Toast.LENGTH_LONG);
        }
    }
}
