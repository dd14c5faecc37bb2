/*
 * An empty activity: onCreate only calls the superclass and sets no layout.
 */
package com.jd.mrd.jdhelp.tripartite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
