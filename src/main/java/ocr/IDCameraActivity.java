/*
 * Runs a camera screen that captures one side of an ID card, chosen by the "idtype" extra ("0"
 * front, "1" back). It waits until the sensor listener reports the device as still, then hands one
 * preview frame to a background task. The task encodes, rotates and crops the frame to the
 * on-screen capture box, cuts out a portrait or emblem patch, writes images into the "dyk" folder
 * under the app's files directory, and asks a native check to accept the result. On acceptance the
 * front opens MessageActivity, and the back reports "done" through the static callback and closes.
 * The static bFlag, the sensor-driven shotflag and asyntask together allow only one scan at a
 * time.
 */
package ocr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.jd.djni.IDJniCheckUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
     * 扫描
     */
    public class IDCameraActivity  extends Activity implements Camera.PreviewCallback
    {
    	/**
    	 * Its screenRio flag chooses the crop offsets in doInBackground, and its camera is
    	 * released in onActivityResult.
    	 */
    	private CameraSurfaceView cameraSurfaceView;
    	private RelativeLayout relativeLayout,relativeLayoutB,
    	relativeLayoutPicVew,leftr,rigthr;
    	private AQuery aq = new AQuery(this);

    	/**
    	 * "0" selects the front flow and "1" the back flow; read from the intent in onCreate and
    	 * checked by nearly every branch.
    	 */
    	private String idtype="";
    	private Bitmap bmp;
    	/**
    	 * Written by doInBackground on the worker thread ("1" when accepted, "" when rejected) and
    	 * read by onPostExecute on the UI thread.
    	 */
    	private String returCode="";
    	
    	
    	/**
    	 * When true, the portrait or emblem patch is also saved as face.jpg or country.jpg.
    	 */
    	private boolean saveFlag = true;
    	/**
    	 * Limits the network-error toast to one showing per activity instance; reset to 0 in
    	 * onCreate.
    	 */
    	private int toastNum = 0;
    	private FaceTask mFaceTask;

    	
    	/**
    	 * Static, so it is shared across instances; true after the sensor reports "static", false
    	 * after "move".
    	 */
    	private static boolean shotflag;  //  是否可以拍照
    	private CameraSensorListener sensorListenerTest;
    	/**
    	 * Window position of the capture box; location[1] is its top edge, which sets the crop's y
    	 * origin.
    	 */
    	int[] location=new int[2];
    	int testHeight;
    	int testWidth;
    
    	private String filePath = "";
    
    	private RelativeLayout textView;
    	
    	/**
    	 * Static scan gate: cleared when a scan starts and set again on failure or in onStop, so
    	 * later frames are ignored while a task is pending.
    	 */
    	public static Boolean bFlag=true;
    	private Boolean asyntask =true;

    	Bitmap bm = null;
    	Bitmap bmTemp = null;
    	File file = null;
    	Bitmap rawbitmap = null;
    	
    	/**
    	 * Receives "done" after a back-side scan succeeds; it must be set before then.
    	 */
    	public static ReturnResultInterface returnResultInterface;
    	public static void setReturnResultInterface(ReturnResultInterface returnResultInterface2){
    		returnResultInterface = returnResultInterface2;
    	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

    	// The dyk folder holds the copied assets and every image this screen writes.
    	File f = new File(getFilesDir().getAbsolutePath()+"/dyk");
		if(!f.exists()){
			f.mkdirs();
		}
		
		// The presence of worm_id_eye.xml shows the assets were already copied, so the full asset
		// copy runs only when it is missing.
		File f1 =new File(getFilesDir().getAbsolutePath()+"/dyk"+"/worm_id_eye.xml");
		if(!f1.exists()){
			AssetCopyer.copyAllAssets(getApplicationContext(), getFilesDir().getAbsolutePath()+"/dyk");
		}
    	
    	
    	// requestWindowFeature must run before setContentView, otherwise Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	Window window = getWindow();
    	WindowManager.LayoutParams wmlp = window.getAttributes();
    	wmlp.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    	window.setAttributes(wmlp);

        // Layouts, ids and drawables are looked up by name through ImageUtil.getResourceId.
        this.setContentView(ImageUtil.getResourceId(this, "worm_id_card", "layout", ""));
        Intent i = getIntent();
        Bundle b = new Bundle();
        
        // Throws if the intent has no extras; IDUtil.IDCheck supplies "idtype". Any value other
        // than "0" or "1" keeps the default layout texts.
        idtype = i.getExtras().getString("idtype");
        
        if(idtype.equals("0")){
			aq.id(ImageUtil.getResourceId(this, "idtitle", "id", "")).text("身份证正面");
			aq.id(ImageUtil.getResourceId(this, "face", "id", "")).invisible();
			aq.id(ImageUtil.getResourceId(this, "infoid", "id", "")).text("将身份证正面置于此区域,并对齐人像");
		}else if(idtype.equals("1")){
			aq.id(ImageUtil.getResourceId(this, "idtitle", "id", "")).text("身份证背面");
			aq.id(ImageUtil.getResourceId(this, "country", "id", "")).invisible();
			aq.id(ImageUtil.getResourceId(this, "infoid", "id", "")).text("将身份证背面置于此区域,并对齐国徽");
		}
		
		toastNum = 0;
		
		// "static" switches the capture box to the worm_id_border drawable and allows a shot;
		// "move" forbids shots and restores the rect drawable.
		sensorListenerTest = new CameraSensorListener(IDCameraActivity.this);
		sensorListenerTest.setReturnInterface(new ReturnStrInterface(){
			@Override
			public void setReturnInfo(String result) {
				Log.i("IDCameraActivity", "setReturnInfo------returnInfo::"+result);

				if(result.equals("static")){
					aq.id(ImageUtil.getResourceId(IDCameraActivity.this, "picView", "layout", "")).background(ImageUtil.getResourceId(IDCameraActivity.this, "worm_id_border", "drawable", ""));
					shotflag=true;
				}else if(result.equals("move")){
					shotflag=false;
					aq.id(ImageUtil.getResourceId(IDCameraActivity.this, "picView", "layout", "")).background(ImageUtil.getResourceId(IDCameraActivity.this, "jface_worm_id_rect", "drawable", ""));
				}
			}
		});
		    	
		relativeLayout= (RelativeLayout)findViewById(ImageUtil.getResourceId(this, "backgroud", "id", ""));
		// Alpha 90 of 255 leaves the overlays around the capture box about 35% opaque.
		relativeLayout.getBackground().setAlpha(90);
		
		relativeLayoutB= (RelativeLayout)findViewById(ImageUtil.getResourceId(this, "rbottom", "id", ""));
		relativeLayoutB.getBackground().setAlpha(90);
		
        relativeLayoutPicVew= (RelativeLayout)findViewById(ImageUtil.getResourceId(this, "picView", "id", ""));

		leftr = (RelativeLayout) findViewById(ImageUtil.getResourceId(this, "leftr", "id", ""));
		leftr.getBackground().setAlpha(90);
		rigthr = (RelativeLayout) findViewById(ImageUtil.getResourceId(this, "rigthr", "id", ""));
		rigthr.getBackground().setAlpha(90);

		aq.id(ImageUtil.getResourceId(this, "back", "id","")).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		getNavigationBarHeight();
		
		
		textView= (RelativeLayout)findViewById(ImageUtil.getResourceId(this, "picView", "id",""));
		// The listener removes itself on its first call, so the box bounds are logged only once.
		textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
			public void onGlobalLayout() {
				textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				Log.i("IDCameraActivity", "getLeft:"+textView.getLeft()+"getTop:"+textView.getTop()+"getWidth:"+textView.getWidth()
						+"getHeight:"+textView.getHeight());
			}});
		

		Resources resources = this.getResources();
		// getIdentifier returns 0 when the platform lacks this dimen, and getDimensionPixelSize
		// then throws Resources.NotFoundException.
		int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android"); 
		int height = resources.getDimensionPixelSize(resourceId);
		Log.i("IDCameraActivity", "Navi height:"+height);

	}
	
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		location = new int[2];
		relativeLayoutPicVew.getLocationInWindow(location);
		testHeight = relativeLayoutPicVew.getHeight();
		testWidth = relativeLayoutPicVew.getWidth();
	}
    
    @Override
	public void onPreviewFrame(byte[] data, Camera camera) {
    	if(bFlag && asyntask && shotflag){
    		Log.i("IDCameraActivity", "begin to  scann-------");
    		bFlag=false;
    		aq.id(ImageUtil.getResourceId(this, "picView", "id", "")).background(ImageUtil.getResourceId(this, "worm_id_border", "drawable", ""));
    		mFaceTask = new FaceTask(data, camera);
        	 mFaceTask.execute();
    	}
    	
	}
    
    
    
    /**
     * One scan of one frame: doInBackground builds, saves and checks the images and sets
     * returCode; onPostExecute reads returCode to either re-arm scanning or move on.
     */
    @SuppressLint("NewApi")
	private class FaceTask extends AsyncTask
    {
        private byte[] mData;
        
        private Camera myCamera;
        
        
        FaceTask(byte[] data, Camera camera)
        {
            this.mData = data;
            this.myCamera = camera;
        }
        
        @Override
        protected void onPreExecute()
        {
        	super.onPreExecute();
        }
        
        @Override
        protected void onPostExecute(Object result)
        {
            super.onPostExecute(result);
            // "", "9999" and "-1" all restore the rect drawable and set bFlag so the next still
            // frame rescans. Only "9999" and "-1" show the toast; doInBackground itself only
            // writes "1" or "".
            if(returCode.equals("")||returCode.equals("9999")||returCode.equals("-1")){
            	//非正常处理结果的提示
            	if(returCode.equals("9999")){
            		Log.i("IDCameraActivity", "return  is  null   end  to  scann-------");
            		if(toastNum<1){
            			toastNum++;
                		Toast.makeText(IDCameraActivity.this, "网络异常，请检查网络设置！", Toast.LENGTH_LONG).show();		
                	}
            		aq.id(ImageUtil.getResourceId(IDCameraActivity.this, "picView", "id", "")).background(ImageUtil.getResourceId(IDCameraActivity.this, "jface_worm_id_rect", "drawable", ""));
            		bFlag=true;
            	}else if(returCode.equals("-1")){
            		Log.i("IDCameraActivity", "return  is  null   end  to  scann-------");
            		if(toastNum<1){
                		toastNum++;
            			Toast.makeText(IDCameraActivity.this, "网络异常，请检查网络设置！", Toast.LENGTH_LONG).show();		
                	}
                	aq.id(ImageUtil.getResourceId(IDCameraActivity.this, "picView", "id", "")).background(ImageUtil.getResourceId(IDCameraActivity.this, "jface_worm_id_rect", "drawable", ""));
            		bFlag=true;

            	}else{
            		Log.i("IDCameraActivity", "return  is  null   end  to  scann-------");
                	aq.id(ImageUtil.getResourceId(IDCameraActivity.this, "picView", "id", "")).background(ImageUtil.getResourceId(IDCameraActivity.this, "jface_worm_id_rect", "drawable", ""));
            		bFlag=true;
            	}
                
            }else{
            	// Success path: bFlag stays false, so no further scans start. The front shows
            	// idcard_front.jpg in the box and opens MessageActivity (request 999), whose
            	// return is handled in onActivityResult.
            	try{
            		if(idtype.equals("0")){
            			//找到图片，并设置到界面上，跳转到信息录入界面
            			Bitmap back = BitmapFactory.decodeFile(getFilesDir().getAbsolutePath()+"/dyk/idcard_front.jpg");
            			BitmapDrawable bd = new BitmapDrawable(back);
            			relativeLayoutPicVew.setBackground(bd);
		            	
		            	Intent intent = new Intent();
		            	intent.setClass(IDCameraActivity.this, MessageActivity.class);
		            	IDCameraActivity.this.startActivityForResult(intent, 999);
        	  
            		}else if(idtype.equals("1")){
            			returnResultInterface.setReturnResultInfo("done");
            			finish();
            		}
            	}catch (Exception e) {
            		// Any failure while finishing, such as a missing callback, falls back to the
            		// retry state.
            		Log.i("IDCameraActivity", "error   end  to  scann-------");
            		e.printStackTrace();
            		aq.id(ImageUtil.getResourceId(IDCameraActivity.this, "picView", "id", "")).background(ImageUtil.getResourceId(IDCameraActivity.this, "jface_worm_id_rect", "drawable", ""));
            		bFlag=true;
				}  
        }
                     
       }
        
        
        @Override
        protected Object doInBackground(Object... arg0)
        {          
               try
               {
            	   Camera.Parameters mParameters = myCamera.getParameters();
                   
                   //画面分辨率宽、高   Size
                   int mImageFormat = mParameters.getPreviewFormat();
                  
                   int mImw = mParameters.getPreviewSize().width;
                   int mImh = mParameters.getPreviewSize().height;
                   
                   // The rectangle covers the whole frame, so all of it is encoded at quality 100.
                   // YuvImage accepts only NV21 and YUY2 and throws for other preview formats.
                   Rect mRect = new Rect(0, 0, mImw, mImh);
                   ByteArrayOutputStream mBaos = new  ByteArrayOutputStream();
                   YuvImage image = new YuvImage(this.mData, mImageFormat, mImw, mImh, null);
                   image.compressToJpeg(mRect, 100, mBaos);
                   
                   //图片数据  bitmap
                   Bitmap bmp = BitmapFactory.decodeByteArray(mBaos.toByteArray(), 0, mBaos.size());
                   
                   mBaos.close();
                   myCamera.startPreview();
                   
                   
                   //定义矩阵对象
                   Matrix matrix = new Matrix();
                   // A 90-degree turn swaps the frame's width and height, for example 1280x720
                   // becomes 720x1280.
                   matrix.postRotate(90);
                   Bitmap tempbmp =  Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);//新的图片
                   
                   int ix = tempbmp.getWidth()/3;
                   int iy = tempbmp.getHeight()/3;
                   
                   Bitmap tempImage;
                   // The crop's top is the box's window y times 2/3, and its size is the box size
                   // times 2/3. For a box at y=300 sized 900x600 without screenRio, the crop
                   // starts at (20,200) and is 600x400. createBitmap throws if this region extends
                   // past the rotated frame.
                   if(cameraSurfaceView.screenRio){
                	   tempImage = Bitmap.createBitmap(tempbmp,30,location[1]*2/3-55
    		        		,testWidth*2/3,testHeight*2/3);
                   }else{
                	   tempImage = Bitmap.createBitmap(tempbmp,20,location[1]*2/3
    		        		,testWidth*2/3,testHeight*2/3);
                   }
                   
                   // Integer division applies at each step. For a 600x400 crop: picWidth=400,
                   // picHeight=266, picFaceHeight=240, picFaceWidth=225, contryHeight=150 (derived
                   // from the width). Only picWidth, picHeight and contryHeight shape the cuts.
                   int picWidth = tempImage.getWidth()/3*2;
                   int picHeight = tempImage.getHeight()/3*2;
                   int picFaceHeight = tempImage.getHeight()/5*3;
                   int picFaceWidth = tempImage.getWidth()/8*3;
                   int contryHeight =tempImage.getWidth()/4;
                   

                   Log.i("IDCameraActivity", "picFaceHeight()="+picFaceHeight+"picFaceWidth()="+picFaceWidth+"picWidth()="+picWidth);
                   
               
						Bitmap bmFaceOrCountry = null;
						Bitmap bm = null;
						BufferedOutputStream bos = null;
						File file = null;

					// Both sides cut bm as a strip from y=picHeight, about the lower third: for
					// 600x400 that is x=20, width 560, height 113. The front also cuts a square
					// portrait at (picWidth-40, height/5) with side width/3-60, which is (360,80)
					// and 140 here.
					if (idtype.equals("0")) {
						// 正面
						// 将bitmap截取一张头像
						bm = Bitmap.createBitmap(tempImage, 20, picHeight, tempImage.getWidth() - 40,
								tempImage.getHeight() / 3 - 20);
						bmFaceOrCountry = Bitmap.createBitmap(tempImage, picWidth - 40, tempImage.getHeight() / 5,
								tempImage.getWidth() / 3 - 60, tempImage.getWidth() / 3 - 60);
						// The external-storage path only decides whether to write; the file itself
						// goes to the internal dyk folder. Deleting and recreating leaves a fresh
						// file on every scan.
						if (saveFlag) {
						    String Directory = Environment.getExternalStorageDirectory().getAbsolutePath();
						    
							Log.i("IDCameraActivity", "Directory()=" + Directory);
							if (Directory.length() > 0) {
								File tempf = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/face.jpg");
								if (!tempf.exists()) {
									tempf.createNewFile();
								} else {
									tempf.delete();
									tempf.createNewFile();
								}
								bos = new BufferedOutputStream(new FileOutputStream(tempf));
								bmFaceOrCountry.compress(Bitmap.CompressFormat.JPEG, 100, bos);
								bos.flush();
								bos.close();
								file = tempf;

			                	
							} else {
								Log.i("IDCameraActivity", " no   directory");							
							}
						}
						
					} else if (idtype.equals("1")) {
						// 国徽
						// 将bitmap截取一张国徽
						bm = Bitmap.createBitmap(tempImage, 20, picHeight, tempImage.getWidth() - 40,
								tempImage.getHeight() / 3 - 20);
						// 存储国徽
						bmFaceOrCountry = Bitmap.createBitmap(tempImage, 20, 20, contryHeight, contryHeight);
						// The back's emblem patch is a contryHeight square at (20,20), such as
						// 150x150 for a 600-wide crop. It is saved as country.jpg in the same way
						// as face.jpg.
						if (saveFlag) {
						    String Directory = Environment.getExternalStorageDirectory().getAbsolutePath();
						    
							Log.i("IDCameraActivity", "Directory()=" + Directory);
							if (Directory.length() > 0) {
								File tempf = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/country.jpg");
								if (!tempf.exists()) {
									tempf.createNewFile();
								} else {
									tempf.delete();
									tempf.createNewFile();
								}
								bos = new BufferedOutputStream(new FileOutputStream(tempf));
								bmFaceOrCountry.compress(Bitmap.CompressFormat.JPEG, 100, bos);
								bos.flush();
								bos.close();
								file = tempf;

			                	
							} else {
								Log.i("IDCameraActivity", " no   directory");							
							}
						}
					}
						
					// The crop is written to idcardTemp.jpg, reloaded through
					// ImageUtil.getSmallBitmap within 960x720, and rewritten to the same file at
					// quality 95. The back uses 800x600 and quality 70. Afterwards file points at
					// idcardTemp.jpg, the image copied on acceptance.
					if(idtype.equals("0")){
						tempImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						File temp1f = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/idcardTemp.jpg");
						if (!temp1f.exists()) {
							temp1f.createNewFile();
						} else {
							temp1f.delete();
							temp1f.createNewFile();
						}
						bos = new BufferedOutputStream(new FileOutputStream(temp1f));
						tempImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						bos.flush();
						bos.close();
						
						tempImage = ImageUtil.getSmallBitmap(getFilesDir().getAbsolutePath()+"/dyk/idcardTemp.jpg", 960, 720);
						file = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/idcardTemp.jpg");
						if (!file.exists()) {
							file.createNewFile();
						} else {
							file.delete();
							file.createNewFile();
						}
						bos = new BufferedOutputStream(new FileOutputStream(file));
						tempImage.compress(Bitmap.CompressFormat.JPEG, 95, bos);
						bos.flush();
						bos.close();
					}else if(idtype.equals("1")){
						tempImage.compress(Bitmap.CompressFormat.JPEG, 70, bos);
						File temp1f = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/idcardTemp.jpg");
						if (!temp1f.exists()) {
							temp1f.createNewFile();
						} else {
							temp1f.delete();
							temp1f.createNewFile();
						}
						bos = new BufferedOutputStream(new FileOutputStream(temp1f));
						tempImage.compress(Bitmap.CompressFormat.JPEG, 70, bos);
						bos.flush();
						bos.close();
						
						tempImage = ImageUtil.getSmallBitmap(getFilesDir().getAbsolutePath()+"/dyk/idcardTemp.jpg", 800, 600);
						file = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/idcardTemp.jpg");
						if (!file.exists()) {
							file.createNewFile();
						} else {
							file.delete();
							file.createNewFile();
						}
						bos = new BufferedOutputStream(new FileOutputStream(file));
						tempImage.compress(Bitmap.CompressFormat.JPEG, 70, bos);
						bos.flush();
						bos.close();
					}
					
					String facePicstr = ImageUtil.bitmapToBase64(bm);
					
					Log.i("IDCameraActivity"," IDJniCheckUtil-filePath: "+filePath +"-----bmFaceOrCountry.getWidth():+bmFaceOrCountry.getWidth()");
					
					// The native check receives the files directory, the side as an int and the
					// patch width; only a return of 1 accepts. A non-numeric idtype throws
					// NumberFormatException, which the outer catch absorbs.
					if (1== IDJniCheckUtil.idFrontCheck(getFilesDir().getAbsolutePath(), Integer.valueOf(idtype), bmFaceOrCountry.getWidth())) {

						// The accepted idcardTemp.jpg is copied to idcard_front.jpg, the file
						// onPostExecute decodes, or to idcard_back.jpg.
						if(idtype.equals("0")){
							// 复制到对应位置
							File temp2f = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/idcard_front.jpg");
							if (!temp2f.exists()) {
								temp2f.createNewFile();
							} else {
								temp2f.delete();
								temp2f.createNewFile();
							}
							fileCopy(file, temp2f);
		                	
						}else if(idtype.equals("1")){
							// 复制到对应位置
							File temp2f = new File(getFilesDir().getAbsolutePath()+"/dyk" + "/idcard_back.jpg");
							if (!temp2f.exists()) {
								temp2f.createNewFile();
							} else {
								temp2f.delete();
								temp2f.createNewFile();
							}
							fileCopy(file, temp2f);
						
						}
						returCode="1";
					} else {
						
						returCode="";
					}
					
					// At this point tempImage is the reduced copy from getSmallBitmap.
					bmFaceOrCountry.recycle();
					tempImage.recycle();
					bm.recycle();				  
					tempbmp.recycle();
						
					Log.i("return_code:", returCode.toString());

               }catch (Exception e) {
            	   e.printStackTrace();
               }
           
            // The return value goes unused; the outcome travels through returCode.
            return "";
        }

    }
    
       


    /**
     * Encodes once at quality 90, then while the output exceeds size KB it re-encodes at
     * qualityF-15, qualityF-30, and so on. With qualityF 90 the tries are 75, 60, 45... Because
     * /1024 truncates, up to size KB plus 1023 bytes passes. Bitmap.compress throws once the
     * quality drops below 0.
     */
    private Bitmap compressImage(Bitmap image ,int size,int qualityF) {  
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		image.compress(Bitmap.CompressFormat.JPEG, 90, baos);//质量压缩方法，把压缩后的数据存放到baos中  
		
		int options = qualityF;  
		while (baos.toByteArray().length / 1024 > size) {	//循环判断如果压缩后图片是否大于size kb,大于继续压缩  
			options=options-15;	//每次都减少15  
			baos.reset();//重置baos即清空baos  
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
		}  
		
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片  
		return bitmap;  
	}  
    
    
    
    /**
     * Returns the platform navigation bar height in pixels; if the resource is absent it throws as
     * described above.
     */
    private int getNavigationBarHeight() {

		Resources resources = this.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android"); 
		int height = resources.getDimensionPixelSize(resourceId);
		Log.v("IDCameraActivity", "Navi height:"+height);
		
		return height;

	}
    /**
     * Streams in 2 MB chunks; FileOutputStream overwrites target. try-with-resources closes both
     * streams even on error. Returns the elapsed milliseconds.
     */
    public static long fileCopy(File source, File target) throws IOException {
        long start = new Date().getTime();
        try (FileInputStream input = new FileInputStream(source);
                FileOutputStream output = new FileOutputStream(target)) {
            byte[] buf = new byte[1024 * 1024 * 2]; // 使用2M的buf
            int length = -1;
            while ((length = input.read(buf)) != -1) {
                output.write(buf, 0, length);
            }
            output.flush();
        }
        long end = new Date().getTime();
        return end - start;
    }


    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// The preview callback is cleared before stopping and releasing, so no frame reaches a
    	// released camera.
    	if (cameraSurfaceView.getCamera() != null) {
			cameraSurfaceView.getCamera().setPreviewCallback(null);
			cameraSurfaceView.getCamera().stopPreview();
			cameraSurfaceView.getCamera().release();
			cameraSurfaceView.setmCamera(null);
    	}
		
		// Regardless of requestCode or resultCode, this relaunches the screen for the back side
		// and closes this one.
		IDUtil.IDCheck(this, "1");
    	
    	finish();
	}
    
	@Override
	protected void onPause()
    {
        super.onPause();
        // The listener is disabled here and again in onStop.
        sensorListenerTest.disableSensor();
    }
    
	@Override
	protected void onResume()
    {
        super.onResume();
        // Resets the listener's moveflag before enabling it again.
        sensorListenerTest.moveflag = false;
        sensorListenerTest.enableSensor();
    }
    
	@Override
	protected void onStop() {
		super.onStop();
		sensorListenerTest.disableSensor();
		// Re-arms the static gate so the next instance or resume can scan.
		bFlag=true;
	};
      
}
