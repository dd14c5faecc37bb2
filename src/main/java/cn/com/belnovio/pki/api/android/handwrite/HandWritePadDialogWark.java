/*
 * Shows a signature pad dialog for one or more delivery orders and stores the signature against
 * each order. onCreate fills summary labels from the order list, builds a PaintView and wires the
 * Clear, OK and Cancel buttons. PaintView draws strokes into an on-screen cache bitmap and records
 * touch points, and it enables OK once a finger moves. On OK, saveFile scales the cache bitmap to
 * 240x80, overlays a watermark, converts it to 1-bit, JBIG-compresses it and writes it for every
 * order through JDFileManager, removing earlier writes if a later one fails. The result code then
 * goes to the listener, so onCreate must run before any save because it creates mView.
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
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public class HandWritePadDialogWark extends Dialog {
				/**
				 * Created in onCreate; changeJbig and saveFile dereference it, so they depend on
				 * onCreate having run.
				 */
				PaintView mView;
				static final int BRUSH_COLOR = Color.BLACK;
				static final int BACKGROUND_COLOR = Color.WHITE;
				/**
				 * Supplies the layout and every view ID that onCreate looks up.
				 */
				HWViewObject hwViewObject;
				/**
				 * Receives the HWResult when OK succeeds.
				 */
				HWDialogListener dialogListener;
				private Context context;
				/**
				 * onCreate summarizes these orders, and saveFile writes and mutates each entry by
				 * setting app ID, terminal ID, sign time and status.
				 */
				private List<OrderInfo> orderInfoList;

				/**
				 * Keeps two bitmaps. cacheBitmap, drawn with a 3px stroke on a semi-transparent
				 * white base, is shown and saved. tmpBitmap is an opaque white copy drawn with a
				 * 5px stroke. Completed strokes go to both on ACTION_UP, while the stroke in
				 * progress is drawn live from path in onDraw.
				 */
				class PaintView extends View {
								
								/**
								 * Both bitmaps start at this size. onSizeChanged may enlarge
								 * cacheBitmap but leaves tmpBitmap as it is.
								 */
								private static final int PANEL_WIDTH = 464;
						  private static final int PANEL_HEIGHT = 320;
						  private static final int STROKE_WIDTH = 5;
						  private static final int FONT_SIZE = 18;
							
								
								private Canvas cacheCanvas;
								private Paint tmpPaint;

								private Bitmap tmpBitmap;

								private Canvas tmpCanvas;
								private Path path;
								private Paint paint;
								private float curX;
								private float curY;
								private Bitmap cacheBitmap;
								/**
								 * Replaced on the first ACTION_DOWN of a signature, then appended
								 * on every DOWN, MOVE and UP event.
								 */
								private List<Point> allpoint = new ArrayList<Point>();
								private String transCode = "234";
								Button btnOk;
								
								public Bitmap getCacheBitmap() {
											return cacheBitmap;
								}

								public PaintView(Context context,Button btnOk,String transCode) {
												super(context);
												this.btnOk = btnOk;
												init();
								}

								/**
								 * Recycles and nulls both bitmaps, so getCacheBitmap returns null
								 * afterwards and onDraw skips the cache.
								 */
								public void recyleBitmap(){
											if(tmpBitmap != null && !tmpBitmap.isRecycled()){
															tmpBitmap.recycle();
															tmpBitmap = null;
											}
											if(cacheBitmap != null && !cacheBitmap.isRecycled()){
															cacheBitmap.recycle();
															cacheBitmap = null;
											}
											System.gc();
								}
								
								/**
								 * cacheCanvas must wrap the bitmap created just before it.
								 * Saturation 0 makes the filter render strokes in grayscale. The
								 * base fill 0x55ffffff is white at alpha 0x55, so the pad stays
								 * partly see-through.
								 */
								public void init() {
												  initTmpPaint();

												  paint = new Paint();
													paint.setAntiAlias(true);
													paint.setStrokeWidth(3f);
													paint.setStyle(Paint.Style.STROKE);
													paint.setColor(Color.BLACK);

													path = new Path();

													//定义缓冲bitmap
							
													cacheBitmap = createBitmap(PANEL_WIDTH, PANEL_HEIGHT, Bitmap.Config.ARGB_8888);
													
													ColorMatrix cm = new ColorMatrix();

								          cm.setSaturation(0);

								          ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

								          paint.setColorFilter(f);

													cacheCanvas = new Canvas(cacheBitmap);
								          cacheCanvas.drawColor(0x55ffffff);
								}

								/**
								 * Creates a new opaque white tmpBitmap and canvas on each call,
								 * which is how clear() wipes the copy.
								 */
								private void initTmpPaint() {
									tmpPaint = new Paint();
						      tmpPaint.setAntiAlias(true);
						      tmpPaint.setStrokeWidth(STROKE_WIDTH);
						      tmpPaint.setStyle(Paint.Style.STROKE);
						      tmpPaint.setColor(Color.BLACK);

						      tmpBitmap = createBitmap(PANEL_WIDTH, PANEL_HEIGHT, Bitmap.Config.ARGB_8888);

						      ColorMatrix cm = new ColorMatrix();

						      cm.setSaturation(0);

						      ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

						      tmpPaint.setColorFilter(f);

						      tmpCanvas = new Canvas(tmpBitmap);
						      tmpCanvas.drawColor(Color.WHITE);
								}

								/**
								 * Paints the finished stroke with the 5px paint onto the opaque
								 * copy.
								 */
								private void drawTmpBitmap(Path path) {
									tmpCanvas.drawPath(path, tmpPaint);
								}

								/**
								 * Draws each character separately along a horizontal line at
								 * mid-height, offset 10px below it, in near-white at size 21, on a
								 * transparent bitmap. startx centres the text as (width -
								 * textWidth - 7) / 2, and each character advances (textWidth + 7)
								 * / 7 using integer division. For example, width 240 and textWidth
								 * 30 start at 101 and step 5px per character.
								 */
								public Bitmap getWaterMarkBitmap(String markText, int markBmpWidth, int markBmpHeight) {
										Bitmap markBmp = createBitmap(markBmpWidth, markBmpHeight, Bitmap.Config.ARGB_8888);
										Canvas markCanvas = new Canvas(markBmp);
										Path path = new Path();
										path.moveTo(0, markBmpHeight / 2);
										path.lineTo(markBmpWidth, markBmpHeight / 2);
										path.close();
										
										Paint markPaint = new Paint();
					          markPaint.setColor(0xFFF4F4F4);//水印文字颜色
					          markPaint.setTextSize(21);//水印文字大小
					          markPaint.setTypeface(getTypeFace(getContext()));
					          markPaint.setStyle(Paint.Style.FILL_AND_STROKE);//水印样式
					          markPaint.setStrokeWidth(0);
					          markPaint.setAntiAlias(true);
					          markPaint.setDither(true);

					          Rect textRect = new Rect();
					          markPaint.getTextBounds(markText, 0, markText.length(), textRect);
					          
					          int startx = (markBmpWidth - (textRect.right - textRect.left)-7)/2;
					          for (int i = 0; i < markText.length(); i++) {
					            CharSequence cs = markText.subSequence(i, i + 1);
					            markCanvas.drawTextOnPath(cs.toString(), path, startx , 10, markPaint);
					            startx +=(textRect.right - textRect.left + 7)/7 ;
					          }
										return markBmp;
								}

								/**
								 * A null top returns null, and bottom must be non-null. The canvas
								 * takes the larger width and height of the two. Each bitmap is
								 * centred horizontally and aligned to the bottom edge, and bottom
								 * is drawn last so it lies over top. Two 240x80 inputs both land
								 * at (0,0).
								 */
								public Bitmap getOverLayBitmap(Bitmap top,Bitmap bottom){
									if(top == null){
										return null;
									}
									int topWidth = top.getWidth();
									int topHeight = top.getHeight();
									int bottomWidth = bottom.getWidth();
									int bottomHeight = bottom.getHeight();
									int max_width = topWidth>bottomWidth?topWidth:bottomWidth;
									int max_height = topHeight>bottomHeight?topHeight:bottomHeight;

									Bitmap bmpOverlay = null;
									bmpOverlay = createBitmap(max_width,max_height,Bitmap.Config.ARGB_8888);
									Canvas canvas = new Canvas(bmpOverlay);
									canvas.drawBitmap(top,Math.abs(max_width - topWidth)/2,Math.abs(max_height - topHeight),null);
									canvas.drawBitmap(bottom,Math.abs(max_width - bottomWidth)/2,Math.abs(max_height - bottomHeight),null);
									canvas.save(Canvas.ALL_SAVE_FLAG);
									canvas.restore();
									return bmpOverlay;
									
								}

								/**
								 * On OutOfMemoryError it runs gc and retries up to five times,
								 * returning the first bitmap that succeeds. A retry that throws
								 * again leaves the method with that error.
								 */
								protected Bitmap createBitmap(int width,int height,Bitmap.Config config){
									Bitmap bitmap = null;
									try{
										bitmap = Bitmap.createBitmap(width,height,config);
									}catch(OutOfMemoryError e){
										int size = 0;
										while(bitmap == null && size < 5){
											Log.e("PaintView","=========createBimap OutOfMemoryError======");
											System.gc();
											bitmap = Bitmap.createBitmap(width,height,config);
											size ++;
										}
									}
									return bitmap;
								}

								private void drawTransCode(String text, int markBmpWidth, int markBmpHeight) {
									Typeface typeface = getTypeFace(getContext());
									Path path = new Path();
									path.moveTo(0, markBmpHeight / 2);
									path.lineTo(markBmpWidth, markBmpHeight / 2);
									path.close();
									Paint markPaint = new Paint();
				          markPaint.setColor(0xff000000);//文字颜色
				          markPaint.setTextSize(FONT_SIZE);//水印文字大小
				          markPaint.setTypeface(typeface);
				          markPaint.setAntiAlias(true);
				          markPaint.setDither(true);
				          Rect textRect = new Rect();
				          markPaint.getTextBounds(text, 0, text.length(), textRect);
								}

								/**
								 * Loads fonts/TIMES.TTF from the app assets on every call, so that
								 * asset must be present for the watermark to render.
								 */
								private Typeface getTypeFace(Context context) {
									Typeface icp = null;
									if(null == icp){
										icp = Typeface.createFromAsset(context.getAssets(), "fonts/TIMES.TTF");
									}
									return icp;
								}

								/**
								 * OK is disabled and greyed until a new stroke moves. cacheBitmap
								 * is recreated at panel size, which drops any enlargement from
								 * onSizeChanged, and cacheCanvas is rebound to it. allpoint is
								 * left as it is here; the next ACTION_DOWN replaces it because OK
								 * is now disabled.
								 */
								public void clear() {
												initTmpPaint();
											  if (cacheCanvas != null) {
															btnOk.setEnabled(false);
										          btnOk.setTextColor(Color.GRAY);
										          cacheBitmap = createBitmap(PANEL_WIDTH, PANEL_HEIGHT, Bitmap.Config.ARGB_8888);
									     		 			cacheCanvas.setBitmap(cacheBitmap);
									     		 			cacheCanvas.drawColor(0x55ffffff);
									     		 			invalidate();
									      }
								}

								/**
								 * Returns null when no points were recorded. Otherwise each point
								 * becomes "(x,y) " inside brackets, so (10,20) and (11,22) give
								 * "[(10,20) (11,22) ]".
								 */
								public String pointListToString() {
									if (HandWritePadDialogWark.this.mView.allpoint.size() > 0) {
                      StringBuilder builder = new StringBuilder();
                      builder.append("[");
                      for (Point point : allpoint) {
                        builder.append("(");
                        builder.append(point.x);
                        builder.append(",");
                        builder.append(point.y);
                        builder.append(") ");
                      }
                      builder.append("]");
                      return builder.toString();
                  } 
									return null;
								}

								/**
								 * Committed strokes come first, then the stroke in progress, so
								 * the live line appears above the cached image.
								 */
								@Override
								protected void onDraw(Canvas canvas) {
								  if (cacheBitmap != null){
											 
            	       canvas.drawBitmap(cacheBitmap, 0, 0, null);       	   
                 } 
								 if (path != null && paint != null)  {
									  canvas.drawPath(path, paint);
                 }
								}

								/**
								 * Only grows the cache. Each dimension becomes the larger of its
								 * current and new value, and the old content is copied at the
								 * origin. A 464x320 cache in a 600x300 view becomes 600x320, while
								 * a view of 400x300 returns early.
								 */
								@Override
								protected void onSizeChanged(int w, int h, int oldw, int oldh) {
									int curW = cacheBitmap != null ? cacheBitmap.getWidth() : 0;
					      	int curH = cacheBitmap != null ? cacheBitmap.getHeight() : 0;
                  if (curW >= w && curH >= h) {
                      return;
                  }
             
                  if (curW < w)
                      curW = w;
                  if (curH < h)
                      curH = h;

                  Bitmap newBitmap = createBitmap(curW, curH, Bitmap.Config.ARGB_8888);
                  Canvas newCanvas = new Canvas();
                  newCanvas.setBitmap(newBitmap);
                    
                  if (cacheBitmap != null)  {
                      newCanvas.drawBitmap(cacheBitmap, 0, 0, null);
                   }   
                  
                  cacheBitmap = newBitmap;
                  cacheCanvas = newCanvas;
								}

								/**
								 * Every event is consumed by returning true, so this view keeps
								 * receiving the rest of the gesture. Only ACTION_MOVE enables OK,
								 * which means a tap without movement cannot be submitted.
								 */
								@Override
								public boolean onTouchEvent(MotionEvent event) {
								  float x = event.getX();
                  float y = event.getY();
                  Point point = new Point();
                  point.x = (int) event.getX();
                  point.y = (int) event.getY();
                  switch (event.getAction()) {
	                  case MotionEvent.ACTION_DOWN:
													// A new point list only on a signature's first
													// stroke (OK still disabled: at the start or after
													// clear), so pointListToString reports all its
													// strokes. Coordinates are truncated to int.
													if (!btnOk.isEnabled())
														HandWritePadDialogWark.this.mView.allpoint =
	                            new ArrayList<Point>();
	                    HandWritePadDialogWark.this.mView.allpoint.add(point);
	                    curX = x;
	                    curY = y;
	                    path.moveTo(curX, curY);
	                    break;
	                  case MotionEvent.ACTION_MOVE:
							        HandWritePadDialogWark.this.mView.allpoint.add(point);
											btnOk.setEnabled(true);
							        btnOk.setTextColor(Color.BLACK);
											// The previous point serves as the control point and
											// the current point as the end, which gives a smoothed
											// curve between samples.
											path.quadTo(curX, curY, x, y);
	                    curX = x;
	                    curY = y;
	                    break;
	          				case MotionEvent.ACTION_UP:
											HandWritePadDialogWark.this.mView.allpoint.add(point);
											// The stroke is committed to both bitmaps before
											// path.reset(); after the reset only the cached copies
											// keep it.
											drawTmpBitmap(path);
	                    cacheCanvas.drawPath(path, paint);
	                    path.reset();
	                    break;
                  }
                   
                  invalidate();
                  return true;
							}
				}

				/**
				 * context must be an Activity, because the cast for setOwnerActivity throws
				 * otherwise.
				 */
				public HandWritePadDialogWark(Context context,
								HWDialogListener dialogListener,List<OrderInfo> orderInfoList,
								HWViewObject hwViewObject, int themeResId) {
								super(context, themeResId);
								setOwnerActivity((Activity) context);
								this.context = context;
								this.dialogListener = dialogListener;
								this.orderInfoList = orderInfoList;
								this.hwViewObject = hwViewObject;
				}

				// 屏蔽相机键
				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
								// The camera key is consumed by returning true without calling
								// super. Every other key gets the default handling.
								boolean returnValue = true;
								switch (keyCode) {
								case KeyEvent.KEYCODE_CAMERA:
												break;
								default:
												returnValue = super.onKeyDown(keyCode, event);
												break;
								}
								return returnValue;
				}

				@Override
				protected void onCreate(Bundle savedInstanceState) {
								super.onCreate(savedInstanceState);
								// Window features are requested before setContentView, which
								// Android requires.
								this.requestWindowFeature(Window.FEATURE_NO_TITLE);
								this.requestWindowFeature(Window.FEATURE_PROGRESS);
								setContentView(hwViewObject.getWritePad());
								String orderId = null;
								String person = null;
								String tel = null;
								String address = null;
								int count = 0;
								double money = 0d;	
								// Name, phone and address come from the first order only. With a
								// null or empty list, orderId stays null and count and money stay
								// 0, so the labels show null and 0.
								if(orderInfoList != null && orderInfoList.size() > 0){
									 person = orderInfoList.get(0).getRecievePerson();
									 tel = orderInfoList.get(0).getTelephone();
									 address = orderInfoList.get(0).getAddress();
									 if(orderInfoList.size() == 1){
										 orderId = orderInfoList.get(0).getOrderId();
										 count = orderInfoList.get(0).getCount();
										 money = orderInfoList.get(0).getSumMoney();
									 }else{
										 // Multiple orders join their IDs with "  ,  ", which is
										 // five characters, and the substring drops the final
										 // separator, so A1 and B2 give "A1  ,  B2". Counts are
										 // summed, and money is summed through BigDecimal before
										 // converting back to double.
										 StringBuffer str = new StringBuffer();
										 BigDecimal bigMoney = new BigDecimal(0.0);
										 for(OrderInfo order : orderInfoList){
											 str.append(order.getOrderId() + "  ,  ");
											 count += order.getCount();
											 bigMoney = bigMoney.add(new BigDecimal(order.getSumMoney()));
										 }
										 orderId = str.toString().substring(0, str.toString().length()-5);
										 money = bigMoney.doubleValue();
									 }
								}
								
						 	  // OK starts disabled and is only enabled by PaintView on the first
						 	  // finger move.
						 	  Button buttonOk = (Button) findViewById(hwViewObject.getButtonOk());
							  buttonOk.setEnabled(false);
		            buttonOk.setTextColor(Color.GRAY);
		            TextView orderView = (TextView) findViewById(hwViewObject.getOrderView());
		            orderView.setMovementMethod(ScrollingMovementMethod.getInstance());
		            orderView.setText(orderId);
		            TextView countView = (TextView) findViewById(hwViewObject.getCountView());
		            countView.setText("数量："+count);
		            TextView moneyView = (TextView) findViewById(hwViewObject.getMoneyView());
		            moneyView.setText("金额："+money);
		            TextView personView = (TextView) findViewById(hwViewObject.getPersonView());
		            personView.setText("姓名："+person);
		            TextView telView = (TextView) findViewById(hwViewObject.getTelView());
		            telView.setText("电话："+tel);
		            TextView addView = (TextView) findViewById(hwViewObject.getAddressView());
		            addView.setText("地址："+address);
								mView = new PaintView(this.context,buttonOk,null);
								FrameLayout layout = (FrameLayout) findViewById(hwViewObject.getButtonTable());		
								layout.addView(mView);
	              mView.requestFocus();
		           	Button mClear = (Button) findViewById(hwViewObject.getButtonClear());
		            mClear.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		                	mView.clear();
		                }
		            });
		            // Saves the cache bitmap, then hands the listener an HWResult holding that
		            // bitmap and the save code, where 0 means success, and closes the dialog. If
		            // an exception escapes, the listener is not called and the dialog stays open.
		            buttonOk.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		                		try{
		                			int result = saveBitMap(mView.getCacheBitmap());
		                			HWResult hwResult= new HWResult();
		                			hwResult.setObject(mView.getCacheBitmap());
		                	  	if(result == 0){
		                	  		hwResult.setResult(0);
													}else{
														hwResult.setResult(result);
													}
													dialogListener.refreshActivity(hwResult);
													dismiss();
		                		}catch(Exception e){
		                			e.printStackTrace();
		                		}
		                }
		            });
		            Button mCancel = (Button) findViewById(hwViewObject.getButtonCancel());
		            mCancel.setOnClickListener(new View.OnClickListener() {
		                public void onClick(View v) {
		                    // Closes the dialog without calling dialogListener.
		                    cancel();
		                }
		            });
				}

				public int saveBitMap(Bitmap bitmap) {
							return saveFile(bitmap);
				}

				private void saveCompressedPng(Bitmap bitmap) {
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
								int quality = 50;
								while ((baos.toByteArray().length / 1024) > 8) { // 循环判断压缩后图片是否大于8kb,大于继续压缩
												baos.reset();
												quality -= 10;
												bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
								}
								FileOutputStream output = null;
								try {
												String fileName = Environment.getExternalStorageDirectory()
																+ File.separator + "signPic" + File.separator + "aaa.png";
												output = new FileOutputStream(new File(fileName));
												output.write(baos.toByteArray());
								} catch (Exception e) {
												e.printStackTrace();
								} finally {
												if (output != null) {
																try {
																				output.close();
																} catch (IOException e) {
																				e.printStackTrace();
								}
					}
				}
			}

				private Bitmap decodeFile(Bitmap bit) {
								// 压缩图片大小
								String fileName = saveTempFile(bit);
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.inSampleSize = 3;
								options.inTempStorage = new byte[25];
								Bitmap bm = BitmapFactory.decodeFile(fileName, options);
								File temp = new File(fileName);
								temp.delete();
								return bm;
				}

				private Bitmap compressImage(Bitmap bit) {
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								bit.compress(Bitmap.CompressFormat.PNG, 30, baos);
								int quality = 50;
								while ((baos.toByteArray().length / 1024) > 8) { // 循环判断压缩后图片是否大于8kb,大于继续压缩
												baos.reset();
												quality -= 10;
												bit.compress(Bitmap.CompressFormat.PNG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
								}
								ByteArrayInputStream isBm = new ByteArrayInputStream(
																baos.toByteArray());
								return BitmapFactory.decodeStream(isBm, null, null);
				}

				/**
				 * Writes the 1-bit bitmap bytes to testjbigaaa.bmp in the app's files directory,
				 * replacing it on each save. Failures are printed and swallowed, so changeJbig
				 * goes on to compress.
				 */
				private void saveFile(ByteArrayOutputStream baos) {
							FileOutputStream output = null;
							try {
											String fileName = context.getFilesDir()
															+ File.separator + "testjbigaaa.bmp";
											output = new FileOutputStream(new File(fileName));
											byte[] byte3 = baos.toByteArray();
											System.out.println("----------------------"+byte3.length);
											output.write(byte3);
							} catch (Exception e) {
											e.printStackTrace();
							} finally {
											if (output != null) {
															try {
																			output.close();
															} catch (IOException e) {
																			e.printStackTrace();
							}
						}
					}
				}

				private Bitmap small(Bitmap bit) {
								Matrix m = new Matrix();
								m.postScale(0.3f, 0.3f);
								Bitmap b = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(),
																bit.getHeight(), m, true);
								return b;
				}

				// 压缩图片
				private byte[] changeJbig(Bitmap bmp) {
								// The cache bitmap is stretched to 240x80 regardless of aspect, so
								// a 464x320 pad shrinks by about 0.52 horizontally and 0.25
								// vertically. The watermark for "123" is laid over it, the result
								// is converted to 1-bit and then JBIG-compressed. It returns null
								// if conversion yields null or any step throws.
								byte[] byteArray = null;
								Bitmap bit = Bitmap.createScaledBitmap(bmp, 240, 80, true);
								Bitmap bitWarkMark = mView.getWaterMarkBitmap("123", 240, 80);
								bit = mView.getOverLayBitmap(bit, bitWarkMark);
								ByteArrayOutputStream bos = null;
								try {
												bos = SignBitmapUtil.convert1BitBmp(bit);
												if (bos == null) {
																System.out.println("bos wei kong-------------------------");
																return null;
												}
												saveFile(bos);
												byteArray = JBigCompress.compress(bos.toByteArray());
												System.out.println("========size===="+byteArray.length);
												System.out.println("shouxie:"+bytes2HexString(byteArray));
												return byteArray;
								} catch (Exception e) {
												e.printStackTrace();
								} finally {
												if (bos != null) {
																try {
																				bos.close();
																} catch (IOException e) {
																				e.printStackTrace();
																}
												}
								}
								return byteArray;
				}

				/**
				 * Masks each byte with 0xFF so negative bytes print as two digits, so -1 gives
				 * "FF" and 10 gives "0A". The output is upper-case, and null input gives "".
				 */
				private String bytes2HexString(byte[] b) {
							if (b != null) {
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
							 return "";
					}

				// 保存文件
				public int saveFile(Bitmap bmp) {
						// Holds only orders already written, so a failure can remove exactly
						// those.
						List<OrderInfo> savedList = new ArrayList<OrderInfo>();
						try {
									// The same compressed image and point string are stored for
									// every order. A null pointsList, meaning no touch points, is
									// passed on as it is.
									byte[] byteArray = changeJbig(bmp);
									String pointsList = mView.pointListToString();
									if (byteArray != null) {
											int resultCode = 0;
											// Each order is completed before validation: app ID
											// from SysConfig when missing, the device ANDROID_ID,
											// the current time and status "fail". The loop stops
											// at the first nonzero code from checkOrderInfo or
											// addOrderFile.
											for (OrderInfo orderInfo : orderInfoList) {
														if(orderInfo.getAppId() == null){
															String appId = SysConfig.getInstance().getProperties(SysConfig.APPLICATION_ID);
															orderInfo.setAppId(appId);
														}
														orderInfo.setTerminalId(getAndroidId());
														orderInfo.setSignInTime(TimeTool.toStringSecond(new Date()));
														orderInfo.setStatus("fail");
														resultCode = checkOrderInfo(orderInfo);
														if(resultCode != 0){
															break;
														}else{
															resultCode = JDFileManager.getInstance().addOrderFile(orderInfo,byteArray, pointsList);
															if(resultCode != 0){
																break;
															}else{
																savedList.add(orderInfo);
															}
														}
											}
											// Deletes the orders written before the failing one,
											// so a multi-order signature is stored for all of them
											// or for none. The failing order is not in savedList.
											if(resultCode != 0 && savedList.size() > 0){
												for(OrderInfo orderInfo : savedList){
													JDFileManager.getInstance().deleteOrderFile(orderInfo.getAppId(), orderInfo.getOrderId());
												}
											}
											return resultCode;
								 }
							// This code is returned when changeJbig produced no bytes.
							return 3010;
						} catch (Exception e) {
								e.printStackTrace();
								// Each delete has its own try, so one failed delete does not stop
								// the rest. Any exception, including a null orderInfoList, ends
								// with 1003.
								for(OrderInfo orderInfo : savedList){
									try {
										JDFileManager.getInstance().deleteOrderFile(orderInfo.getAppId(), orderInfo.getOrderId());
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
								return 1003;
						}
					}

				/**
				 * Fields are checked in a fixed order and the first failure decides the code, from
				 * 3001 for null through 3009 for address; a null or empty string counts as
				 * missing. Only a count of exactly 0 is rejected with 3006.
				 */
				private int checkOrderInfo(OrderInfo orderInfo) {
						int resultCode = 0;
						if(orderInfo == null){
							resultCode = 3001;
						}else if(orderInfo.getAppId() == null || "".equals(orderInfo.getAppId())){
							resultCode = 3002;
						}else if(orderInfo.getOrderId() == null || "".equals(orderInfo.getOrderId())){
							resultCode = 3003;
						}else if(orderInfo.getRecievePerson() == null || "".equals(orderInfo.getRecievePerson())){
							resultCode = 3004;
						}else if(orderInfo.getTerminalId() == null || "".equals(orderInfo.getTerminalId())){
							resultCode = 3005;
						}else if(orderInfo.getCount() == 0){
							resultCode = 3006;
						}else if(orderInfo.getTelephone() == null || "".equals(orderInfo.getTelephone())){
							resultCode = 3008;
						}else if(orderInfo.getAddress() == null || "".equals(orderInfo.getAddress())){
							resultCode = 3009;
						}
						return resultCode;
					}

				public String getAndroidId(){
					// The device's Settings.Secure ANDROID_ID, stored as the order's terminal ID.
					return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
				
				/**
				 * Writes a PNG named by the current milliseconds into signPic on external storage
				 * and returns its path. mkdir creates only that last directory. The PNG quality
				 * value has no effect because PNG is lossless. If an IOException occurs before the
				 * name is set, null is returned; if it occurs after, the name is returned even
				 * though the write failed.
				 */
				public String saveTempFile(Bitmap bmp) {
								FileOutputStream output = null;
								String fileName = null;
								try {
												String dirStr = Environment.getExternalStorageDirectory()
																+ File.separator + "signPic" + File.separator;
												if (!new File(dirStr).exists()) {
																new File(dirStr).mkdir();
												}
												ByteArrayOutputStream baos = new ByteArrayOutputStream();
												bmp.compress(Bitmap.CompressFormat.PNG, 30, baos);
												byte[] buffer = baos.toByteArray();
												if (buffer != null) {
																fileName = dirStr + System.currentTimeMillis() + ".png";
																output = new FileOutputStream(new File(fileName));
																output.write(buffer);
												}
								} catch (IOException e) {
												e.printStackTrace();
								} finally {
												if (output != null) {
																try {
																				output.close();
																} catch (IOException e) {
																				e.printStackTrace();
																}
												}
								}
								return fileName;
				}

}
