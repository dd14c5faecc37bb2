/*
 * Screen for registering an abnormal event against the transbill code passed in the launching
 * intent. The type and reason spinners start with only a hint item and ask the presenter for
 * dictionary entries on the first touch. The presenter's results come back through fillTypeSpinner
 * and fillReasonSpinner, which also build the index-to-code arrays that the selection listeners
 * read. Up to five picture slots are revealed one at a time as each is filled from a camera or
 * gallery popup, and a deletion shifts later paths down so filled slots stay contiguous. On commit
 * the input is validated, packed into a request DTO and sent through the presenter, which uploads
 * the images first when any slot holds a path.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.AbnormalRegistrationContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.model.AbnormalRegistrationCommitRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.presenter.AbnormalRegistrationPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;
import com.jd.mrd.jdhelp.deliveryfleet.view.AddingPictureView;
import com.jd.mrd.jdhelp.deliveryfleet.view.PopupWindows;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Acts as the contract view and as the add and delete handler for every picture slot; it tells the
 * slots apart by object identity.
 */
public class AbnormalRegistrationActivity extends BaseActivity implements AbnormalRegistrationContract.ARView,
        AddingPictureView.AddPictureHandler, AddingPictureView.DeletePictureHandler {

    private View rootView;
    private Spinner typeSpinner;
    private Spinner reasonSpinner;
    private Button commitButton;
    private EditText hourInput;
    private EditText reasonInput;
    private TextView wordsCountText;
    private AddingPictureView pictureView1;
    private AddingPictureView pictureView2;
    private AddingPictureView pictureView3;
    private AddingPictureView pictureView4;
    private AddingPictureView pictureView5;
    /**
     * 当前活跃的AddingPictureView
     */
    private AddingPictureView activePictureView;
    private PopupWindow popupWindow = null;
    /**
     * These request codes separate camera results from gallery results in onActivityResult. They
     * are constant variables, so they can serve as switch case labels.
     */
    private final int cameraRequestCode = 0;
    private final int photoRequestCode = 1;
    /**
     * Reason text is trimmed back whenever it grows past this many characters; see the reason
     * watcher in addTextWatchers.
     */
    private final int maxReasonLength = 100;
    private final int maxPictureCount = 5;
    private String transbillCode;
    /**
     * openCamera sets this to the file the camera should write. onActivityResult may then replace
     * it with the path resolved from a returned URI.
     */
    private String picturePath;
    /**
     * Stays null until the presenter delivers entries. While null, touching the spinner triggers a
     * load and selections are not mapped to codes; once set, index i holds the code of the adapter
     * item at position i.
     */
    private int[] typeCodes = null;
    private int[] reasonCodes = null;
    private ArrayAdapter<String> typeAdapter;
    private ArrayAdapter<String> reasonAdapter;
    /**
     * -1 means nothing has been chosen yet, and validateInput then rejects the commit.
     */
    private int selectedTypeCode = -1;
    private int selectedReasonCode = -1;
    private AbnormalRegistrationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept because it is passed to each PopupWindows created in
        // onAddPicture.
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_abnormal_registration, null);
        setContentView(rootView);
        // initView must run first, because initData and setListener use the views it looks up.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel(getString(R.string.string_abnormal_title));
        typeSpinner = (Spinner) findViewById(R.id.spinner_abnormal_type);
        reasonSpinner = (Spinner) findViewById(R.id.spinner_abnormal_reason);
        commitButton = (Button) findViewById(R.id.btn_commit_abnormal_order);
        hourInput = (EditText) findViewById(R.id.edt_input_hour);
        reasonInput = (EditText) findViewById(R.id.edt_input_reason);
        wordsCountText = (TextView) findViewById(R.id.tv_words_count);
        pictureView1 = (AddingPictureView) findViewById(R.id.id_card_pic_1);
        pictureView2 = (AddingPictureView) findViewById(R.id.id_card_pic_2);
        pictureView3 = (AddingPictureView) findViewById(R.id.id_card_pic_3);
        pictureView4 = (AddingPictureView) findViewById(R.id.id_card_pic_4);
        pictureView5 = (AddingPictureView) findViewById(R.id.id_card_pic_5);
        addTextWatchers();
        setupTypeSpinner();
        setupReasonSpinner();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The spinner touch listeners attached in initView call this presenter, so it must exist
        // before the user can touch them.
        presenter = new AbnormalRegistrationPresenter(this);
        transbillCode = getIntent().getStringExtra("transbillCode");
        // Every slot starts empty and only the first is visible, so pictures are added in order;
        // onActivityResult reveals the next slot after one is filled.
        pictureView1.setPicturePath(null);
        pictureView2.setPicturePath(null);
        pictureView3.setPicturePath(null);
        pictureView4.setPicturePath(null);
        pictureView5.setPicturePath(null);
        pictureView1.setVisibility(View.VISIBLE);
        pictureView2.setVisibility(View.INVISIBLE);
        pictureView3.setVisibility(View.INVISIBLE);
        pictureView4.setVisibility(View.INVISIBLE);
        pictureView5.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        // The commit button is the only click target registered here. All five slots report add
        // and delete requests back to this activity.
        commitButton.setOnClickListener(this);
        pictureView1.setAddPictureHandler(this);
        pictureView2.setAddPictureHandler(this);
        pictureView3.setAddPictureHandler(this);
        pictureView4.setAddPictureHandler(this);
        pictureView5.setAddPictureHandler(this);
        pictureView1.setDeletePictureHandler(this);
        pictureView2.setDeletePictureHandler(this);
        pictureView3.setDeletePictureHandler(this);
        pictureView4.setDeletePictureHandler(this);
        pictureView5.setDeletePictureHandler(this);
    }

    private void setupTypeSpinner() {
        //初始化Spinner
        typeAdapter = new SpinnerTypeAdapter(this, R.layout.spinner_showed_item);
        typeAdapter.setDropDownViewResource(R.layout.spinner_option_items);
        // A blank placeholder goes first and the hint text last. The adapter's getCount drops the
        // last item, so it reports 1 here and the setSelection below picks index 1, the hint.
        typeAdapter.add(" ");// 占位符
        typeAdapter.add(getString(R.string.string_abnormal_type1));
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setSelection(typeAdapter.getCount());
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Before the dictionary arrives there are no codes, so a selection here leaves
                // selectedTypeCode at -1.
                if (typeCodes != null) {
                    selectedTypeCode = typeCodes[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        typeSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Loads only until fillTypeSpinner stores codes. A null or empty result leaves
                // typeCodes null, so the next touch asks again. Returning false lets the spinner
                // still process the touch.
                if (typeCodes == null) {
                    presenter.loadAbnormalTypes();
                }
                return false;
            }
        });
    }

    /**
     * Mirrors setupTypeSpinner for the reason spinner, loading through loadAbnormalReasons and
     * keeping codes in reasonCodes.
     */
    private void setupReasonSpinner() {
        //初始化Spinner
        reasonAdapter = new SpinnerReasonAdapter(this, R.layout.spinner_showed_item);
        reasonAdapter.setDropDownViewResource(R.layout.spinner_option_items);
        reasonAdapter.add(" ");
        reasonAdapter.add(getString(R.string.string_abnormal_type2));
        reasonSpinner.setAdapter(reasonAdapter);
        reasonSpinner.setSelection(reasonAdapter.getCount());
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (reasonCodes != null) {
                    selectedReasonCode = reasonCodes[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        reasonSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (reasonCodes == null) {
                    presenter.loadAbnormalReasons();
                }
                return false;
            }
        });
    }

    /**
     * Replaces the placeholder items with dictionary names and re-appends the hint last. Example:
     * entries ("1","Delay") and ("2","Damage") give typeCodes [1, 2] and the items Delay, Damage,
     * hint, of which the adapter reports 2. An empty code leaves 0 in its slot, and a non-numeric
     * code makes parseInt throw. A null or empty list changes nothing.
     */
    public void fillTypeSpinner(List<DictDto> dictDtos) {
        if (dictDtos != null && dictDtos.size() > 0) {
            int length = dictDtos.size();
            typeCodes = new int[length];
            typeAdapter.clear();
            for (int i = 0; i < length; i++) {
                String code = dictDtos.get(i).getDictCode();
                if (!TextUtils.isEmpty(code)) {
                    typeCodes[i] = Integer.parseInt(code);
                }
                typeAdapter.add(dictDtos.get(i).getDictName());
            }
            typeAdapter.add(getString(R.string.string_abnormal_type1));
            typeSpinner.setAdapter(typeAdapter);
        }
    }

    public void showTypeEmptyError() {
        ToastUtil.text(this, getString(R.string.string_abnormal_null_value), Toast.LENGTH_SHORT);
    }

    /**
     * Uses the same scheme as fillTypeSpinner, filling reasonCodes and the reason adapter.
     */
    public void fillReasonSpinner(List<DictDto> dictDtos) {
        if (dictDtos != null && dictDtos.size() > 0) {
            int length = dictDtos.size();
            reasonCodes = new int[length];
            reasonAdapter.clear();
            for (int i = 0; i < length; i++) {
                String code = dictDtos.get(i).getDictCode();
                if (!TextUtils.isEmpty(code)) {
                    reasonCodes[i] = Integer.parseInt(code);
                }
                reasonAdapter.add(dictDtos.get(i).getDictName());
            }
            reasonAdapter.add(getString(R.string.string_abnormal_type2));
            reasonSpinner.setAdapter(reasonAdapter);
        }
    }

    public void showReasonEmptyError() {
        ToastUtil.text(this, getString(R.string.string_abnormal_null_value), Toast.LENGTH_SHORT);
    }

    public void onCommitSucceeded() {
        ToastUtil.text(this, getString(R.string.string_abnormal_commit_succeed), Toast.LENGTH_SHORT);
        // Closes the screen once the success toast is shown.
        finish();
    }

    public void onCommitFailed() {
        ToastUtil.text(this, getString(R.string.string_abnormal_commit_failed), Toast.LENGTH_SHORT);
    }

    public void showUploadPicFailed() {
        Toast.makeText(AbnormalRegistrationActivity.this, R.string.string_abnormal_upload_pic_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles the commit button and the picture popup's buttons. The popup branches dereference
     * popupWindow, which onAddPicture creates.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btn_commit_abnormal_order) {
            if (validateInput()) {
                AbnormalRegistrationCommitRequestDto commitRequestDto = new AbnormalRegistrationCommitRequestDto();
                commitRequestDto.transbillCode = transbillCode;
                commitRequestDto.abnormalType = selectedTypeCode;
                commitRequestDto.abnormalReason = selectedReasonCode;
                // validateInput only checks that the hour text is non-empty, so text such as "."
                // still fails to parse here; the toast is shown and nothing is sent.
                try {
                    commitRequestDto.hours = Double.valueOf(hourInput.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.text(this, getString(R.string.string_abnormal_input_time), Toast.LENGTH_SHORT);
                    return;
                }
                commitRequestDto.driverName = CommonBase.getDriverName();
                String reason = reasonInput.getText().toString();
                // An empty reason leaves reasonText unset rather than sending an empty string.
                if (!TextUtils.isEmpty(reason)) {
                    commitRequestDto.reasonText = reason;
                }
                // All five paths are copied, including nulls for empty slots. With any picture the
                // presenter uploads the images before committing; otherwise the request goes
                // straight to commitAbnormal.
                if (hasAnyPicture()) {
                    commitRequestDto.picturePath1 = pictureView1.getPicturePath();
                    commitRequestDto.picturePath2 = pictureView2.getPicturePath();
                    commitRequestDto.picturePath3 = pictureView3.getPicturePath();
                    commitRequestDto.picturePath4 = pictureView4.getPicturePath();
                    commitRequestDto.picturePath5 = pictureView5.getPicturePath();
                    presenter.uploadImagesThenCommit(commitRequestDto);
                } else {
                    presenter.commitAbnormal(commitRequestDto);
                }
            }
        } else if (viewId == R.id.btn_popupwindows_camera) {
            openCamera();
            popupWindow.dismiss();
        } else if (viewId == R.id.btn_popupwindows_Photo) {
            openGallery();
            popupWindow.dismiss();
        } else if (viewId == R.id.btn_popupwindows_cancel) {
            popupWindow.dismiss();
        } else if (viewId == R.id.ll_abnormal_registration) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chosen picture goes into the slot that asked for it, and the slot after it is then
        // revealed.
        switch (requestCode) {
            case cameraRequestCode:
                if (resultCode == RESULT_OK) {
                    // A camera told to write to EXTRA_OUTPUT may return no data. In that case
                    // picturePath keeps the file path chosen in openCamera.
                    if (data != null && data.getData() != null) {
                        picturePath = ImageUtil.getImageAbsolutePath(this, data.getData());
                    }
                    if (activePictureView != null) {
                        activePictureView.setPicturePath(picturePath);
                    }
                }
                break;
            case photoRequestCode://相册取图片
                // A failure while resolving the gallery URI is printed and swallowed, and the slot
                // keeps its old path.
                try {
                    if (resultCode == RESULT_OK && data != null) {
                        if (activePictureView != null) {
                            picturePath = ImageUtil.getImageAbsolutePath(this, data.getData());
                            activePictureView.setPicturePath(picturePath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // Runs for any request code and result; a slot counts as filled once its view reports a
        // non-null path. Slot 5 has no successor, which caps the pictures at five. Example:
        // filling slot 2 makes slot 3 visible.
        if (activePictureView != null && activePictureView.getPicturePath() != null) {
            if (activePictureView == pictureView1) {
                pictureView2.setVisibility(View.VISIBLE);
            } else if (activePictureView == pictureView2) {
                pictureView3.setVisibility(View.VISIBLE);
            } else if (activePictureView == pictureView3) {
                pictureView4.setVisibility(View.VISIBLE);
            } else if (activePictureView == pictureView4) {
                pictureView5.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAddPicture(AddingPictureView view) {
        // Remembers which slot asked, so onActivityResult knows where the picture goes. A new
        // popup is created for each request.
        activePictureView = view;
        popupWindow = new PopupWindows(this, rootView);
    }

    /**
     * Clears the deleted slot, moves each later path one slot down and hides slots that end up
     * past the first empty one. Example: slots 1 to 3 hold a, b and c and slot 4 shows empty.
     * Deleting slot 1 leaves b and c in slots 1 and 2, slot 3 visible and empty, and slots 4 and 5
     * hidden.
     */
    @Override
    public void onPictureDeleted(AddingPictureView view) {
        if (view == null) {
            return;
        }
        if (view == pictureView1) {
            if (!TextUtils.isEmpty(pictureView1.getPicturePath())) {
                pictureView1.setPicturePath(null);
            }
            String path2 = pictureView2.getPicturePath();
            if (!TextUtils.isEmpty(path2)) {
                pictureView1.setPicturePath(path2);
                pictureView2.setPicturePath(null);
            } else {
                pictureView2.setVisibility(View.INVISIBLE);
            }
            String path3 = pictureView3.getPicturePath();
            if (!TextUtils.isEmpty(path3)) {
                pictureView2.setPicturePath(path3);
                pictureView3.setPicturePath(null);
            } else {
                pictureView3.setVisibility(View.INVISIBLE);
            }
            String path4 = pictureView4.getPicturePath();
            if (!TextUtils.isEmpty(path4)) {
                pictureView3.setPicturePath(path4);
                pictureView4.setPicturePath(null);
            } else {
                pictureView4.setVisibility(View.INVISIBLE);
            }
            String path5 = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path5)) {
                pictureView4.setPicturePath(path5);
                pictureView5.setPicturePath(null);
            } else {
                // Any path slot 4 held has already moved down, so slot 4 is left empty and slot 5
                // is hidden.
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }
        } else if (view == pictureView2) {
            if (!TextUtils.isEmpty(pictureView2.getPicturePath())) {
                pictureView2.setPicturePath(null);
            }
            String path3 = pictureView3.getPicturePath();
            if (!TextUtils.isEmpty(path3)) {
                pictureView2.setPicturePath(path3);
                pictureView3.setPicturePath(null);
            } else {
                pictureView3.setVisibility(View.INVISIBLE);
            }
            String path4 = pictureView4.getPicturePath();
            if (!TextUtils.isEmpty(path4)) {
                pictureView3.setPicturePath(path4);
                pictureView4.setPicturePath(null);
            } else {
                pictureView4.setVisibility(View.INVISIBLE);
            }
            String path5 = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path5)) {
                pictureView4.setPicturePath(path5);
                pictureView5.setPicturePath(null);
            } else {
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }
        } else if (view == pictureView3) {
            if (!TextUtils.isEmpty(pictureView3.getPicturePath())) {
                pictureView3.setPicturePath(null);
            }
            String path4 = pictureView4.getPicturePath();
            if (!TextUtils.isEmpty(path4)) {
                pictureView3.setPicturePath(path4);
                pictureView4.setPicturePath(null);
            } else {
                pictureView4.setVisibility(View.INVISIBLE);
            }
            String path5 = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path5)) {
                pictureView4.setPicturePath(path5);
                pictureView5.setPicturePath(null);
            } else {
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }
        } else if (view == pictureView4) {
            // Slot 4 is overwritten directly with slot 5's path, or cleared when slot 5 is empty.
            String path5 = pictureView5.getPicturePath();
            if (!TextUtils.isEmpty(path5)) {
                pictureView4.setPicturePath(path5);
                pictureView5.setPicturePath(null);
            } else {
                pictureView4.setPicturePath(null);
                pictureView5.setVisibility(View.INVISIBLE);
            }
        } else if (view == pictureView5) {
            // The last slot has nothing after it to shift, so it is only cleared and stays visible
            // as the add slot.
            if (!TextUtils.isEmpty(pictureView5.getPicturePath())) {
                pictureView5.setPicturePath(null);
            }
        }
    }

    /**
     * True when at least one of the five slots holds a non-empty path; onClick uses this to decide
     * whether to upload images before committing.
     */
    private boolean hasAnyPicture() {
        return !TextUtils.isEmpty(pictureView1.getPicturePath()) || !TextUtils.isEmpty(pictureView2.getPicturePath())
                || !TextUtils.isEmpty(pictureView3.getPicturePath()) || !TextUtils.isEmpty(pictureView4.getPicturePath())
                || !TextUtils.isEmpty(pictureView5.getPicturePath());
    }

    /**
     * Builds picCache under external storage when ImageUtil reports an SD card, or under the data
     * directory otherwise, and names the file by the current time in milliseconds, as in
     * picCache/<millis>.jpg. The path is stored before launching because the camera writes to that
     * file instead of handing the path back.
     */
    private void openCamera() {
        StringBuffer sb = new StringBuffer();
        if (ImageUtil.hasSDcard()) {
            sb.append(Environment.getExternalStorageDirectory() + "/picCache/");
        } else {
            sb.append(Environment.getDataDirectory().getPath() + "/picCache/");
        }
        File directory = new File(sb.toString());
        if (!directory.isDirectory()) {
            directory.mkdirs();
        }
        File file = new File(directory, String.valueOf(System.currentTimeMillis()) + ".jpg");
        picturePath = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, cameraRequestCode);
    }

    /**
     * Asks for any openable image; the result is handled under photoRequestCode.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, photoRequestCode);
    }

    /**
     * Checks type, then reason, then hours, and toasts and stops at the first one missing. The
     * reason text and pictures are optional.
     */
    private boolean validateInput() {
        if (selectedTypeCode == -1) {
            ToastUtil.text(this, getString(R.string.string_abnormal_type1), Toast.LENGTH_SHORT);
            return false;
        }
        if (selectedReasonCode == -1) {
            ToastUtil.text(this, getString(R.string.string_abnormal_type2), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(hourInput.getText().toString())) {
            ToastUtil.text(this, getString(R.string.string_abnormal_input_time), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void addTextWatchers() {
        hourInput.addTextChangedListener(new TextWatcher() {
            private CharSequence text;
            private int selectionStart;

            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captured for the length checks in afterTextChanged.
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = hourInput.getSelectionStart();
                selectionEnd = hourInput.getSelectionEnd();
                // Empty input needs no check.
                if (text.length() <= 0) {
                    return;
                }
                boolean overLimit = false;
                // With a decimal point, at most five characters and one digit after the point are
                // allowed; without one, three digits. Example: "123.4" passes (point at index 3,
                // limit 5), "12.34" fails (limit 4) and "1234" fails (over 3).
                if (text.toString().contains(".")) { // 含小数点
                    if (text.length() > 5) {
                        overLimit = true;
                    }
                    int Limit = text.toString().indexOf(".") + 1 + 1;// 整数字+小数位数
                    if (text.length() > Limit) {
                        overLimit = true;
                    }
                } else { // 都是整数字
                    if (text.length() > 3) {
                        overLimit = true;
                    }
                }
                if (overLimit) {
                    // Removes the character just before the cursor, which is the one just typed,
                    // and moves the cursor back one place. setText runs this watcher again on the
                    // shorter text.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    hourInput.setText(s);
                    hourInput.setSelection(tempSelection);
                }
            }
        });
        reasonInput.addTextChangedListener(new TextWatcher() {
            private CharSequence text;
            private int selectionStart;

            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length before any trimming below.
                wordsCountText.setText(s.length() + "");
                selectionStart = reasonInput.getSelectionStart();
                selectionEnd = reasonInput.getSelectionEnd();

                // Example: typing a 101st character at the end puts the cursor at 101; delete(100,
                // 101) drops that character and the cursor returns to 100.
                if (text.length() > maxReasonLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    reasonInput.setText(s);
                    reasonInput.setSelection(tempSelection);
                }
            }
        });
    }
}
