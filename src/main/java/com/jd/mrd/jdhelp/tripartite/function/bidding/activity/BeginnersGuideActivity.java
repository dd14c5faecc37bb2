/*
 * Shows a tap-through series of guide images and returns a result to the activity that started it.
 * Each tap on the background view swaps in the next image, keyed by pageIndex. The tap after the
 * last image stores a first-login flag in shared preferences and finishes. Both that path and the
 * back key return RESULT_OK with BeginnersGuide.menuArray in a "loginInfo" bundle, so the caller
 * gets the same data either way.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.jd.mrd.jdhelp.tripartite.BeginnersGuide;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.mrdframework.core.app.ui.BaseActivity;

public class BeginnersGuideActivity extends BaseActivity {
    private View backgroundView;
    /**
     * Holds the page the next tap will show. It starts at 2, so taps show images 2, 3 and 4 and
     * the fourth tap reaches case 5 and ends the guide.
     */
    private int pageIndex = 2;
    private SharedPreferences preferences = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beginners_guide_layout);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        setupClickListener();
    }

    public void initViews(Bundle savedInstanceState) {
        backgroundView = this.findViewById(R.id.lay_bg);
    }

    public void setupClickListener(){
        backgroundView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Once pageIndex passes 5 no case matches, so any later tap changes nothing.
                switch (pageIndex){
                    case 1:
                        backgroundView.setBackground(null);
                        backgroundView.setBackground(getResources().getDrawable(R.drawable.guide_pages_1));
                        break;
                    case 2:
                        backgroundView.setBackground(null);
                        backgroundView.setBackground(getResources().getDrawable(R.drawable.guide_pages_2));
                        break;
                    case 3:
                        backgroundView.setBackground(null);
                        backgroundView.setBackground(getResources().getDrawable(R.drawable.guide_pages_3));
                        break;
                    case 4:
                        backgroundView.setBackground(null);
                        backgroundView.setBackground(getResources().getDrawable(R.drawable.guide_pages_4));
                        break;
                    case 5:
                        // last page: remember that the guide was shown and return to the caller
                        preferences =MrdApplication.getInstance().getApplicationContext().getSharedPreferences("FirstLoginInfo", Context.MODE_PRIVATE);
                        // commit() writes the flag at once, before the result is set and the
                        // activity finishes.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("FirstLogin", true);
                        editor.commit();
                        Bundle loginInfo = new Bundle();
                        loginInfo.putSparseParcelableArray("menuArray",BeginnersGuide.menuArray);
                        Intent intent = new Intent();
                        intent.putExtra("loginInfo", loginInfo);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
                // Runs after every case, including the one that finishes, so pageIndex moves past
                // 5 there.
                pageIndex++;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Going back returns the same result as finishing the guide but skips writing the
        // FirstLogin flag.
        Bundle loginInfo = new Bundle();
        loginInfo.putSparseParcelableArray("menuArray",BeginnersGuide.menuArray);
        Intent intent = new Intent();
        intent.putExtra("loginInfo", loginInfo);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    public void initData(Bundle savedInstanceState) {

    }
}
