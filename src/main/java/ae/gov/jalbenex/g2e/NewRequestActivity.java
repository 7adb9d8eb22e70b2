/*
 * Builds the screen for starting a new request. A ViewPager2 of request categories gets tab labels
 * for positions 0 to 2, and a header shows the signed-in user. A horizontal strip of department
 * icons is padded with one blank item at each end. When the strip settles, the item after the
 * first visible one is marked selected and recoloured, and its request page is swapped into the
 * request_pages scroll view. `RequestIconAdapter` calls back into the activity through
 * `RecyclerItemClicked`, both to set the divider's padding and to scroll to a tapped icon. The
 * three request cards each open their own request activity.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.g2e.newrequests.NewRequestsPager;
import ae.gov.jalbenex.helpers.LanguageManager;
import ae.gov.jalbenex.util.Helpers;
import ae.gov.jalbenex.util.RequestDepartmentData;
import ae.gov.jalbenex.util.Utils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewRequestActivity extends ToolbarActivity implements RecyclerItemClicked {

	RecyclerView requestIconRecyclerView;
	ViewPager requestsViewPager;
	TabLayout requestTabLayout;
	RelativeLayout recyclerDivider;
	ImageView formIcon;
	TextView formTitle;

	TextView designationTv;
	CircleImageView userImageCiv;
	TextView usernameTv;
	ViewPager2 requestsPager;
	TabLayout tabs;
	View custodyCard;
	View techEquipCard;
	View pcSoftwareCard;

	/**
	 * This is the same list instance that is handed to `RequestIconAdapter`, so selection flags
	 * set here show up when the adapter rebinds.
	 */
	List<Object> adapterDataSet;
	private int prevCenterPos;
	LinearLayoutManager linearLayoutManager;

	/**
	 * Lets `onScrolled` do the initial selection only once. It is cleared after the first scroll
	 * callback.
	 */
	boolean isFirstTime = true;
	RequestPagesAdapter requestPagesAdapter;

	@Override
	public void onClick(View v) {
		// Each of the three card ids opens its own request activity. Any other view id is passed
		// on to the toolbar base class.
		switch (v.getId()) {
			case R.id.tech_equip_card:
				launchTechEquipRequest();
				break;
			case R.id.custody_card:
				launchCustodyRequest();
				break;
			case R.id.pc_software_card:
				launchPcSoftwareRequest();
				break;
			default:
				super.onClick(v);
		}
	}

	private void launchTechEquipRequest() {
		startActivity(new Intent(this, RequestTechEquipActivity.class));
	}

	private void launchCustodyRequest() {
		startActivity(new Intent(this, RequestCustodyActivity.class));
	}

	private void launchPcSoftwareRequest() {
		startActivity(new Intent(this, RequestPcSoftwareActivity.class));
	}

	@Override
	protected String getScreenTitle() {
		return getString(R.string.talabati_text);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();

		setScreenTitle(getString(R.string.add_new_requests));
		setScreenIcon(ContextCompat.getDrawable(this, R.drawable.ic_screen_back_arrow));

		userImageCiv = (CircleImageView) findViewById(R.id.userLogoCiv);
		usernameTv = (TextView) findViewById(R.id.usernameTv);
		designationTv = (TextView) findViewById(R.id.designationTv);
		requestsPager = (ViewPager2) findViewById(R.id.requestsVp);
		tabs = (TabLayout) findViewById(R.id.tabs);

		NewRequestsPager requestsPagerAdapter = new NewRequestsPager(getSupportFragmentManager(),
				getLifecycle());

		requestsPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
		requestsPager.setAdapter(requestsPagerAdapter);
		// Puts a 1300 px gap between neighbouring pages while they are swiped.
		requestsPager.setPageTransformer(new MarginPageTransformer(1300));

		// With auto-refresh on, tabs are rebuilt whenever the adapter's data changes. Only
		// positions 0, 1 and 2 get a title, so any further page would show an empty tab.
		TabLayoutMediator layoutMediator = new TabLayoutMediator(tabs, requestsPager,
				true, (tab, position) -> {
			if (position == 0) {
				tab.setText(getString(R.string.IT));
			} else if (position == 1) {
				tab.setText(getString(R.string.hr_pager));
			} else if (position == 2) {
				tab.setText(getString(R.string.administrative_affairs));
			}
		});

		// The mediator must be attached after `setAdapter`, because ViewPager2 throws if it has no
		// adapter at attach time.
		layoutMediator.attach();

		usernameTv.setText(currentUser.getName());
		designationTv.setText(currentUser.getDepartment());
		// `currentUser.getPhoto()` must not be null here, since the URL is read from it directly.
		Helpers.loadImage(userImageCiv, currentUser.getPhoto().getImageUrl(), true, currentUser.getPlaceHolder());

		formIcon = findViewById(R.id.form_icon);
		formTitle = findViewById(R.id.form_title_tv);
		formTitle.setText(getString(R.string.requests));
		formIcon.setImageResource(R.drawable.icon_requests);

		requestsViewPager = findViewById(R.id.request_view_pager);
		requestTabLayout = findViewById(R.id.tab_layout);
		recyclerDivider = findViewById(R.id.recyclerDivider);
		// The strip is set up last because its callbacks use `recyclerDivider`, which is looked up
		// just above.
		initializeRecyclerView();
	}

	private void initializeRecyclerView() {
		requestIconRecyclerView = findViewById(R.id.request_icons_rv);
		linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		requestIconRecyclerView.setLayoutManager(linearLayoutManager);
		adapterDataSet = populateData();
		RequestIconAdapter requestIconAdapter = new RequestIconAdapter(adapterDataSet);
		requestIconRecyclerView.setAdapter(requestIconAdapter);
		requestIconRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// The strip shows three slots, so the second visible item is the centre one.
					// For example, if index 1 (finance) is first visible, index 2 (IT) gets
					// selected.
					int centerItem = linearLayoutManager.findFirstVisibleItemPosition() + 1;
					settingColorOfRecyclerItems(centerItem);
					settingSelectedView(centerItem);
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// With the five entries from `populateData`, 5 / 2 = 2, which is the IT item.
				int centerPosition = recyclerView.getAdapter().getItemCount() / 2;
				if (isFirstTime) {
					settingColorOfRecyclerItems(centerPosition);
					settingSelectedView(centerPosition);
					// `smoothScrollingOfRecyclerView(2)` targets index 3, which brings IT to the
					// middle slot.
					smoothScrollingOfRecyclerView(centerPosition);
					isFirstTime = false;
				}
			}
		});
		// The snap helper settles the nearest item into the centre after a fling, which is what
		// makes first-visible + 1 in the idle callback point at the centred item.
		LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
		linearSnapHelper.attachToRecyclerView(requestIconRecyclerView);
	}

	private void settingSelectedView(int centerItemPosition) {
		RequestPage requestPage = null;
		// Only indexes 1 to 3 are real departments. Index 2 (IT) gets the full request layout,
		// while 1 and 3 use the placeholder page layout.
		switch (centerItemPosition) {
			case 1:
				requestPage = new RequestPage(this, R.layout.request_dummy_page, R.drawable.icon_dept_finance);
				break;
			case 2:
				requestPage = new RequestPage(this, R.layout.request_page, R.drawable.icon_dept_it);
				break;
			case 3:
				requestPage = new RequestPage(this, R.layout.request_dummy_page, R.drawable.icon_dept_finance);
				break;

		}
		ScrollView requestPagesView = (ScrollView) findViewById(R.id.request_pages);
		// A ScrollView may hold only one child, so the old page is removed before the new one is
		// added.
		requestPagesView.removeAllViews();
		requestPagesView.addView(requestPage);
	}

	void settingColorOfRecyclerItems(int centerItemPosition) {
		RequestDepartmentData actualRequestDepartmentData = (RequestDepartmentData) adapterDataSet.get(centerItemPosition);
		for (Object requestDepartmentData : adapterDataSet) {
			// All other entries are cleared, so exactly one entry ends up selected.
			if (!requestDepartmentData.equals(actualRequestDepartmentData))
				((RequestDepartmentData) requestDepartmentData).setSelected(false);
		}
		actualRequestDepartmentData.setSelected(true);
		// Every row is rebound so that `populateData` in the view holder applies the new colours.
		requestIconRecyclerView.getAdapter().notifyDataSetChanged();
	}

	private List<Object> populateData() {

		// The blank entries at each end let finance and HR also reach the middle slot of the
		// three-slot strip.
		RequestDepartmentData blankView = new RequestDepartmentData(R.drawable.white_drawable, "", true);
		RequestDepartmentData finance = new RequestDepartmentData(R.drawable.icon_dept_finance, getResources().getString(R.string.finance), false);
		RequestDepartmentData it = new RequestDepartmentData(R.drawable.icon_dept_it, getResources().getString(R.string.it), false);
		RequestDepartmentData hr = new RequestDepartmentData(R.drawable.icon_dept_hr, getResources().getString(R.string.hr), false);
		RequestDepartmentData blankView2 = new RequestDepartmentData(R.drawable.white_drawable, "", true);

		List<Object> requestDepartmentData = new ArrayList<>();
		requestDepartmentData.addAll(Arrays.asList(blankView, finance, it, hr, blankView2));
		return requestDepartmentData;
	}


	/**
	 * Links the tab layout to the classic ViewPager and adds finance, IT and HR pages. It opens on
	 * index 1, which is IT.
	 */
	private void initializePagerItems() {
		requestTabLayout.setupWithViewPager(requestsViewPager);
		RequestPage blankPage = new RequestPage(this, R.layout.request_dummy_page, R.drawable.white_drawable);
		RequestPage financePage = new RequestPage(this, R.layout.request_dummy_page, R.drawable.icon_dept_finance);
		RequestPage itPage = new RequestPage(this, R.layout.request_page, R.drawable.icon_dept_it);
		RequestPage hrPage = new RequestPage(this, R.layout.request_dummy_page, R.drawable.icon_dept_hr);
		RequestPage blankPage2 = new RequestPage(this, R.layout.request_dummy_page, R.drawable.white_drawable);
		List<BasePagerView> requestPages = Arrays.asList(financePage, itPage, hrPage);
		requestsViewPager.setAdapter(new RequestPagesAdapter(requestPages));
		requestsViewPager.setCurrentItem(1);
	}


	@Override
	protected void loadData() {
		super.loadData();
		populateScreen();
	}

	@Override
	protected void populateScreen() {
		super.populateScreen();
		onDataLoaded();
	}

	@Override
	public void onIconClicked(int position) {
		// Scrolls so that the tapped icon becomes the centred, selected one.
		smoothScrollingOfRecyclerView(position);
	}

	void smoothScrollingOfRecyclerView(int index) {
		LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// This gives milliseconds per pixel. It is seven times the library's default of
				// 25f per inch, so the scroll is slower: at 420 dpi, about 0.42 ms per pixel, or
				// roughly 150 ms for 360 px.
				return 175f / displayMetrics.densityDpi;
			}

			@Override
			protected int getHorizontalSnapPreference() {
				// For Arabic the target is aligned to the start edge instead of the end edge, so
				// the tapped item still lands in the middle slot.
				String language = LanguageManager.getInstance().getCurrentLanguage();
				if (language.equals("ar")) {
					return LinearSmoothScroller.SNAP_TO_START;
				} else {
					return LinearSmoothScroller.SNAP_TO_END;
				}
			}
		};

		// The item after the tapped one is snapped to the edge. With three slots across, that
		// leaves the tapped index in the centre.
		smoothScroller.setTargetPosition(index + 1);
		linearLayoutManager.startSmoothScroll(smoothScroller);
	}


	@Override
	public void onItemWidthCalculated(int itemWidth) {
		// Receives the icon height computed in `createItem` and uses it as the divider's top
		// padding.
		recyclerDivider.setPadding(0, itemWidth, 0, 0);
	}


	@Override
	protected void onIconClicked() {
		super.onIconClicked();

		finish();
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.activity_new_request;
	}

	@Override
	protected int getPageIconResourceId() {
		return R.drawable.icon_talabati_small;
	}

	public class RequestIconAdapter extends RecyclerView.Adapter {

		private String IMAGE_ID = "image.icon";
		private String TEXT_ID = "text.title";
		int START_AND_END_ITEM = 0;
		int NORMAL_ITEM = 1;
		int recyclerViewWidth;
		/**
		 * The usable width is split into three slots, and the icon height is in turn a third of
		 * the slot width.
		 */
		private static final int DIVIDER_FACTOR = 3;
		RecyclerItemClicked recyclerItemClicked;
		List<Object> requestDepartmentDataList;

		RequestIconAdapter(List<Object> requestDepartmentDataList) {
			this.requestDepartmentDataList = requestDepartmentDataList;
			this.recyclerItemClicked = NewRequestActivity.this;
			// 5 / 2 - 1 = 1, so the strip starts at the finance entry.
			defaultItemSelection();
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			return new RequestIconViewHolder(createItem(viewGroup));
		}


		private View createItem(@NonNull ViewGroup parent) {
			// The strip's parent must be a RelativeLayout, or these casts throw. Its start and end
			// padding are taken off the width before it is split.
			int extraPadding = ((RelativeLayout) requestIconRecyclerView.getParent()).getPaddingStart()
					+ ((RelativeLayout) requestIconRecyclerView.getParent()).getPaddingEnd();
			// For example, a 1080 px screen with no parent padding gives 1080 / 3 = 360 px slots
			// and 360 / 3 = 120 px icons.
			int itemWidth = (Utils.getScreenSize(parent.getContext())[0] - extraPadding) / DIVIDER_FACTOR;
			int itemHeight = itemWidth / DIVIDER_FACTOR;
			onItemWidthCalculated(itemHeight);
			LinearLayout linearLayout = new LinearLayout(parent.getContext());
			linearLayout.setLayoutParams(createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			ImageView imageView = new ImageView(parent.getContext());
			imageView.setLayoutParams(createLayoutParams(itemWidth, itemHeight));
			imageView.setTag(IMAGE_ID);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			TextView textView = new TextView(parent.getContext());
			textView.setLayoutParams(createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setTag(TEXT_ID);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			// This placeholder title is replaced by the department title when the row is bound.
			textView.setText(getResources().getString(R.string.administrative_affairs));
			textView.setPadding(0, 36, 0, 0);
			linearLayout.addView(imageView);
			linearLayout.addView(textView);
			return linearLayout;
		}


		ViewGroup.LayoutParams createLayoutParams(int width, int height) {
			return new LinearLayout.LayoutParams(width, height);
		}


		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerItem, int i) {
			RequestIconViewHolder requestIconViewHolder = (RequestIconViewHolder) recyclerItem;
			requestIconViewHolder.populateData((RequestDepartmentData) requestDepartmentDataList.get(i), i);
		}

		@Override
		public int getItemCount() {
			return requestDepartmentDataList.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Every position returns the default type 0, so all rows share the layout built in
			// `createItem`.
			return super.getItemViewType(position);
		}

		void defaultItemSelection() {
			int defaultItemPosition = requestDepartmentDataList.size() / 2 - 1;
			requestIconRecyclerView.scrollToPosition(defaultItemPosition);
		}

		class RequestIconViewHolder extends RecyclerView.ViewHolder {

			private ImageView iconView;
			private TextView titleTv;
			private View rootView;

			RequestIconViewHolder(View itemView) {
				super(itemView);
				this.rootView = itemView;
				initiateViews();
			}

			private void initiateViews() {
				// Views are found by the tags set in `createItem`, because that layout has no
				// resource ids.
				iconView = rootView.findViewWithTag(IMAGE_ID);
				titleTv = rootView.findViewWithTag(TEXT_ID);
			}

			void populateData(RequestDepartmentData requestDepartmentData, final int position) {
				titleTv.setText(requestDepartmentData.getTitle());
				iconView.setImageResource(requestDepartmentData.getDrawableId());
				// Blank entries are checked first, so their icon is tinted white whatever their
				// selection flag says.
				if (requestDepartmentData.isBlankView()) {
					iconView.setColorFilter(getResources().getColor(R.color.white));
				} else if (requestDepartmentData.isSelected()) {
					iconView.setColorFilter(getResources().getColor(R.color.selected_color));
					titleTv.setTextColor(getResources().getColor(R.color.selected_color));
				} else {
					iconView.setColorFilter(getResources().getColor(R.color.un_selected_color));
					titleTv.setTextColor(getResources().getColor(R.color.un_selected_color));
				}
				// The listener captures the position at bind time. The activity's `onIconClicked`
				// then scrolls to that index.
				iconView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Log.d("recyclerView ", "onClick: on tap of icon");
						recyclerItemClicked.onIconClicked(position);
					}
				});
			}
		}

	}

	public class RequestPagesAdapter extends PagerAdapter {

		private final List<BasePagerView> requestPages;

		RequestPagesAdapter(List<BasePagerView> requestPages) {
			this.requestPages = requestPages;
		}

		@Override
		public int getCount() {
			return requestPages.size();
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup collection, int position) {
			// Each page is a pre-built view from the list, so the same view instance is also
			// returned as the page key.
			View view = requestPages.get(position);
			collection.addView(view);
			return view;
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			container.removeView((View) object);
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			// The tab shows the page icon in place of text. A one-space string carries an
			// ImageSpan over its single character.
			Drawable image = ContextCompat.getDrawable(NewRequestActivity.this, requestPages.get(position).getPageIcon());
			// An ImageSpan draws using the drawable's bounds, so they are set to its intrinsic
			// size.
			image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
			SpannableString sb = new SpannableString(" ");
			ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
			sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return sb;
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
			// `instantiateItem` returns the view itself, so an identity check is enough.
			return view == o;
		}
	}
}
