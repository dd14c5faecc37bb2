/*
 * Freight screen where tapping the origin or destination field opens a city picker through its
 * click listener. The city comes back through onActivityResult, and calculateResult then shows a
 * route line built from the two chosen names.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;

public class FreightActivity extends Activity{
	private Button calculateButton;
	private TextView originView;
	private TextView destinationView;
	private TextView resultView;
	private EditText weightEdit;
	private EditText volumeEdit;
	public void calculateResult(View v){
		// Both the origin and the destination must have non-empty text; otherwise nothing changes,
		// and the result view keeps whatever it showed before.
		if((originView.getText() != null && originView.getText().length() != 0) && (destinationView.getText() != null && destinationView.getText().length() != 0)){
			resultView.setVisibility(View.VISIBLE);
			resultView.setText("从"+originView.getText()+"到"+destinationView.getText());
		}
	}
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent args){
		// A city is taken only when the result code is 0 and data came back; request code 0 fills
		// the origin and 1 fills the destination, each from the "city" extra.
		if(requestCode == 0 && resultCode == 0 && args != null){
			Bundle cityBundle = args.getExtras();
			String cityName  = cityBundle.getString("city");
			originView.setText(cityName);
		}
		if(requestCode == 1 && resultCode == 0 && args != null){
			Bundle cityBundle = args.getExtras();
			String cityName  = cityBundle.getString("city");
			destinationView.setText(cityName);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freight);
		Button backButton = (Button)findViewById(R.id.back);
		originView = (TextView)findViewById(R.id.origin);
		destinationView = (TextView)findViewById(R.id.destination);
		weightEdit = (EditText)findViewById(R.id.weight);
		volumeEdit = (EditText)findViewById(R.id.volume);
		resultView = (TextView)findViewById(R.id.result);
		calculateButton = (Button)findViewById(R.id.calculate);
		backButton.setOnClickListener(new BackClickListener(this));
		OriginClickListener originClickListener = new OriginClickListener(this);
		DestinationClickListener destinationClickListener = new DestinationClickListener(this);
		originView.setOnClickListener(originClickListener);
		destinationView.setOnClickListener(destinationClickListener);
	}
	
	

}
