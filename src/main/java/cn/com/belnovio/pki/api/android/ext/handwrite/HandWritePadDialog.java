/*
 * Shows the details of one or more delivery orders, takes a handwritten signature on a touch
 * canvas and, on confirm, stores that signature with each order through JDFileManager, reporting a
 * result code to the listener. onCreate fills the order rows, masked receiver name and total
 * amount, then creates PaintView only after the signature frame has a measured height, shared
 * through the static tvHeight. PaintView paints finished strokes into a cache bitmap and records
 * every touch point; its first move sets isHandWrited, which together with a non-empty name
 * enables the OK button. OK runs saveFile, which scales the cache bitmap, JBIG-encodes it and
 * writes one order file per order, deleting the files it already wrote if a later order fails.
 */
package cn.com.belnovio.pki.api.android.ext.handwrite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belnovio.pki.api.android.ext.config.SysConfig;
import cn.com.belnovio.pki.api.android.ext.data.JDFileManager;
import cn.com.belnovio.pki.api.android.ext.util.SignBitmapUtil;
import cn.com.belnovio.pki.api.android.ext.util.TimeTool;
import cn.com.belnovio.pki.jbig.JniJbigCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 签收手写板
 *
 */
public class HandWritePadDialog extends Dialog {

	/**
	 * Static, so every dialog instance shares it; the pre-draw listener overwrites it with the
	 * signature frame's measured height, and the posted runnable and PaintView's field
	 * initialisers read it to size the frame and the cache bitmap.
	 */
	public static int tvHeight;
	private Activity context;
	private HWDialogListener dialogListener;
	private EditText counttv;
	private String name;
	private String notices;
	private LinearLayout layout;
	PaintView mView;
	private Button btnOk;
	/**
	 * Set on the first ACTION_MOVE and reset by PaintView.clear; it also decides whether the next
	 * ACTION_DOWN starts a new point list.
	 */
	private boolean isHandWrited=false;
	private boolean isValidateTel=false;
	private EditText teltv;
	private List<OrderInfo> orderInfoList;
	 /**
	  * Supplies the layout id and every view id that onCreate looks up.
	  */
	 HWViewObject hwViewObject;
	
