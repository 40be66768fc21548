package sr.daiv.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import sr.daiv.R;
import sr.daiv.fragment.HomeFragment;

public class StudyOtherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_other_activity);
        // Both extras come from the launching intent and are null if the caller omitted them; the
        // fragment value is handed to HomeFragment.newInstance as is.
        String title = this.getIntent().getStringExtra("title");
        String fragment = this.getIntent().getStringExtra("fragment");
        HomeFragment contentFragment = HomeFragment.newInstance(fragment);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, contentFragment).commit();
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
