/*
 * Shows the about screen. It inflates the layout and installs the toolbar with an up arrow, which
 * BaseActivity handles by finishing. Then it builds the themed about view.
 */
package sr.daiv.activity;

import android.os.Bundle;


import cn.dalbetix.phonetics.R;

import sr.daiv.AboutViewBuilder;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AboutViewBuilder.create(this)
                .applyTheme()
                .addAboutView();

    }

}
