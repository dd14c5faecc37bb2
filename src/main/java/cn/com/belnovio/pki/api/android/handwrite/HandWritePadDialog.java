/*
 * Shows a signature dialog that lists order details (order ids, receiver, amount, address). It
 * lets the user enter a count or phone number when the orders lack them, and it collects a
 * handwritten signature through a PaintView placed in the layout's frame. The OK button is enabled
 * only when btnOKListener finds a drawn stroke, a positive count and a non-empty phone; the text
 * watchers and PaintView's touch handler call it after each change. On OK, the signature bitmap is
 * scaled to 240x80, turned into a 1-bit bitmap and JBIG-compressed, then written with the point
 * list for every order through JDFileManager, and files already written are deleted if a later
 * order fails. The result code and bitmap go to HWDialogListener.refreshActivity before the dialog
 * closes.
 */
package cn.com.belnovio.pki.api.android.handwrite;

import cn.com.belnovio.pki.api.android.ext.handwrite.HWDialogListener;
import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.handwrite.HWResult;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.config.SysConfig;
import cn.com.belnovio.pki.api.android.data.JDFileManager;
import cn.com.belnovio.pki.api.android.util.SignBitmapUtil;
import cn.com.belnovio.pki.api.android.util.TimeTool;

import com.landicorp.android.pub.util.JBigCompress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 手写签名面板，
 */
