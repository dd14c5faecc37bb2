package com.jd.mrd.jdmobileeclp.base.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Fragment Activity Base
 */
public class BaseFragmentActivity extends FragmentActivity {
}
