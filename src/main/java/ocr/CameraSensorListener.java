/*
 * Watches the accelerometer to tell whether the device is moving or holding still, and reports
 * "move" or "static" through a ReturnStrInterface. Creating an instance registers it at once. Each
 * reading is cut to whole numbers and compared with the one before. The distance between them
 * drives a small state machine kept in STATUE, tvalue, lastStaticStamp and the shared static
 * moveflag. disableSensor unregisters the listener.
 */
package ocr;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraSensorListener implements SensorEventListener {
	/**
	 * Static, so all instances share it; it is set on movement and cleared when a static report is
	 * made while IDCameraActivity.bFlag is set.
	 */
	public static boolean moveflag=false;
	private SensorManager mSensorManager;

	private Sensor sensor;

	private float mLastX;

	private float mLastY;

	private float mLastZ;

	// 上下文
	private Context mContext;

	public static final int DELEY_DURATION = 3000;

	private long lastStaticStamp = 0;

	public static final int STATUS_NONE = 0;
	private int STATUE = STATUS_NONE;
	public static final int STATUS_STATIC = 1;
	public static final int STATUS_MOVE = 2;
	
	private int firstSecond=0;

	// 三个方向
	private int mX, mY, mZ;
	
	private int tvalue=0;
	
	/**
	 * Called on sensor events without a null check, so it must be set before the first reading
	 * arrives.
	 */
	ReturnStrInterface returnInterface;
	public void setReturnInterface(ReturnStrInterface returnInterface) {
	 	 this.returnInterface = returnInterface;  
	}
	public CameraSensorListener(Context context) {
		// 上下文
		mContext = context;
		// 启动即注册监听
		enableSensor();
	}
	/**
	 * Also prints every sensor on the device to standard output, and records the start time in
	 * whole seconds since boot, which the first reading is compared against.
	 */
	public void enableSensor() {
		mSensorManager = (SensorManager) mContext
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		List<Sensor> listSensor = mSensorManager
				.getSensorList(Sensor.TYPE_ALL);
		int i = 1;
		StringBuilder sb = new StringBuilder();
		for (Sensor sensor : listSensor) {
			sb.append(i + ".");
			sb.append(" Sensor Type - " + sensor.getType() + "\r\n");
			sb.append(" Sensor Name - " + sensor.getName() + "\r\n");
			sb.append(" Sensor Version - " + sensor.getVersion() + "\r\n");
			sb.append(" Sensor Vendor - " + sensor.getVendor() + "\r\n");
			sb.append(" Maximum Range - " + sensor.getMaximumRange() + "\r\n");
			sb.append(" Minimum Delay - " + sensor.getMinDelay() + "\r\n");
			sb.append(" Power - " + sensor.getPower() + "\r\n");
			sb.append(" Resolution - " + sensor.getResolution() + "\r\n");
			sb.append("\r\n");
			i++;
		}

		System.out.println(sb.toString());

		if (mSensorManager == null) {
			android.util.Log.v("sensor", "Sensors not supported");

		}
		mSensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);

		firstSecond=0;
		firstSecond = (int) (SystemClock.elapsedRealtime() / 1000); // 获得秒
				
	}

	/**
	 * 手动注销监听
	 */
	public void disableSensor() {
		lastStaticStamp = 0;
		// The null check makes repeated calls harmless; STATUE and the stored readings are not
		// reset.
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
			mSensorManager = null;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int x, y, z;
		if (event.sensor == null) {
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			mLastX = event.values[0];
			mLastY = event.values[1];
			mLastZ = event.values[2];
			String mLastXStr = String.valueOf(mLastX);
			String mLastYStr = String.valueOf(mLastY);
			String mLastZStr = String.valueOf(mLastZ);

			// Readings are cut to integers, so a change within the same whole unit, such as 9.2 to
			// 9.8, counts as no change.
			x = (int) event.values[0];
			y = (int) event.values[1];
			z = (int) event.values[2];

			int stamp = (int) (SystemClock.elapsedRealtime() / 1000); // 获得秒
			// Distance is the Euclidean length of the change. From (0,9,0) to (1,9,1) it is about
			// 1.41, which counts as movement. From (0,9,0) to (1,9,0) it is exactly 1.0, which
			// matches neither branch and leaves the state as it was.
			if (STATUE != STATUS_NONE) {
				int px = Math.abs(mX - x);
				int py = Math.abs(mY - y);
				int pz = Math.abs(mZ - z);
				double value = Math.sqrt(px * px + py * py + pz * pz);
				Log.i("CameraSensorListener", "px------px-"+px);
				Log.i("CameraSensorListener", "py------py-"+py);
				Log.i("CameraSensorListener", "pz------pz-"+pz);
				Log.i("CameraSensorListener", "value------value-"+value);
				

				if (value > 1.0) {
					moveflag = true;
					STATUE = STATUS_MOVE;// 移动
					lastStaticStamp = stamp;
					Log.i("CameraSensorListener", "setReturnInfo------move-");
					returnInterface.setReturnInfo("move");
					tvalue=2;
				} else if (moveflag&(value == 0)) {
					// Coming straight from movement sets the timestamp to now, so the first still
					// reading only switches the state. A still reading in a later second then
					// reports static, because tvalue is at most 2 and value is 0.
					if (STATUE == STATUS_MOVE) {
						lastStaticStamp = stamp;
					}
					if (Math.abs((stamp - lastStaticStamp)) > 0 && tvalue+value <=2) {
						Log.i("CameraSensorListener", "setReturnInfo------stamp---"+stamp);
						Log.i("CameraSensorListener", "setReturnInfo------lastStaticStamp---"+lastStaticStamp);
						Log.i("CameraSensorListener", "value------value-"+value);
						Log.i("CameraSensorListener", "moveflag------moveflag-"+moveflag);
						Log.i("CameraSensorListener", "setReturnInfo------static-");
						if(IDCameraActivity.bFlag)
						{
							moveflag = false;
							tvalue=0;
							returnInterface.setReturnInfo("static");
						}
					}else if(Math.abs(stamp - lastStaticStamp) > 1 && value <=0){
						returnInterface.setReturnInfo("static");
					}
					STATUE = STATUS_STATIC;// 静止
				}

			}
			else
			{
				// Only the very first reading lands here, since STATUE is never set back to
				// STATUS_NONE; it reports static only if more than two seconds have passed since
				// enableSensor.
				lastStaticStamp=stamp;
				STATUE = STATUS_STATIC;// 静止
				if(Math.abs((stamp -firstSecond))>2)
				{
					returnInterface.setReturnInfo("static");
				}
					
			}
			// Kept as the reference for the next reading's comparison.
			mX = x;
			mY = y;
			mZ = z;

		}
	}



}
