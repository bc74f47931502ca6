package com.lemon.choiceDiamond.Activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.frgment.DynamicStonePlanFragment;
import com.lemon.choiceDiamond.frgment.NewStonePlanFragment;
import com.lemon.choiceDiamond.frgment.OldStonePlanFragment;

/**
 * Stone plan screen opened from the dashboard: one tab each for the new, old and dynamic plan
 * forms. The toolbar is the support action bar, which OldStonePlanFragment also sets up.
 */
public class TabActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    final String[] titles = {"New", "Old", "Dynamic"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Stone Plan");
        // white back arrow in the tool bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable back_arrow_icon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        back_arrow_icon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(back_arrow_icon);
        AppConstant.applyFont(TabActivity.this, toolbar, "Jura-DemiBold");

        viewPager = findViewById(R.id.viewpager);
        // All three pages stay alive, so ticks and entries survive a switch of tab.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new NewStonePlanFragment();
                } else if (position == 1) {
                    return new OldStonePlanFragment();
                }
                return new DynamicStonePlanFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