	/**
	 * Only stores the arguments; no view exists until onCreate runs.
	 */
	public HandWritePadDialog(Activity context, HWDialogListener dialogListener,
			List<OrderInfo> orderInfoList,HWViewObject hwViewObject, int theme) {
		super(context, theme);
		setOwnerActivity(context);
		this.context = context;
		this.dialogListener = dialogListener;
		this.orderInfoList=orderInfoList;
		this.hwViewObject = hwViewObject;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the camera key as handled, so it never reaches the default dialog
		// handling.
		if (keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * OK is enabled only when at least one stroke has moved on the pad and the receiver name taken
	 * from the first order is non-null and non-empty; it is called on every ACTION_MOVE.
	 */
	private void btnOKListener(){
		boolean isName=name!=null&&!"".equals(name)?true:false;
		if (isHandWrited&&isName){
			btnOk.setEnabled(true);
			btnOk.setTextColor(Color.BLACK);
		}else{
			btnOk.setEnabled(false);
			btnOk.setTextColor(Color.GRAY);
		}
	}
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView installs the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(hwViewObject.getWritePad());
		this.layout=(LinearLayout)findViewById(hwViewObject.getOrderShow());
		String orderId=null;
		//获取订单信息
		double money=0;
		// Only the first order supplies the receiver name, the notice text and the key/value rows
		// shown in the order area; with a null or empty list these stay null and orderId stays
		// null with money at 0.
		if (orderInfoList != null
				&& orderInfoList.size() > 0) {
			
			name=orderInfoList.get(0).getRecievePerson();
			notices=orderInfoList.get(0).getNotices();
			Map<String,String> orderShow=orderInfoList.get(0).getOrderShow();
			Iterator entries = orderShow.entrySet().iterator();
		    while (entries.hasNext()) {

		     
		        // Each map entry becomes one horizontal row: a right-aligned "key：" label 80 dp
		        // wide, followed by the value at its natural width; with density 2.0 the label is
		        // 160 px.
		        LinearLayout lv = new LinearLayout(context);
		        lv.setOrientation(LinearLayout.HORIZONTAL);
		        
		        LinearLayout.LayoutParams layoutParamsWrap = new LinearLayout.LayoutParams(
		                LinearLayout.LayoutParams.WRAP_CONTENT,
		                LinearLayout.LayoutParams.WRAP_CONTENT);
		        
		        LinearLayout lv1 = new LinearLayout(context);
		        lv1.setOrientation(LinearLayout.VERTICAL);
		        
		        final float scale = this.context.getResources().getDisplayMetrics().density;		        
		        final int fixWidth=(int) (scale * 80);
		        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		        		fixWidth,
		                LinearLayout.LayoutParams.WRAP_CONTENT);
     
		        TextView resText1 = new TextView(context);
		        Map.Entry thisItem = (Map.Entry) entries.next();
		        String key = (String) (thisItem.getKey());
		        resText1.setText(key+"：");
		        resText1.setTextColor(Color.BLACK);
		        resText1.setTextSize((float) 14);
		         
		        layoutParams.gravity = Gravity.RIGHT;
		        resText1.setGravity(Gravity.RIGHT);
		        
		        lv.addView(resText1,layoutParams);
		         
		        TextView resText = new TextView(context);
		        resText.setText((String) thisItem.getValue());
		        resText.setTextColor(Color.BLACK);
		        resText.setTextSize((float) 14);
		         
		        lv.addView(resText,layoutParamsWrap);
		         
		        layout.addView(lv);   
		         
		        System.out.println("the extend key= " + (String) (thisItem.getKey())
		        		+" and the extend value= "+  (String) (thisItem.getValue()));
		    }
		    
		    // For several orders the ids are joined with the five-character separator "  ,  " and
		    // the trailing one is cut off, e.g. A1 and B2 give "A1  ,  B2  ,  " and then "A1  ,
		    // B2"; the amounts are summed as BigDecimal and converted back to double.
		    if (orderInfoList.size()==1){
				orderId=orderInfoList.get(0).getOrderId();
				money=orderInfoList.get(0).getSumMoney();
		    }else{
				StringBuffer sb=new StringBuffer();
				BigDecimal b1=new BigDecimal(0);
				for (OrderInfo oi:orderInfoList){
					 sb.append(oi.getOrderId()+"  ,  ");	
					 b1=b1.add(new BigDecimal(oi.getSumMoney()));
				}
				orderId=sb.toString().substring(0,sb.toString().length()-5);
				money=b1.doubleValue();
		    }
		}
		
		// OK starts disabled and grey; btnOKListener turns it on once something is drawn.
		btnOk=(Button)findViewById(hwViewObject.getButtonOk());
		btnOk.setEnabled(false);
		btnOk.setTextColor(Color.GRAY);
	
		//提示信息
		TextView tv = (TextView) findViewById(hwViewObject.getTextNotice());
		if (notices!=null&&notices.length()>0){
			 int start = notices.indexOf("*请确认");  
			 int end = notices.indexOf("在签名框内");  
			 SpannableStringBuilder builder = new SpannableStringBuilder(notices);  
			 ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);  
			 // start+4 skips the four characters of "*请确认", so red covers only the text between
			 // that marker and "在签名框内". If either marker is missing, or they are out of order,
			 // no text is coloured.
			 if (start>=0&&end>start+4){
				 builder.setSpan(redSpan, start+4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 }
			 tv.setText(builder);  
		}else{
			tv.setText("提示信息为空！");
		}
		

		//订单号
		TextView orderView=(TextView)findViewById(hwViewObject.getOrderView());
		orderView.setMovementMethod(ScrollingMovementMethod.getInstance());
		orderView.setText(orderId);
		
		//签收人
		TextView peronView=(TextView)findViewById(hwViewObject.getPersonView());
		// Only the first character of the name is kept and the rest is replaced by '*', e.g. "张三丰"
		// gives mask "**" and shows "张**"; a one-character name gets an empty mask and is shown
		// unchanged.
		StringBuffer personSb=new StringBuffer(name!=null?name:"");
		//签收人只显示第一个汉字
		String mask="";
		for (int i=0;name!=null&&i<name.length()-1;i++){
			mask=mask+"*";
		}
		
		
		if (name!=null&&name.length()>0){
			peronView.setText(personSb.replace(1, name.length(), mask).toString());
		}else{
			peronView.setText("签收人不能为空！");
		}
		
		//金额
		TextView moneyView=(TextView)findViewById(hwViewObject.getMoneyView());
		
		// "#.00" always prints two decimals but may omit the integer digit, so 12.5 shows "12.50"
		// and 0.5 shows ".50".
		DecimalFormat df=new DecimalFormat("#.00");
		
		String moneyStr=df.format(money);
		if (moneyStr!=null&&moneyStr.length()>0){
			moneyView.setText(moneyStr);
		}else{
			moneyView.setText("金额不能为空！");
		}
		
		// This local FrameLayout is the signature area; it shadows the order-row LinearLayout
		// field of the same name.
		final FrameLayout layout = (FrameLayout) findViewById(hwViewObject.getButtonTable());
		//记录签名区域高度
		ViewTreeObserver vto = layout.getViewTreeObserver(); 
		// Stays registered, so tvHeight is refreshed before every draw of the frame; returning
		// true lets the draw go ahead.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() { 
			@Override 
			public boolean onPreDraw() { 
				 tvHeight = layout.getMeasuredHeight();
				 return true;
			} 
		});
		
		// PaintView reads tvHeight when it is constructed, so it is built in a runnable posted to
		// the frame instead of directly in onCreate; the frame's layout params are cast to
		// RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
		layout.post(new Runnable() {
			
			@Override
			public void run() {
				mView = new PaintView(context);
				
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
				WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
				lp.width = wm.getDefaultDisplay().getWidth(); 
				lp.height = tvHeight;
				
				layout.setLayoutParams(lp);
				layout.addView(mView);
				mView.requestFocus();
				layout.requestLayout();
			}
		});
		
		Button btnDelete=(Button)findViewById(hwViewObject.getButtonClear());
		btnDelete.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// mView is assigned only inside the posted runnable above.
				mView.clear();
			}
		});
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The result code and the cache bitmap are handed to the listener and the
					// dialog is dismissed; code 0 means every order file was written. If an
					// exception escapes, it is printed and the dialog stays open.
					int saveResult=saveBitMap(mView.getCacheBitmap());
					HWResult log=new HWResult();
					log.setObject(mView.getCacheBitmap());
					if (saveResult==0){
						log.setResult(0);
					}else{
						log.setResult(saveResult);
					}
					//回调
					dialogListener.refreshActivity(log);
					dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		Button btnCancel=(Button)findViewById(hwViewObject.getButtonCancel());
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// cancel() dismisses the dialog without calling the listener.
				cancel();
			}
		});
	}

	/**
	 * Delegates to saveFile(Bitmap), whose return code is passed straight through.
	 */
	public int saveBitMap(Bitmap bitmap) {
		return  saveFile(bitmap);
	}
	
	/**
	 * Round-trips the bitmap through a PNG file in signPic so it can be decoded with a sample
	 * size; the temporary file is deleted once decoded.
	 */
	private Bitmap decodeFile(Bitmap bitmap){
		String tempPath=saveTempFile(bitmap);
		BitmapFactory.Options opts = new BitmapFactory.Options();  
	    opts.inSampleSize = 3;//图片大小为原本的1/3  
	    opts.inTempStorage = new byte[25];  
	    Bitmap  p = BitmapFactory.decodeFile(tempPath,opts); 
	    File f=new File(tempPath);
	    f.delete();
	    return p;
	}

	/**
	 * Keeps re-encoding with a quality lowered by 10 on each pass (40, 30, ...) until the size in
	 * whole kilobytes is no more than 8; integer division means 9000 bytes gives 8 and already
	 * stops the loop.
	 */
	private Bitmap compressImage(Bitmap image) {   
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();   
	        image.compress(Bitmap.CompressFormat.PNG, 30, baos);//质量压缩方法，把压缩后的数据存放到baos中    
	        int options = 50;   
	        while ( baos.toByteArray().length / 1024>8) {     //循环判断如果压缩后图片是否大于8kb,大于继续压缩  
	        baos.reset();//重置baos即清空baos      
	        options -=10;//每次都减少10      
	        image.compress(Bitmap.CompressFormat.PNG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中 
	    }  
	    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
	    Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片  
	    return bitmap;
	}

	
	/**
	 * Writes the given bytes to the fixed path signPic/testjbig.bmp on external storage, replacing
	 * any earlier file; failures are only printed.
	 */
	private void saveFile(ByteArrayOutputStream baos){
		FileOutputStream b=null;
		try {
			String file = Environment.getExternalStorageDirectory()+File.separator+"signPic"
					+File.separator+"testjbig.bmp";
			b = new FileOutputStream(new File(file));
			b.write(baos.toByteArray());
		} catch (Exception e ) {
			e.printStackTrace();
		}finally{
			 try {
			        if(b!=null){
			            b.close();
			        }
			    } catch (IOException e) {
			       e.printStackTrace();
			}
		}
	}
	
	/**
	 * Scales both sides to 30 percent, e.g. 1000x300 becomes 300x90.
	 */
	private Bitmap  small(Bitmap bitmap) {   
	    Matrix matrix = new Matrix();   
	    matrix.postScale(0.3f,0.3f); //长和宽放大缩小的比例   
	    Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);   
	    return resizeBmp;   
	}  
	
	/**
	 * Scales the signature to 240x80 and JBIG-encodes that scaled bitmap; the 1-bit conversion
	 * must return a non-null stream or the method returns null. It also returns null on any
	 * exception, which saveFile turns into 3010.
	 */
	private byte[] changeJbig(Bitmap bitmap) {
	    byte[] array=null;
	    ByteArrayOutputStream baos=null;
		try {
		     Bitmap signBitmap=zoomImage(bitmap,240,80);
			 baos=SignBitmapUtil.convert1BitBmp(signBitmap);
	     	if (baos == null) {
	    		System.out.println("signbitmap is null------");
	    		return null;
	    	}
	    	JniJbigCodec jniJbig=new JniJbigCodec();
			array = jniJbig.encodeNative(new Bitmap[]{signBitmap});
		}  catch (Exception e) {
			e.printStackTrace();
		}finally{
		    if (baos != null) {
		    	try {
		    		baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
		}

		return array;
	}
	
	/**
	 * Width and height are scaled independently, so the output is always the requested size
	 * whatever the aspect ratio; e.g. 1080x400 to 240x80 uses factors 0.222 and 0.2.
	 */
	public Bitmap zoomImage(Bitmap bgimage, double newWidth,
			  double newHeight) { 
		// 获取这个图片的宽和高 
		float width = bgimage.getWidth(); 
		float height = bgimage.getHeight(); 
		// 创建操作图片用的 matrix 对象 
		Matrix matrix = new Matrix(); 
		// 计算宽高缩放率 
		float scaleWidth = ((float) newWidth) / width; 
		float scaleHeight = ((float) newHeight) / height; 
		// 缩放图片动作 
		matrix.postScale(scaleWidth, scaleHeight); 
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, 
		(int) height, matrix, true); 
	return bitmap;
	}
	
	/**
	 * Each byte becomes two uppercase hex digits; masking with 0xFF keeps negative bytes from
	 * sign-extending, so (byte)0xFA gives "FA" and 0x0A is padded to "0A". A null array gives "".
	 */
	private String bytes2HexString(byte[] b) {
		if(b==null) return "";
		StringBuilder ret = new StringBuilder();
			for (byte aB : b) {
				String hex = Integer.toHexString(aB & 0xFF);
				if (hex.length() == 1) {
					ret.append('0');
					}
					ret.append(hex);
					}
			return ret.toString().toUpperCase(Locale.US);
	}

	
	/**
	 * 保存签名并为每个订单生成订单文件，任一订单失败时删除已生成的订单文件
	 * @param bitmap 签名图片
	 * @return 0为成功，否则为错误码
	 */
	public int saveFile(Bitmap bitmap) {
		// A null orderInfoList throws inside the try and returns 1003; an empty list writes
		// nothing and returns 0.
		try {
			//存储jbig格式的图片到内存
			byte[] jbigArray=null;
			jbigArray=changeJbig(bitmap);
			
			// Null when no touch points were recorded; it is passed to addOrderFile as is.
			String pointStr=mView.pointListToString();
			int saveResult = 0;
			
			if (jbigArray != null) {
				List<OrderInfo> toDel = new ArrayList<OrderInfo>();
				for (OrderInfo orderInfo : orderInfoList) {
					if(null == orderInfo.getAppId()){
						// The application id is filled from SysConfig only when it is null; an
						// empty string is kept and later fails the check with 3002.
						orderInfo.setAppId(SysConfig.getInstance().getProperties(SysConfig.APPLICATION_ID));
					}
					//终端标识
					orderInfo.setTerminalId(this.getAndroidId());
					//签名时间
					orderInfo.setSignInTime(TimeTool.toStringSecond(new Date()));
					orderInfo.setStatus("fail");
					// Orders are handled in list order and the first failing check or file write
					// stops the loop, so later orders are neither checked nor written; only orders
					// whose file was written are collected in toDel.
					int check=this.checkOrderInfo(orderInfo);
					if (check==0){
						check = JDFileManager.getInstance().addOrderFile(orderInfo, jbigArray, pointStr);
					}else{
						saveResult=check;//返回的结果码
						break;
					}

					if (check == 0) {
						toDel.add(orderInfo);
					} else {
						saveResult=check;//返回的结果码
						break;
					}
				}
				// Rollback runs only when some order failed, deleting by app id and order id each
				// file written earlier in this call.
				if (saveResult != 0 && toDel.size() > 0) {
					for (OrderInfo orderInfo : toDel) {
						JDFileManager.getInstance().deleteOrderFile(orderInfo.getAppId(), orderInfo.getOrderId());
					}
				}
			} else {
				// No order file is attempted when the JBIG encoding produced nothing.
				saveResult=3010;//JBIG编码失败
			}

			return saveResult;
			
		} catch (Exception e) {
			e.printStackTrace();
			return 1003;//签名保存失败
		}
	}
	
	/**
	 * Fields are checked in a fixed order and the first failure decides the code: null order 3001,
	 * app id 3002, order id 3003, receiver 3004, terminal id 3005; 0 when all are non-empty.
	 */
	private int checkOrderInfo(OrderInfo info){
		int retVal=0;
		if (info==null){
			retVal=3001;//传入的订单信息为null
		}else{
			if ((info.getAppId()==null)||("".equals(info.getAppId()))){
				retVal=3002;//应用标识为空
			}else if ((info.getOrderId()==null)||("".equals(info.getOrderId()))){
				retVal=3003;//订单编号为空
			}else if ((info.getRecievePerson() == null)
					|| ("".equals(info.getRecievePerson()))) {
				retVal = 3004;// 订单收货人为空
			}
			else if ((info.getTerminalId() == null)	|| ("".equals(info.getTerminalId()))) {
				retVal = 3005;// 终端标识为空
			}
		}
		return retVal;
	}
	
	/**
	 * Reads ANDROID_ID from the secure settings through the owning activity's content resolver.
	 */
	public String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
	
	/**
	 * Creates the signPic folder on external storage (a single mkdir level), writes the bitmap as
	 * PNG named by the current time in milliseconds and returns that path; it returns null if an
	 * IOException occurs before the name is set. Two calls in the same millisecond use the same
	 * name.
	 */
	public String saveTempFile(Bitmap bitmap) {
        String bitName=null;
		ByteArrayOutputStream baos=null;
		try {
			byte[] byteSign=null;
			String file = Environment.getExternalStorageDirectory()+
					File.separator+"signPic" +File.separator;
			File pathFile=new File(file);
			if (!pathFile.exists()){
				pathFile.mkdir();
			}	
		    
			baos=new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
			byteSign=baos.toByteArray();
		    if (byteSign!=null){
		    	file=file+String.valueOf(System.currentTimeMillis())+".png";
		    	bitName=file;
		        FileOutputStream b = new FileOutputStream(new File(file));
		        try {
		        	b.write(byteSign);
		        } finally {
		        	b.close();
		        }
		        
		    }
		    
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	    return bitName;
	}
	
	/**
	 * Finished strokes live in cacheBitmap, the stroke in progress lives in path, and allpoint
	 * keeps every touch point of the current signature for pointListToString.
	 */
	class PaintView extends View {  
		private static final int STROKE_WIDTH = 8;//笔的宽度
		private static final int FONT_SIZE = 18;//字体字号大小
	    private float curX;  
	    private float curY;  
	    private List<Point> allpoint = new ArrayList<Point>();
	  
	    private Paint paint;  
	  
	    private Path path;
	  
	    private Bitmap cacheBitmap;// 定义一个内存中的图片，该图片作为缓冲区  
	    private Canvas cacheCanvas;// 定义cacheBitmap上的Canvas对象
	    /**
	     * Field initialisers run before the constructor body, so the panel takes the display width
	     * and whatever tvHeight holds at that moment; that height must be positive because
	     * Bitmap.createBitmap rejects a zero size.
	     */
	    WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
	    int width = wm.getDefaultDisplay().getWidth();
	    private int PANEL_WIDTH = width;//面板宽度
	    private int PANEL_HEIGHT = tvHeight;//面板高度
	     
	    final float scale = HandWritePadDialog.this.context.getResources().getDisplayMetrics().density;
	    
	    /**
	     * 构造函数
	     * @param context
	     */
	    public PaintView(Context context) {  
	        super(context);  
	        this.recyleBitmap();
	        if(hwViewObject.getViewWidth() != 0 && hwViewObject.getViewHeight() != 0){
	        	System.out.println("the signbitmap is width====" + PANEL_WIDTH+"the signbitmap is height====="+PANEL_HEIGHT);
	        }
	        init();
	    }  
	  
	    /**
	     * 初始化笔、path等
	     */
	    public void init() {  
	        paint = new Paint();  
	        paint.setAntiAlias(true);  
	        paint.setStrokeWidth(STROKE_WIDTH); 
	        paint.setDither(true);
	        paint.setStrokeJoin(Paint.Join.ROUND);
	        paint.setStrokeCap(Paint.Cap.ROUND);
	        //设为空心   
	        paint.setStyle(Paint.Style.STROKE); 
	        paint.setColor(Color.BLACK);
	        path = new Path();
	        // The cache bitmap is fixed at the panel size here; onSizeChanged may later replace it
	        // with a larger one.
	        cacheBitmap = Bitmap.createBitmap(PANEL_WIDTH,PANEL_HEIGHT, Bitmap.Config.ARGB_8888);  

			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);
			ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
			paint.setColorFilter(f);

	       cacheCanvas = new Canvas(cacheBitmap);    
	       // 0x55ffffff is white with alpha 0x55, a translucent background; clear repaints the
	       // same tint so a cleared pad looks like a new one.
	       cacheCanvas.drawColor(0x55ffffff);
	    }  
	    
	    public Bitmap getCacheBitmap(){
	    	return cacheBitmap;
	    }
	    
	    public void recyleBitmap(){
	    	if(cacheBitmap != null && !cacheBitmap.isRecycled()){
	    		cacheCanvas = null;
	    		cacheBitmap.recycle();
	    		cacheBitmap = null;
	    	}
	    }

		/**
		 * Draws the text one character at a time along a horizontal line at half height, 10 px
		 * below it, starting from a roughly centred x; e.g. width 240 and text width 100 give x =
		 * (240-107)/2 = 66 and a step of 107/7 = 15 per character.
		 */
		public Bitmap getWaterMarkBitmap(String sWaterMark, int wid, int hig) {
			Bitmap tmp = Bitmap.createBitmap(wid,hig, Bitmap.Config.ARGB_8888);
			Canvas cc = new Canvas(tmp);
			Path citiesPath = new Path();
			citiesPath.moveTo(0,hig/2);
	        citiesPath.lineTo(wid, hig/2);
	        citiesPath.close();
			Paint p = new Paint();
			p.setColor(0xfff4f4f4);
			p.setTextSize(21);
			p.setTypeface(getTypeFace(getContext()));
			p.setStyle(Paint.Style.FILL_AND_STROKE);
			p.setStrokeWidth(0.0f);
			p.setAntiAlias(true);
			p.setDither(true);
			Rect bounds = new Rect();
			p.getTextBounds(sWaterMark, 0, sWaterMark.length(), bounds);
			
			int x = (wid - (bounds.right-bounds.left)-7)/2;
			for(int i=0; i<sWaterMark.length();i++){
				cc.drawTextOnPath(sWaterMark.substring(i,  i+1), citiesPath,
						x,10, p);
				x+=((bounds.right-bounds.left)+7)/7;
			}
			return tmp;
		}

		/**
		 * The result is as large as the bigger of the two bitmaps on each side; each input is
		 * centred horizontally and aligned to the bottom, e.g. a 200x50 source on a 240x80 result
		 * is drawn at (20,30). Returns null when addSrc is null.
		 */
		public Bitmap getOverLayBitmap(Bitmap addSrc, Bitmap addTar) {
	        if (addSrc == null) {
	            return null;
	        }
			int wSrc = addSrc.getWidth();
			int hSrc = addSrc.getHeight();
			int wTar = addTar.getWidth();
			int hTar = addTar.getHeight();
			int wBitmap = wSrc > wTar ? wSrc : wTar;
			int hBitmap = hSrc > hTar ? hSrc : hTar;

			// create the new blank bitmap
			Bitmap newb = Bitmap.createBitmap(wBitmap, hBitmap,Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(newb);
			// draw src into
			cv.drawBitmap(addSrc, Math.abs((wBitmap - wSrc)/2), Math.abs((hBitmap - hSrc)),null);
			// draw dst into
			cv.drawBitmap(addTar, Math.abs((wBitmap - wTar)/2), Math.abs((hBitmap - hTar)), null);
			// save all clip
			cv.save(Canvas.ALL_SAVE_FLAG);
			// store
			cv.restore();
			return newb;
		}

		private void drawTransCode(String signCodeOrg,int width,int height){
			Typeface typeFace = getTypeFace(getContext());
	        Path citiesPath = new Path();
	        citiesPath.moveTo(0,height/2);
	        citiesPath.lineTo(width, height/2);
	        citiesPath.close();
	        Paint textPaint = new Paint();
	        textPaint.setColor(Color.BLACK);
	        textPaint.setTextSize(FONT_SIZE);
	        textPaint.setTypeface(typeFace);
			textPaint.setAntiAlias(true);
			textPaint.setDither(true);
	        Rect bounds = new Rect();
			textPaint.getTextBounds(signCodeOrg, 0, signCodeOrg.length(), bounds);
		}
		/**
		 * Loads fonts/TIMES.TTF from the app's assets on every call.
		 */
		private Typeface getTypeFace(Context context){
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
					"fonts/TIMES.TTF");
	        return typeFace;
		}
		
	    /**
	     * 用于清空画板
	     */
	    public void clear(){
	    	// Does nothing before init has created the canvas. A new bitmap replaces the old one,
	    	// so getCacheBitmap returns the blank one afterwards; the point list is dropped at the
	    	// next ACTION_DOWN because isHandWrited is now false.
	    	if(cacheCanvas != null){
	        	HandWritePadDialog.this.btnOk.setEnabled(false);
	        	HandWritePadDialog.this.btnOk.setTextColor(Color.GRAY);
	        	HandWritePadDialog.this.isHandWrited = false;
	        	cacheBitmap = Bitmap.createBitmap(PANEL_WIDTH, PANEL_HEIGHT, Bitmap.Config.ARGB_8888);
	        	cacheCanvas.setBitmap(cacheBitmap);
	        	cacheCanvas.drawColor(0x55ffffff);
	        	this.invalidate();
	    	}
	    }  
	    
	    public  String pointListToString()
		 {
			 // Produces "[(x,y) (x,y) ]" with a space after each point, e.g. points (10,20) and
			 // (11,22) give "[(10,20) (11,22) ]"; returns null when no point was recorded.
			 if(HandWritePadDialog.this.mView.allpoint.size()>0){
				 StringBuilder lineStr = new StringBuilder();
				 lineStr.append("[");				 
				 Iterator<Point> iter = this.allpoint.iterator();

				 while(iter.hasNext())
				 {
					 Point tempPoint=iter.next();
					 lineStr.append("(");
					 lineStr.append(tempPoint.x);
					 lineStr.append(",");
					 lineStr.append(tempPoint.y);
					 lineStr.append(") ");
				 }
				 lineStr.append("]");
				 return lineStr.toString();  
			 }else{
				 return null;
			 }
		 }
  
	    /**
	     * 重写onDraw方法 
	     */
	    protected void onDraw(Canvas canvas) { 
	    	// The cache holds committed strokes; the live path is painted on top so the stroke in
	    	// progress is visible before ACTION_UP commits it.
	    	if(cacheBitmap != null){
	    		canvas.drawBitmap(cacheBitmap, 0, 0, null);
	    	}

	    	if(path != null && paint != null){
	    		canvas.drawPath(path, paint);
	    	}
	    }  
	  
	    /**
	     * 视图改变时触发
	     */
	    protected void onSizeChanged(int w, int h, int oldw, int oldh) {  
	    	// The cache only ever grows: each side keeps the larger of its current and new size
	    	// and old content is copied to the top-left, e.g. 1080x300 resized to 1080x400 becomes
	    	// 1080x400. The canvas is replaced too, so later strokes land on the new bitmap.
	    	int curW = cacheBitmap != null ? cacheBitmap.getWidth() : 0;  
	        int curH = cacheBitmap != null ? cacheBitmap.getHeight() : 0;  
	        if (curW >= w && curH >= h) {  
	          return;
	        }  
	        if (curW < w) {  
	          curW = w;
	        }  
	        if (curH < h) {  
	          curH = h;
	        }  
	      
	        Bitmap newBitmap = Bitmap.createBitmap(curW, curH,  
	            Bitmap.Config.ARGB_8888);  
	        Canvas newCanvas = new Canvas();  
	        newCanvas.setBitmap(newBitmap);  
	        if (cacheBitmap != null) {  
	          newCanvas.drawBitmap(cacheBitmap, 0, 0, null);
	        }  
	        cacheBitmap = newBitmap;  
	        cacheCanvas = newCanvas;
	    }  
	  
	    /**
	     * 用于capture捕捉用户触屏事件
	     */
	    public boolean onTouchEvent(MotionEvent event) {  
	        float x = event.getX();  
	        float y = event.getY();
	        // Stored points are the touch coordinates truncated to int.
	        Point p=new Point((int)event.getX(), (int)event.getY());  
	        switch (event.getAction()) { 
	        case MotionEvent.ACTION_DOWN:
	            // A new list only on a signature's first stroke (at the start or after clear), so
	            // the list holds the points of all its strokes.
	            if (!HandWritePadDialog.this.isHandWrited)
	                HandWritePadDialog.this.mView.allpoint=new ArrayList<Point>();
	            HandWritePadDialog.this.mView.allpoint.add(p);
	        	curX = x;  
	            curY = y;  
	            path.moveTo(curX, curY);
	            break;  
	  
	        case MotionEvent.ACTION_MOVE:  
	        	HandWritePadDialog.this.mView.allpoint.add(p);
	        	// Only a move marks the pad as written, so a tap with no movement leaves OK
	        	// disabled.
	        	HandWritePadDialog.this.isHandWrited = true;
	        	btnOKListener();
	            // The previous point is the control point and the new point the end, which smooths
	            // the stroke between touch samples.
	            path.quadTo(curX, curY, x, y);
	            curX = x;  
	            curY = y;
	            break;  
	  
	        case MotionEvent.ACTION_UP:  
	        	HandWritePadDialog.this.mView.allpoint.add(p);
	        	// The stroke is committed to the cache only on release, then the path is emptied
	        	// for the next stroke.
	        	cacheCanvas.drawPath(path, paint);  
	        	path.reset();  
	            break; 
	        default:
	        	break;	
	        }  
	        this.invalidate();  
	  
	        // Returning true consumes ACTION_DOWN, which is required to receive the MOVE and UP
	        // events that follow.
	        return true;  
	    }  
	  
	    private void drawTmpBitmap(Path p) {  
	    }  
	}

}