public class HandWritePadDialog extends Dialog
{
	Context context; //上下文
	private List<OrderInfo> orderInfoList;  //订单信息
	PaintView mView;   //绘制及操作画布
	/**
	 * Total item count: summed from the orders in onCreate or parsed from the count field, and it
	 * must be above 0 for OK to be enabled.
	 */
	int count = 0; //数量
	String telphone;  //收件人电话
	EditText teltv;
	EditText counttv;
	Button btnOk;
	HWDialogListener dialogListener; //回调监听对象
	HWViewObject hwViewObject;  //资源容器
	/**
	 * Set by PaintView on the first move of a stroke and reset by PaintView.clear.
	 */
	boolean isHandWrited = false;
	/**
	 * True when the orders carried no usable phone, so the user types one and the OK handler
	 * checks its format.
	 */
	boolean isValidateTel = false;
	public HandWritePadDialog(Context context, HWDialogListener dialogListener ,List<OrderInfo> orderList,HWViewObject hwViewObject,int theme)
	{
		super(context, theme);
		// The cast requires the context to be an Activity, or construction throws
		// ClassCastException.
		setOwnerActivity((Activity)context);
		this.context = context;
		this.dialogListener = dialogListener;
		this.orderInfoList = orderList;
		this.hwViewObject = hwViewObject;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) {
		// The camera key is consumed here so it never reaches the default dialog handling.
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	
	final void btnOKListener()
	{
		boolean isEnable = false;
		// Any non-empty string counts as a phone here, including one of only spaces; the format
		// check happens only on OK.
		isEnable = (telphone == null || "".equals(telphone)) ? false : true;
		if(isHandWrited && count > 0 && isEnable )
		{
			this.btnOk.setEnabled(true);
			this.btnOk.setTextColor(Color.BLACK);
		}
		else
		{
			this.btnOk.setEnabled(false);
			this.btnOk.setTextColor(Color.GRAY);
		}
	}
   
	private void setListenerDataChange()
	{
		
		counttv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty or non-numeric text throws NumberFormatException and resets count to 0.
				// A zero or negative value resets count to 0.
				String cnt = counttv.getText().toString();
				if(counttv.getText() != null)
				{
					try
					{
						// For example, "12" sets count to 12 and may enable OK, while "0" or "-3"
						// falls to the else branch.
						HandWritePadDialog.this.count = Integer.valueOf(cnt);
						if(HandWritePadDialog.this.count > 0)
						{
							
							btnOKListener();
						}
						else
						{
							HandWritePadDialog.this.count = 0;
							btnOKListener();
			    			Toast.makeText((Activity)context,"无效的数量格式！",Toast.LENGTH_SHORT).show();
						}
					}catch( NumberFormatException e)
					{
						HandWritePadDialog.this.count = 0;
						btnOKListener();
						Toast.makeText((Activity)context,"无效的数量格式！",Toast.LENGTH_SHORT).show();
						e.printStackTrace();
						
					}
				
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		teltv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
					if(teltv.getText() != null)
					{
						// Every edit copies the field into telphone, so the OK handler validates
						// exactly what is typed.
						telphone = teltv.getText().toString();
						btnOKListener();
					}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				 
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(hwViewObject.getWritePad());
		
		//获得订单信息
		String orderids = null;
		String receiver = null;
		String address = null;
		double summoney = 0;
		// Receiver, phone and address come from the first order only, and the other orders' values
		// are not shown.
		if(this.orderInfoList != null && this.orderInfoList.size()>0)
		{
			receiver = this.orderInfoList.get(0).getRecievePerson();
			telphone =  this.orderInfoList.get(0).getTelephone();
			address = this.orderInfoList.get(0).getAddress();
			if(this.orderInfoList.size() != 1)
			{
				StringBuffer oidb = new StringBuffer();
				// Amounts are summed as BigDecimal built from each double and converted back to
				// double only once for display.
				BigDecimal wholeSum = new BigDecimal(0);
				for(OrderInfo info : this.orderInfoList)
				{
					oidb.append(info.getOrderId()+"  ,  ");
					// For several orders the count is the sum of their counts, so one order with
					// count 0 does not by itself lock the field.
					count = count+info.getCount();
					wholeSum = wholeSum.add(new BigDecimal(info.getSumMoney()));
				}
				// Each id is followed by the 5-character separator "  ,  ", so the last one is
				// cut: ids A and B give "A  ,  B  ,  " and then "A  ,  B".
				orderids = oidb.toString().substring(0, oidb.toString().length()-5);
				summoney = wholeSum.doubleValue();
			}
			else
			{
				orderids = this.orderInfoList.get(0).getOrderId();
				count = this.orderInfoList.get(0).getCount();
				summoney = this.orderInfoList.get(0).getSumMoney();
			}
		}
		
		//按钮
		btnOk = (Button)findViewById(hwViewObject.getButtonOk());
		btnOk.setEnabled(false);
		btnOk.setTextColor(Color.GRAY);
		//订单信息显示
		TextView ordertv = (TextView)findViewById(hwViewObject.getOrderView());
		ordertv.setMovementMethod(ScrollingMovementMethod.getInstance());                  
		ordertv.setText(orderids);
		TextView persontv = (TextView)findViewById(hwViewObject.getPersonView());
		persontv.setText("姓名："+receiver);
		TextView summtv = (TextView)findViewById(hwViewObject.getMoneyView());
		summtv.setText("金额："+summoney);
		TextView addtv = (TextView)findViewById(hwViewObject.getAddressView());
		addtv.setText("地址："+address);
		counttv = (EditText)findViewById(hwViewObject.getCountView());
		counttv.setText(""+count);
		// A known positive count locks the field; 0 leaves it editable for the user to fill in.
		if(count > 0)
		{
			//不可编辑
			counttv.setEnabled(false);
			//设置文本的背景色（此处设置为none）
			counttv.setBackgroundDrawable(null);
		}else
		{
			counttv.setEnabled(true);
		}
		 
		teltv = (EditText)findViewById(hwViewObject.getTelView());
		if(telphone!=null)
		{
			 teltv.setText(""+telphone);
			 // A phone that is empty after trimming stays editable and is format-checked on OK.
			 if(!"".equals(telphone.trim()))
			{
				 //不可编辑
				 teltv.setEnabled(false);
				 teltv.setBackgroundDrawable(null);
			}else
			{
				isValidateTel = true;
				teltv.setEnabled(true);
			}
		}else
		{
			teltv.setText("");
			isValidateTel = true;
			teltv.setEnabled(true);
		}
		
			// Watchers are attached only when the count or phone needs input; otherwise only
			// PaintView's touch handler re-evaluates the OK button.
			if(count == 0 || isValidateTel)
			{
				setListenerDataChange();
			}
			mView = new PaintView(this,context);
			FrameLayout fl = (FrameLayout)findViewById(hwViewObject.getButtonTable());
			// When the view object gives a size, the frame is resized to it, matching the bitmap
			// size PaintView uses; the cast requires the frame's parent to be a LinearLayout.
			if(hwViewObject.getViewWidth() !=0 && hwViewObject.getViewHeight()!= 0)
			{
				System.out.println("======="+hwViewObject.getViewWidth()+"x"+hwViewObject.getViewHeight());
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)fl.getLayoutParams();
				params.width = hwViewObject.getViewWidth();
				params.height = hwViewObject.getViewHeight();
				fl.setLayoutParams(params);
				fl.addView(mView);
				mView.requestFocus();
				fl.requestLayout();
			}else
			{
				fl.addView(mView);
				mView.requestFocus();
			}
		  
			Button btnClear = (Button)findViewById(hwViewObject.getButtonClear());
			btnClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mView.clear();
			}
		});
		
		
		
		
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					try
					{
						//校验手机号码格式
						if(isValidateTel)
						{
		                     // Accepts 11 characters that start with 1, followed by a character
		                     // from the bracketed class and then nine digits.
		                     Pattern pattern = Pattern.compile("^1[3|4|5|7|8][0-9]\\d{8}$");   
		                     if(!pattern.matcher(telphone).find())
		                     {	
		                    	 Toast.makeText((Activity)context,"电话格式不正确！",Toast.LENGTH_SHORT).show();
		                    	 return ;
		                     }
						}
						// The result is 0 on success or an error code; the bitmap is returned to
						// the listener and the dialog is dismissed in both cases.
						int result = saveBitMap(mView.getCacheBitmap());
						HWResult hwResult = new HWResult();
						hwResult.setObject(mView.getCacheBitmap());
						if(result == 0)
						{
							hwResult.setResult(0);
						}else
							hwResult.setResult(result);
						dialogListener.refreshActivity(hwResult);
						dismiss();
					}catch(Exception e)
					{
						// An exception here leaves the dialog open and the listener is not called.
						e.printStackTrace();
					}
				}
		});

		Button btnCancel = (Button)findViewById(hwViewObject.getButtonCancel());
		btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel closes the dialog without calling the listener.
				cancel();
			}
		});
	}
	
	public int saveBitMap(Bitmap bitmap)
	{
		return saveFile(bitmap);
		
	}
	
	/**
	 * Writes the bitmap to a temporary PNG, decodes it back with subsampling to get a smaller
	 * bitmap, then deletes the file.
	 */
	private Bitmap decodeFile(Bitmap bit){
		//将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
		String imgPath = saveTempFile(bit);
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inSampleSize = 3;
		o.inTempStorage = new byte[25];
		Bitmap newBit = BitmapFactory.decodeFile(imgPath,o);
		new File(imgPath).delete(); 
		return newBit;
	}
	
	private Bitmap compressImage(Bitmap bit)
	{
         
		  ByteArrayOutputStream baos = new ByteArrayOutputStream();		              	
		  bit.compress(Bitmap.CompressFormat.PNG, 30, baos);	
          int options = 50;
          // Integer division means re-encoding continues while the data is 9216 bytes or more:
          // 9216/1024 is 9, which is greater than 8, while 9215/1024 is 8.
          while(baos.toByteArray().length /1024 >8)  
          {  
              baos.reset();                                 
              options -= 10;                
              bit.compress(Bitmap.CompressFormat.PNG, options, baos);
          }             
		  return  BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
					
	}
	private void saveFile(ByteArrayOutputStream out) 
	{
			FileOutputStream outStr = null;
	        try
			{
		   // The file name is fixed, so each call overwrites the previous file.
		   String filePath = Environment.getExternalStorageDirectory()+File.separator+"signPic"+File.separator+"testjbig.bmp";
		   outStr = new FileOutputStream(new File(filePath));
	           byte[] data = out.toByteArray();
	   
	           System.out.println( "----------------------"+data.length);
	           outStr.write(data);
		   }catch (Exception e)
		   {
	        	   	e.printStackTrace();
		   }finally{
			if(outStr != null)
			{
				try {
					outStr.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
	   	}
			
	}
	
	private Bitmap small(Bitmap bitmap) {    
	       Matrix matrix = new Matrix();    
	       // Scales both sides to 30%, so 464x320 becomes about 139x96.
	       matrix.postScale(0.3f,0.3f); //长和宽放大缩小的比例
	       Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
           return resizeBmp;    
	      }    
	
	
	//转jbig格式： 图片缩放、转1位位图、jbig压缩
	private byte[] changeJbig(Bitmap bit)
	{
		java.io.ByteArrayOutputStream bos  = null;
		byte[] encodeBuf=null;
		// The signature is forced to 240x80 regardless of its aspect ratio; a 464x320 pad is
		// squeezed horizontally more than vertically.
		bit = Bitmap.createScaledBitmap(bit , 240 ,80, true);
		   try 
		   {
              bos = SignBitmapUtil.convert1BitBmp(bit);    
              // A null result from the converter returns null, which saveFile reports as 3010.
              if(bos == null)
              {
            	  System.out.println("bos wei kong-------------------------");
            	  return encodeBuf;
              }
            
              encodeBuf = JBigCompress.compress(bos.toByteArray());
 
		   }catch(Exception e)
		   {
			   e.printStackTrace();
		   }finally
		   {
			   if(bos != null)
			   {
				   try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			bos = null;
			   }
		   }
		   // Also null when the conversion or compression throws.
		   return encodeBuf;
	}
	private String bytes2HexString(byte[] b) 
    { 
            if(b!=null) 
            { 
                    StringBuilder ret = new StringBuilder(); 
                    for (byte element : b) 
                    { 
                            // Masking with 0xFF makes negative bytes positive: byte -1 gives "ff"
                            // and then "FF", and byte 5 gives "5", padded to "05".
                            String hex = Integer.toHexString(element & 0xFF); 
                            if (hex.length() == 1) 
                            { 
                                    ret.append('0'); 
                            } 
                            ret.append(hex); 
                    } 
                    return ret.toString().toUpperCase(Locale.US); 
            } 
            else 
            { 
                    return ""; 
            } 
    }  

	
	//保存签名文件
	public int saveFile(Bitmap bit) 
	{
		int result = 0;
		try
		{
				byte[] data = changeJbig(bit);
				
				// Null when no points were recorded; it is passed on to addOrderFile as is.
				String str = this.mView.pointListToString();
				if(data != null)
				{
				    List<OrderInfo> successList = new ArrayList<OrderInfo>();
					// Each order is filled with any missing appId from SysConfig, the Android ID
					// as terminal id, the current time and status "fail", then validated and
					// written; the loop stops at the first nonzero code.
					for(OrderInfo orderInfo : this.orderInfoList)
					{
						if(orderInfo.getAppId() == null)
							orderInfo.setAppId(SysConfig.getInstance().getProperties(SysConfig.APPLICATION_ID));
						orderInfo.setTerminalId(getAndroidId());
						orderInfo.setSignInTime(TimeTool.toStringSecond(new Date()));
						orderInfo.setStatus("fail");
						if(orderInfo.getCount() == 0)
							orderInfo.setCount(HandWritePadDialog.this.count);
						if(orderInfo.getTelephone() == null || "".equals(orderInfo.getTelephone()))
						    orderInfo.setTelephone(HandWritePadDialog.this.telphone);
						result = checkOrderInfo(orderInfo);
						if(result != 0)
							break;
						result = JDFileManager.getInstance().addOrderFile(orderInfo,data,str);
						if(result != 0)
							break;
						else
							successList.add(orderInfo);
					}
					
					//保存失败时删除已保存的订单文件
					if(result != 0 && successList.size()>0)
					{
						for(OrderInfo info : successList)
						{
							JDFileManager.getInstance().deleteOrderFile(info.getAppId(),info.getOrderId());
						}
					}
				}
				else
					result = 3010; //签名数据为空
			}catch (Exception e)
			{
			   e.printStackTrace();
			   result = 1003; //保存失败
		   }
			return result;
	}
	/**
	 * 校验存储数据
	 */
	private int checkOrderInfo(OrderInfo info) 
	{
		// Checks run in a fixed order and only the first failure's code is returned; for example,
		// an order missing both appId and address yields 3002, and 0 means all checks passed.
		int check = 0;
		if (info == null) 
		{
			check = 3001;
		} else if (info.getAppId() == null || "".equals(info.getAppId())) 
		{
			check = 3002;
		} else if (info.getOrderId() == null || "".equals(info.getOrderId())) 
		{
			check = 3003;
		} else if (info.getRecievePerson() == null|| "".equals(info.getRecievePerson())) {
			check = 3004;
		} else if (info.getTerminalId() == null || "".equals(info.getTerminalId())) {
			check = 3005;
		} else if (info.getCount() == 0) {
			check = 3006;
		} else if (info.getTelephone() == null || "".equals(info.getTelephone())) {
			check = 3008;
		} else if (info.getAddress() == null || "".equals(info.getAddress())) {
			check = 3009;
		}
		return check;

	}



	/**
	 * 获取设备ID
	 * 
	 * @return Android_ID
	 */
	public String getAndroidId() {
		// Used by saveFile as each order's terminal id.
		return Settings.Secure.getString(this.context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
	
	
	public String saveTempFile(Bitmap bit){
		String filePath=null;
		java.io.ByteArrayOutputStream bos  = null;
		   try 
		   {
				// mkdir creates only the last directory level, under external storage.
				String dirPath = Environment.getExternalStorageDirectory()+File.separator+"signPic"+File.separator;
				File dir = new File(dirPath);
				if(!dir.exists()){
					dir.mkdir();
				}
		        bos = new java.io.ByteArrayOutputStream();
		        bit.compress(Bitmap.CompressFormat.PNG, 30, bos);
		        byte[] data =bos.toByteArray();
		        if(data!=null){
		        	// The file name is the current time in milliseconds, so two calls within the
		        	// same millisecond use the same path.
		        	filePath=dirPath+System.currentTimeMillis()+".png";
			        FileOutputStream fos = new FileOutputStream(new File(filePath));
			        try {
			        	fos.write(data);
			        } finally {
			        	fos.close();
			        }
		        }
		   }catch( IOException  e)
		   {
			   e.printStackTrace();
		   }finally
		   {
			   if(bos != null)
			   {
				   try {
					   bos.close();
				   } catch (IOException e) {
					   e.printStackTrace();
				   }
				   bos = null;
			   }
		   }
		  // Null when an IOException occurs before the path is set.
		  return filePath;
	}
}
