/*
 * Shows a swipeable image tutorial and then opens the dashboard. It builds six manager pages or
 * four employee pages, with Arabic or English images chosen by the user's role and stored
 * language. loadData builds the page views and hands them to loadList. loadList installs them in
 * the ViewPager through the inner adapter, reversing their order for Arabic, and then adds one
 * indicator dot per page. The shared position field is moved by the Next button and reset by
 * onPageSelected, which also redraws the dots and hides images on other pages. The scroll
 * callbacks reveal and animate the current page, while Skip and Done both clear the task and start
 * the dashboard.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.constants.Constants;
import ae.gov.jalbenex.helpers.Helper;
import ae.gov.jalbenex.helpers.LanguageContextWrapper;
import ae.gov.jalbenex.helpers.LanguageManager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click listener for the three buttons and its own page-change listener for the
 * pager.
 */
public class TutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Walk through page indices.
     */
    private static final int WALK_THROUGH_PAGE_ONE = 0;
    /**
     * These indices are raw adapter indices, so in Arabic, where the list is reversed, each
     * constant points at a different image; for example, WALK_THROUGH_PAGE_ONE (0) holds the last
     * tutorial image there.
     */
    private static final int WALK_THROUGH_PAGE_TWO = 1;
    private static final int WALK_THROUGH_PAGE_THREE = 2;
    private static final int WALK_THROUGH_PAGE_FOUR = 3;
    private static final int WALK_THROUGH_PAGE_FIVE = 4;
    private static final int WALK_THROUGH_PAGE_SIX = 5;
    /**
     * Adapter index of the current page: in Arabic it starts at count - 1 and Next decrements it,
     * in English it starts at 0 and Next increments it.
     */
    int position = 0;
    /**
     * Set in loadList to the page count, 6 for managers and 4 for everyone else.
     */
    int imagesCount = 0;
    Button mDoneBtn;
    Button mNextBtn;
    Button mSkipBtn;
    ViewPager mLabourLawViewPager;
    LinearLayout pager_indicator;
    private ViewPagerAdapter mAdapter;
    /**
     * One dot per adapter page, built in setUiPageViewController and redrawn in onPageSelected.
     */
    private int dotsCount;
    private ImageView[] dots;

    @Override
    protected void initializeViews() {
        checkToSetLanguage(TutorialActivity.class);
        mLabourLawViewPager = findViewById(R.id.tutorial_viewpager);
        mDoneBtn = findViewById(R.id.done_btn);
        mDoneBtn.setOnClickListener(this);

        mNextBtn = findViewById(R.id.next_btn);
        mNextBtn.setOnClickListener(this);

        mSkipBtn = findViewById(R.id.skip_btn);
        mSkipBtn.setOnClickListener(this);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.skip_btn:
                onSkipClick();
                break;

            case R.id.next_btn:
                onNextClick();
                break;

            case R.id.done_btn:
                onDoneClick();
                break;
        }
    }

    @Override
    protected int getLayoutResourceId() {

        // requestWindowFeature only works before content is added to the window, so the title bar
        // is removed here, next to returning the layout id, rather than in initializeViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.tutorial_view;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context with the current language makes this activity's resources load
        // in that locale.
        super.attachBaseContext(LanguageContextWrapper.wrap(base, LanguageManager.getInstance().getCurrentLanguage()));
    }

    @Override
    protected void loadData() {

        // The page list is built synchronously, so the progress indicator is shown and hidden
        // within this one call.
        showProgress(true, true);
        List<View> labourLawDetailsEntityList = new ArrayList<>();
        // Managers get six pages and all other users get four.
        if (currentUser.getRoles().contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER)) {
            // A null language is stored back on the user as "en", so those users see the English
            // images.
            if (currentUser.getLanguage() == null) {
                currentUser.setLanguage("en");
            }
            // Image choice uses a case-insensitive prefix of the user's stored language, so "AR"
            // also selects Arabic images, while page order, dots and buttons later follow
            // LanguageManager's current language compared exactly to "ar".
            if (currentUser.getLanguage().toLowerCase().startsWith("ar")) {
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_1_ar, R.drawable.b_man_1_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_2_ar, R.drawable.b_man_2_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_3_ar, R.drawable.b_man_3_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_4_ar, R.drawable.b_man_4_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_5_ar, R.drawable.b_man_5_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_6_ar, R.drawable.b_man_6_ar));
            } else {
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_1, R.drawable.b_man_1));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_2, R.drawable.b_man_2));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_3, R.drawable.b_man_3));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_4, R.drawable.b_man_4));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_5, R.drawable.b_man_5));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_man_6, R.drawable.b_man_6));
            }
        } else {
            if (currentUser.getLanguage() == null) {
                currentUser.setLanguage("en");
            }
            if (currentUser.getLanguage().toLowerCase().startsWith("ar")) {
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_1_ar, R.drawable.b_emp_1_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_2_ar, R.drawable.b_emp_2_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_3_ar, R.drawable.b_emp_3_ar));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_4_ar, R.drawable.b_emp_4_ar));
            } else {
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_1, R.drawable.b_emp_1));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_2, R.drawable.b_emp_2));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_3, R.drawable.b_emp_3));
                labourLawDetailsEntityList.add(this.createView(R.drawable.t_emp_4, R.drawable.b_emp_4));
            }
        }

        populateTutorial(labourLawDetailsEntityList);
        showProgress(false, false);
    }

    View createView(int topImage, int belowImage) {
        // Inflated with no parent so the pager can attach it later; the same layout must also
        // contain arrow1, arrow2 and arrow_top, which the page callbacks look up.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tutorial_image_item, null);
        ImageView topImageView = view.findViewById(R.id.top_image);
        topImageView.setImageResource(topImage);
        ImageView belowImageView = view.findViewById(R.id.below_image);
        belowImageView.setImageResource(belowImage);
        return view;
    }

    public void onDoneClick() {
        launchApplication();
    }

    @Override
    protected void populateScreen() {

    }

    /**
     * Arabic pages are reversed, so Next moves toward index 0; for example, from 5 it goes to 4,
     * and from 0 position becomes -1 and the pager is left where it is.
     */
    public void onNextClick() {
        if (LanguageManager.getInstance().getCurrentLanguage().equals("ar")) {
            position--;
            if (position > -1) {
                // setCurrentItem fires onPageSelected, which sets position and the button state
                // again from the page actually shown.
                mLabourLawViewPager.setCurrentItem(position);
                showDoneButton();
            }
        } else {
            // In English, Next from the last page makes position equal to imagesCount and the
            // pager does not move.
            position++;
            if (position < imagesCount) {
                mLabourLawViewPager.setCurrentItem(position);
                showDoneButton();
            }
        }
    }

    public void onSkipClick() {
        launchApplication();
    }

    private void launchApplication() {
        Intent mainActivity = new Intent(this, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing task, and together with finish() this keeps
        // Back from returning to the tutorial.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivity);
        finish();
    }

    public void populateTutorial(List<View> labourLawDetailsEntityList) {
        loadList(labourLawDetailsEntityList);
    }

    private void loadList(List<View> labourLawDetailsEntityList) {
        // Taken before any reversal; reversing does not change the size.
        imagesCount = labourLawDetailsEntityList.size();
        if (LanguageManager.getInstance().getCurrentLanguage().equals("ar")) {
            // Reverses the caller's list in place, and the adapter keeps that same list; for
            // Arabic managers, index 0 then holds t_man_6_ar and index 5 holds t_man_1_ar, where
            // the pager starts.
            Collections.reverse(labourLawDetailsEntityList);
            mAdapter = new ViewPagerAdapter(this, labourLawDetailsEntityList);
            mLabourLawViewPager.setAdapter(mAdapter);
            mLabourLawViewPager.setCurrentItem(labourLawDetailsEntityList.size() - 1);
            position = labourLawDetailsEntityList.size() - 1;

        } else {
            mAdapter = new ViewPagerAdapter(this, labourLawDetailsEntityList);
            mLabourLawViewPager.setAdapter(mAdapter);
            mLabourLawViewPager.setCurrentItem(0);
            position = 0;
        }

        // Set a Page change listener
        this.mLabourLawViewPager.addOnPageChangeListener(this);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages stay attached.
        mLabourLawViewPager.setOffscreenPageLimit(0);
        mLabourLawViewPager.setClipToPadding(false);
        setUiPageViewController();
    }

    //Set page Indicator
    private void setUiPageViewController() {

        Drawable mDotInActive = getResources().getDrawable(R.drawable.oval_inactive);
        mDotInActive.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        Drawable mDotActive = getResources().getDrawable(R.drawable.oval_active);
        mDotActive.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);

        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        // Each dot starts inactive, with 4-pixel side margins, since setMargins takes pixels.
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(Helper.getDrawable(this, R.drawable.oval_inactive));


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }
        // Both branches mark dot 0 because the dot index is mirrored in Arabic: the start position
        // count - 1 maps to dotsCount - (count - 1) - 1 = 0, and the English start position 0 maps
        // to dot 0 directly.
        if (LanguageManager.getInstance().getCurrentLanguage().equals("ar")) {
            dots[0].setImageDrawable(Helper.getDrawable(this, R.drawable.oval_active));
        } else
            dots[0].setImageDrawable(Helper.getDrawable(this, R.drawable.oval_active));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("onPageScrolled", "onPageScrolled: " + position + " positionOffset" + positionOffset);
        // onPageScrollStateChanged skips index 0, so that page's images are revealed and animated
        // here whenever the pager reports index 0 with zero offset.
        if (position == WALK_THROUGH_PAGE_ONE && positionOffset == 0) {
            ImageView topImage = (ImageView) mAdapter.labourLawDetailsEntityList.get(position).findViewById(R.id.top_image);
            ImageView belowImage = (ImageView) mAdapter.labourLawDetailsEntityList.get(position).findViewById(R.id.below_image);
            topImage.setVisibility(View.VISIBLE);
            belowImage.setVisibility(View.VISIBLE);
            mAdapter.doBounceAnimation(topImage);
            mAdapter.doBottomAnimation(belowImage);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("position checks", "onPageSelected: " + position);
        // In Arabic the active dot is mirrored; with four pages, position 3 lights dot 0 and
        // position 0 lights dot 3.
        this.position = position;
        if (LanguageManager.getInstance().getCurrentLanguage().equals("ar")) {
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setImageDrawable(Helper.getDrawable(this, R.drawable.oval_inactive));
            }
            dots[dotsCount - position - 1].setImageDrawable(Helper.getDrawable(this, R.drawable.oval_active));
        } else {
            for (int i = 0; i < dotsCount; i++) {

                dots[i].setImageDrawable(Helper.getDrawable(this, R.drawable.oval_inactive));
            }
            dots[position].setImageDrawable(Helper.getDrawable(this, R.drawable.oval_active));

        }
        // Every page but the selected one has its images and arrows set GONE, so returning to a
        // page reveals and animates them again.
        for (int viewCount = 0; viewCount < mAdapter.labourLawDetailsEntityList.size(); viewCount++) {
            if (position != viewCount) {
                mAdapter.labourLawDetailsEntityList.get(viewCount).findViewById(R.id.top_image).setVisibility(View.GONE);
                mAdapter.labourLawDetailsEntityList.get(viewCount).findViewById(R.id.below_image).setVisibility(View.GONE);
                mAdapter.labourLawDetailsEntityList.get(viewCount).findViewById(R.id.arrow1).setVisibility(View.GONE);
                mAdapter.labourLawDetailsEntityList.get(viewCount).findViewById(R.id.arrow2).setVisibility(View.GONE);
                mAdapter.labourLawDetailsEntityList.get(viewCount).findViewById(R.id.arrow_top).setVisibility(View.GONE);
            }
        }
        showDoneButton();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs once scrolling settles; index 0 is left to onPageScrolled.
        if (state == ViewPager.SCROLL_STATE_IDLE && this.position != WALK_THROUGH_PAGE_ONE) {
            ImageView topImage = (ImageView) mAdapter.labourLawDetailsEntityList.get(this.position).findViewById(R.id.top_image);
            ImageView belowImage = (ImageView) mAdapter.labourLawDetailsEntityList.get(this.position).findViewById(R.id.below_image);
            ImageView arrowImage = (ImageView) mAdapter.labourLawDetailsEntityList.get(this.position).findViewById(R.id.arrow1);
            ImageView arrowImage2 = (ImageView) mAdapter.labourLawDetailsEntityList.get(this.position).findViewById(R.id.arrow2);

            ImageView topArrow = mAdapter.labourLawDetailsEntityList.get(this.position).findViewById(R.id.arrow_top);
            topImage.setVisibility(View.VISIBLE);
            belowImage.setVisibility(View.VISIBLE);
            mAdapter.doBounceAnimation(topImage);

            mAdapter.doBottomAnimation(belowImage);
            // Arrow rules match raw adapter indices, so reversal decides which image they follow;
            // for Arabic employees, index 1 holds t_emp_3_ar, the same image as English index 2,
            // and for Arabic managers, index 3 holds t_man_3_ar.
            if (this.position == WALK_THROUGH_PAGE_THREE && LanguageManager.getInstance().getCurrentLanguage().equals("en")) {
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage2.setVisibility(View.VISIBLE);
            } else if (this.position == WALK_THROUGH_PAGE_TWO && LanguageManager.getInstance().getCurrentLanguage().equals("ar") && !getCurrentUser().getRoles().contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER)) {
                // setScaleX(-1) mirrors the arrows horizontally for the Arabic layout.
                arrowImage.setScaleX(-1);
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage2.setVisibility(View.VISIBLE);
                arrowImage2.setScaleX(-1);
            } else if (this.position == WALK_THROUGH_PAGE_FOUR && LanguageManager.getInstance().getCurrentLanguage().equals("ar") && getCurrentUser().getRoles().contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER)) {
                arrowImage.setScaleX(-1);
                arrowImage.setVisibility(View.VISIBLE);
                arrowImage2.setVisibility(View.VISIBLE);
                arrowImage2.setScaleX(-1);
            }
            // Only exact "en" and "ar" values can reveal the top arrow, and only for managers.
            if ((this.position == WALK_THROUGH_PAGE_FOUR || this.position == WALK_THROUGH_PAGE_FIVE) && getCurrentUser().getRoles().contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER) && LanguageManager.getInstance().getCurrentLanguage().equals("en")) {
                topArrow.setVisibility(View.VISIBLE);
            } else if ((this.position == WALK_THROUGH_PAGE_TWO || this.position == WALK_THROUGH_PAGE_THREE) && getCurrentUser().getRoles().contains(Constants.Role.ACTIVE_DIRECTORY_EMPLOYEE_MANAGER) && LanguageManager.getInstance().getCurrentLanguage().equals("ar")) {
                topArrow.setScaleX(-1);
                topArrow.setVisibility(View.VISIBLE);
            }

            // All three arrow animations start on every settle, including arrows left GONE for
            // this page, which show no visible movement.
            mAdapter.doArrowBounceAnimation(arrowImage);
            mAdapter.doArrowTwoBounceAnimation(arrowImage2);
            mAdapter.doTopArrowBounceAnimation(topArrow);
        }
    }

    /**
     * Done replaces Next on the final tutorial page, which is index 0 in Arabic and imagesCount -
     * 1 in English.
     */
    private void showDoneButton() {
        if (LanguageManager.getInstance().getCurrentLanguage().equals("ar")) {
            if (position == WALK_THROUGH_PAGE_ONE) {
                mDoneBtn.setVisibility(View.VISIBLE);
                mNextBtn.setVisibility(View.GONE);
            } else {
                mDoneBtn.setVisibility(View.GONE);
                mNextBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == imagesCount - 1) {
                mDoneBtn.setVisibility(View.VISIBLE);
                mNextBtn.setVisibility(View.GONE);
            } else {
                mDoneBtn.setVisibility(View.GONE);
                mNextBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Serves pre-built page views from the list instead of inflating per position, and holds the
     * animation helpers the activity's scroll callbacks call.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<View> labourLawDetailsEntityList;

        ViewPagerAdapter(Context mContext, List<View> labourLawDetailsEntityList) {
            this.mContext = mContext;
            this.labourLawDetailsEntityList = labourLawDetailsEntityList;
        }

        @Override
        public int getCount() {
            return labourLawDetailsEntityList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // The stored view itself is added, so it must have no parent at this point;
            // destroyItem detaches it when the pager drops the page.
            View layout = labourLawDetailsEntityList.get(position);
            collection.addView(layout);
            return layout;

        }

        void doBounceAnimation(View targetView){
            // Drops the view 800 pixels from above into place with a bounce over 1.2 seconds.
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", -800f, 0f);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(1200);
            animator.start();
        }

        void doArrowBounceAnimation(View targetView){
            // Same bounce but from 800 pixels below, so the arrow rises into place.
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", 800f, 0f);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(1200);
            animator.start();
        }

        void doArrowTwoBounceAnimation(View targetView){
            // Same rise as the first arrow but 300 ms longer, so the second arrow lands later.
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", 800f, 0f);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(1500);
            animator.start();
        }


        void doTopArrowBounceAnimation(View targetView){
            // Falls from 900 pixels above over 2 seconds, the slowest of the drops.
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "translationY", -900f, 0f);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(2000);
            animator.start();
        }

        void doBottomAnimation(View targetView){
            // Setting alpha to 0 first keeps the view from showing at full opacity before the
            // animation's first frame.
            targetView.setAlpha(0);
            // Ten evenly spaced alpha keyframes from 0.1 to 1.0, eased by the decelerate
            // interpolator over one second.
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(1000);
            animator.start();
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page objects returned by instantiateItem are the views themselves, so identity
            // is the match.
            return (view == object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as removed, so the pager
            // re-instantiates all of them.
            return POSITION_NONE;
        }

    }
}
