/*
 * Runs one picture test chosen by the "test_name" extra: an intro screen with a big image and
 * three strings, then a grid of picture buttons, then the answer for the picked picture. onCreate
 * loads the intro strings and the button icons for the test id into title_array and icons_array.
 * The intro button's click swaps in a grid layout, animates its rows and wires bt1 to bt9 back to
 * onClick. A picked button fades out, and 500 ms later setText swaps title_array for the answer
 * strings and shows entry N-1. Every setContentView is followed by re-finding the adMob container
 * and reloading the banner.
 */
package com.velvazo.psyhotests.tests;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velvazo.psyhotests.MyAnim;
import com.velvazo.psyhotests.R;
import com.velvazo.psyhotests.StartActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BaseTests extends Activity implements OnClickListener {

	/**
	 * Supplies the animation resource ids for the fade-out of a picked button and the slide-in of
	 * grid rows.
	 */
	MyAnim myAnim = null;
	/**
	 * Ad unit id copied from StartActivity by parsKeyID; setBunner passes it to each new AdView.
	 */
	private String key_id ="";
	private int width = 240;
	/**
	 * Key of the int extra that selects the test.
	 */
	private final String TEST = "test_name";
	/**
	 * Stays 1 when the launching intent carries no extras.
	 */
	private int test_id = 1;
	/**
	 * Container for the banner. It must be looked up again after every setContentView, because the
	 * old view tree is discarded.
	 */
	private LinearLayout layout = null;
	private AdView adView = null;
	/**
	 * Starts as nine zero ids and is replaced in onCreate. Button N shows entry N-1, and answer N
	 * shows the same entry.
	 */
	private int[] icons_array = new int[9];
	/**
	 * Holds the intro title, info and button strings until an answer is shown. setText then
	 * overwrites it with the answer array for the same test.
	 */
	private String title_array[];
	private int textSize=16;

	/**
	 * Order matters here: the intent is read first because every later branch keys on test_id, and
	 * parsKeyID must run before setBunner, which reads key_id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getmyIntent();
		setContentView(R.layout.test_layout);
		myAnim = new MyAnim();
		layout = (LinearLayout) findViewById(R.id.adMob);
		parsKeyID();
		setBunner();

		// Each test id fills both arrays from its own resources. Icon counts differ: for example,
		// test 13 gets six icons, matching bt1 to bt6 with bt7 hidden in setListners.
		if (test_id == 1) {
			title_array = getResources().getStringArray(R.array.angry_title);
			icons_array = new int[] { R.drawable.angry_1, R.drawable.angry_2,
					R.drawable.angry_3, R.drawable.angry_4, R.drawable.angry_5,
					R.drawable.angry_6, R.drawable.angry_7, R.drawable.angry_7,
					R.drawable.angry_7 };
		}
		
		if (test_id == 2) {
			title_array = getResources().getStringArray(R.array.tree_title);
			icons_array = new int[] { R.drawable.tree_1, R.drawable.tree_2,
					R.drawable.tree_3, R.drawable.tree_4, R.drawable.tree_5,
					R.drawable.tree_6, R.drawable.tree_7, R.drawable.tree_8, R.drawable.tree_9 };		
		}

		if (test_id == 4) {
			title_array = getResources().getStringArray(R.array.chel_title);
			icons_array = new int[] { R.drawable.chel_1, R.drawable.chel_2,
					R.drawable.chel_3, R.drawable.chel_4, R.drawable.chel_5,
					R.drawable.chel_6, R.drawable.chel_7, R.drawable.chel_8, R.drawable.chel_8 };
		}

		if (test_id == 5) {
			title_array = getResources().getStringArray(R.array.klaksa_title);
			icons_array = new int[] { R.drawable.klaksa_1, R.drawable.klaksa_2,
					R.drawable.klaksa_3, R.drawable.klaksa_4, R.drawable.klaksa_5,
					R.drawable.klaksa_6, R.drawable.klaksa_7, R.drawable.klaksa_8,
					R.drawable.klaksa_9 };
		}

		if (test_id == 6) {
			title_array = getResources().getStringArray(R.array.lider_title);
			icons_array = new int[] { R.drawable.lider_1, R.drawable.lider_2,
					R.drawable.lider_3, R.drawable.lider_4, R.drawable.lider_5,
					R.drawable.lider_6, R.drawable.lider_7, R.drawable.lider_8,
					R.drawable.lider_9};
		}
		
		if (test_id == 7) {
			title_array = getResources().getStringArray(R.array.sexy_title);
			icons_array = new int[] { R.drawable.sexy_1, R.drawable.sexy_2,
					R.drawable.sexy_3, R.drawable.sexy_4, R.drawable.sexy_5,
					R.drawable.sexy_6, R.drawable.sexy_7, R.drawable.sexy_8,
					R.drawable.sexy_8};
		}

		if (test_id == 8) {
			title_array = getResources().getStringArray(R.array.figury_title);
			icons_array = new int[] { R.drawable.figury_1, R.drawable.figury_2,
					R.drawable.figury_3, R.drawable.figury_4, R.drawable.figury_5, 
					R.drawable.figury_1, R.drawable.figury_1, R.drawable.figury_1, R.drawable.figury_1};
		}

		if (test_id == 9) {
			title_array = getResources().getStringArray(R.array.butterfly_title);
			icons_array = new int[] { R.drawable.butterfly1, R.drawable.butterfly2,
					R.drawable.butterfly3, R.drawable.butterfly4, R.drawable.butterfly5, 
					R.drawable.butterfly6, R.drawable.butterfly7, R.drawable.butterfly8,
					R.drawable.figury_1};
		}
		
		if (test_id == 13) {
			title_array = getResources().getStringArray(R.array.shower_title);
			icons_array = new int[] { R.drawable.shower_1, R.drawable.shower_2,
					R.drawable.shower_3, R.drawable.shower_4, R.drawable.shower_5, R.drawable.shower_6 };
		}
		
		if (test_id == 14) {
			title_array = getResources().getStringArray(R.array.image_title);
			icons_array = new int[] { R.drawable.type1, R.drawable.type2,
					R.drawable.type3, R.drawable.type4, R.drawable.type5, 
					R.drawable.type6, R.drawable.type7, R.drawable.type8,
					R.drawable.type9 };
		}
		
		if (test_id == 15) {
			title_array = getResources().getStringArray(R.array.doors_title);
			icons_array = new int[] { R.drawable.doors_1, R.drawable.doors_2,
					R.drawable.doors_3, R.drawable.doors_4, R.drawable.doors_5,
					R.drawable.doors_6, R.drawable.doors_6, R.drawable.doors_6,
					R.drawable.doors_6};
		}
		
		if (test_id == 16) {
			title_array = getResources().getStringArray(R.array.finger_title);
			icons_array = new int[] { R.drawable.finger_1, R.drawable.finger_2,
					R.drawable.finger_3, R.drawable.finger_4, R.drawable.finger_5,
					R.drawable.finger_6, R.drawable.finger_7, R.drawable.finger_8};
		}
		
		if (test_id == 17) {
			title_array = getResources().getStringArray(R.array.troll_title);
			icons_array = new int[] { R.drawable.troll1, R.drawable.troll2,
					R.drawable.troll3, R.drawable.troll4, R.drawable.troll5,
					R.drawable.troll6, R.drawable.troll7, R.drawable.troll8};
		}	
		if (test_id == 18) {
			title_array = getResources().getStringArray(R.array.unikal_title);
			icons_array = new int[] { R.drawable.unikal1, R.drawable.unikal2,
					R.drawable.unikal3, R.drawable.unikal4, R.drawable.unikal5,
					R.drawable.unikal6, R.drawable.unikal7, R.drawable.unikal8, R.drawable.unikal9};
		}			

		// -1 selects the intro view, using the title array just loaded.
		setText(-1);
	}

	private void getmyIntent() {
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			test_id = extras.getInt(TEST);
		}

	}

	/**
	 * img is a 1-based picture number from onClick, or -1 for the intro. For example, a pick of
	 * bt3 ends here as setText(3), which shows icons_array[2] and the third answer string.
	 */
	private void setText(int img) {
		ImageView big_icon = (ImageView) findViewById(R.id.test_big_icon);
		TextView title_text = (TextView) findViewById(R.id.test_title_text);
		TextView info_text = (TextView) findViewById(R.id.test_info_text);
		Button button_text = (Button) findViewById(R.id.test_button);

		// Answer branch: the big icon repeats the picked button's picture.
		if (img != -1) {
			big_icon.setBackgroundResource(icons_array[img - 1]);

			if (test_id == 1) {
				title_array = getResources().getStringArray(R.array.angry_answer);
			}
			
			if (test_id == 2) {
				title_array = getResources().getStringArray(R.array.tree_answer);
			}

			if (test_id == 4) {
				title_array = getResources().getStringArray(R.array.chel_answer);
			}

			if (test_id == 5) {
				title_array = getResources().getStringArray(R.array.klaksa_answer);
			}

			if (test_id == 6) {
				title_array = getResources().getStringArray(R.array.lider_answer);
			}
			
			if (test_id == 7) {
				title_array = getResources().getStringArray(R.array.sexy_answer);
			}
			
			if (test_id == 8) {
				title_array = getResources().getStringArray(R.array.figury_answer);
			}
			
			if (test_id == 9) {
				title_array = getResources().getStringArray(R.array.butterfly_answer);
			}
			
			if (test_id == 13) {
				title_array = getResources().getStringArray(R.array.shower_answer);
			}
			
			if (test_id == 14) {
				title_array = getResources().getStringArray(R.array.image_answer);
			}
			
			if (test_id == 15) {
				title_array = getResources().getStringArray(R.array.doors_answer);
			}
			
			if (test_id == 16) {
				title_array = getResources().getStringArray(R.array.finger_answer);
			}
			
			if (test_id == 17) {
				title_array = getResources().getStringArray(R.array.troll_answer);
			}
			if (test_id == 18) {
				title_array = getResources().getStringArray(R.array.unikal_answer);
			}
			
			// title_array now holds answers, so the same 1-based pick indexes it. The entry is
			// rendered from HTML markup into styled text.
			title_text.setText(R.string.answer_title);
			String htmlTaggedString = title_array[img - 1].toString();
			Spanned textSpan = Html.fromHtml(htmlTaggedString);
			info_text.setText(textSpan);
			button_text.setText(R.string.answer_button);
			// The answer button closes the activity instead of reaching onClick, so the
			// test_button case there only runs from the intro.
			button_text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					BaseTests.this.finish();
				}
			});

		}

		// Intro branch, reached only from onCreate.
		if (img == -1) {

			if (test_id == 1) {
				big_icon.setBackgroundResource(R.drawable.angry);
			}

			if (test_id == 2) {
				big_icon.setBackgroundResource(R.drawable.tree);
			}

			if (test_id == 4) {
				big_icon.setBackgroundResource(R.drawable.chel);
			}

			if (test_id == 5) {
				big_icon.setBackgroundResource(R.drawable.klaksa);
			}
			
			if (test_id == 6) {
				big_icon.setBackgroundResource(R.drawable.lider);
			}
			
			if (test_id == 7) {
				big_icon.setBackgroundResource(R.drawable.sexy);
			}
			
			if (test_id == 8) {
				big_icon.setBackgroundResource(R.drawable.figury);
			}
			
			if (test_id == 9) {
				big_icon.setBackgroundResource(R.drawable.butterfly);
			}
			
			if (test_id == 13) {
				big_icon.setBackgroundResource(R.drawable.shower);
			}
			
			if (test_id == 14) {
				big_icon.setBackgroundResource(R.drawable.image);
			}
			
			if (test_id == 15) {
				big_icon.setBackgroundResource(R.drawable.doors);
			}
			
			if (test_id == 16) {
				big_icon.setBackgroundResource(R.drawable.finger);
			}
			if (test_id == 17) {
				big_icon.setBackgroundResource(R.drawable.troll);
			}
			if (test_id == 18) {
				big_icon.setBackgroundResource(R.drawable.unikal);
			}
			// Reads the first three intro strings, so each intro array needs at least three
			// entries.
			title_text.setText(title_array[0]);
			info_text.setText(title_array[1]);
			button_text.setText(title_array[2]);
			button_text.setOnClickListener(this);
		}

		// Applied after either branch; the button text is two units larger (18 against 16).
		title_text.setTextSize(textSize);
		info_text.setTextSize(textSize);
		button_text.setTextSize(textSize + 2);

	}

	/**
	 * Copies static values held by StartActivity; they need to be set before this activity starts.
	 */
	private void parsKeyID() {
		width = StartActivity.width;
		key_id = StartActivity.keyID;
	}

	/**
	 * Loads a banner only while a network is connected. Any earlier AdView is destroyed first so
	 * only one is alive. The container is cleared so repeated calls don't stack banners.
	 */
	private void setBunner() {
			
		if (checkInternetConnection()) {
			if (adView != null) {
				adView.destroy();
			}
			adView = new AdView(this);
			adView.setAdUnitId(key_id);
			adView.setAdSize(AdSize.SMART_BANNER);
			layout.removeAllViews();
			layout.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		}
	}
	
	private boolean checkInternetConnection() { //проверка есть ли Интернет соединение
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when no network is active, which is why that is checked
		// before the other two calls.
		if ((cm.getActiveNetworkInfo() != null)
						&& cm.getActiveNetworkInfo().isAvailable()
						&& cm.getActiveNetworkInfo().isConnected()) {
			 return true;  
		} else {                 
			return false;
		}
	}

	/**
	 * Releases the last banner before the activity goes away.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * bt1 to bt9 map to picture numbers 1 to 9. test_button here is the intro's start button.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bt1:
			getAnswer(R.id.bt1, 1);
			break;
		case R.id.bt2:
			getAnswer(R.id.bt2, 2);
			break;
		case R.id.bt3:
			getAnswer(R.id.bt3, 3);
			break;
		case R.id.bt4:
			getAnswer(R.id.bt4, 4);
			break;
		case R.id.bt5:
			getAnswer(R.id.bt5, 5);
			break;
		case R.id.bt6:
			getAnswer(R.id.bt6, 6);
			break;
		case R.id.bt7:
			getAnswer(R.id.bt7, 7);
			break;
		case R.id.bt8:
			getAnswer(R.id.bt8, 8);
			break;
		case R.id.bt9:
			getAnswer(R.id.bt9, 9);
			break;
		case R.id.test_button:

			// Each group of test ids gets the grid layout matching its number of buttons. Test 8
			// uses a five-button layout.
			if (test_id == 1 || test_id == 13 || test_id == 15) {
				setContentView(R.layout.angry7itms_layout);
			}
			if (test_id == 2 || test_id == 5 || test_id == 6 || test_id == 14
					|| test_id == 18) {
				setContentView(R.layout.tree9items_layout);
			}

			if (test_id == 4 || test_id == 7 || test_id == 9 || test_id == 16
					|| test_id == 17) {
				setContentView(R.layout.choosetest_layout);
			}

			if (test_id == 8) {
				setContentView(R.layout.figury5_layout);
			}
			
			// These calls must follow setContentView, since each looks up views in the grid layout
			// just set.
			layout = (LinearLayout) findViewById(R.id.adMob);
			startAnimation();
			setBunner();
			setListners();
			break;

		default:
			break;
		}

	}

	/**
	 * index_img is carried into the delayed task because the answer view is built only after the
	 * fade-out.
	 */
	private void getAnswer(int id, final int index_img) {

		// The picked button plays the fade-out while the Runnable waits.
		Animation animGone = AnimationUtils.loadAnimation(this,
				myAnim.getAnimGone());

		Button button = (Button) findViewById(id);

		button.startAnimation(animGone);
		
		// The Handler is created on the UI thread here, so the Runnable also runs on it and may
		// touch views.
		Handler handler = new Handler();
		// The 500 ms delay gives the fade-out time to play before the grid is replaced.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A second pick within the delay finds the answer already shown, and a closed
				// screen is left alone.
				if (isFinishing() || findViewById(R.id.test_button) != null) {
					return;
				}
				// Swapping back to test_layout discards the grid, so the banner container and ad
				// are set up again before the answer text fills the views.
				setContentView(R.layout.test_layout);
				layout = (LinearLayout) findViewById(R.id.adMob);
				setBunner();
				setText(index_img);
			}

		}, 500);
		
	}

	private void startAnimation() {

		TableRow tr1 = (TableRow) findViewById(R.id.rowLayout1);
		TableRow tr3 = (TableRow) findViewById(R.id.rowLayout3);
		TableRow tr2 = (TableRow) findViewById(R.id.rowLayout2);
		TableRow tr4 = null;

		// Only these tests animate a fourth row (13 and 15 leave theirs, with bt7 hidden, still),
		// so tr4 stays null for the others and is animated under the same condition.
		if (test_id == 1 || test_id == 4 || test_id == 7 || test_id == 9 || test_id == 16
				|| test_id == 17) {
			tr4 = (TableRow) findViewById(R.id.rowLayout4);
		}

		// Rows 1 and 3 share one Animation instance and rows 2 and 4 share another, so rows in
		// each pair move in step. Both are loaded from the same getAnimON resource.
		Animation animLeft = AnimationUtils.loadAnimation(this,
				myAnim.getAnimON());
		Animation animRigth = AnimationUtils.loadAnimation(this,
				myAnim.getAnimON());
		tr1.startAnimation(animLeft);
		tr3.startAnimation(animLeft);
		tr2.startAnimation(animRigth);

		if (test_id == 1 || test_id == 4 || test_id == 7 || test_id == 9 || test_id == 16
				|| test_id == 17) {
			tr4.startAnimation(animRigth);
		}

	}

	/**
	 * Looks up only the buttons each test's grid uses, gives button N the icon at index N-1, and
	 * routes all of their clicks to onClick.
	 */
	private void setListners() {

		Button batton_1 = (Button) findViewById(R.id.bt1);
		Button batton_2 = (Button) findViewById(R.id.bt2);
		Button batton_3 = (Button) findViewById(R.id.bt3);
		Button batton_4 = (Button) findViewById(R.id.bt4);
		Button batton_5 = (Button) findViewById(R.id.bt5);
		Button batton_6 = null;
		Button batton_7 = null;
		Button batton_8 = null;
		Button batton_9 = null;
		
		// For test 8 only bt1 to bt5 are looked up, given icons and wired.
		if (test_id !=8) {
			batton_6 = (Button) findViewById(R.id.bt6);
			batton_7 = (Button) findViewById(R.id.bt7);
			
			// Tests 13 and 15 hide bt7, so it gets no icon below and their six icons fill bt1 to
			// bt6.
			if (test_id == 13 || test_id == 15) {
				batton_7.setVisibility(View.GONE);
			}
		}

		if (test_id != 1 || test_id !=8 || test_id !=13 || test_id !=15) {
			batton_8 = (Button) findViewById(R.id.bt8);
			
			// bt9 is looked up only for the five tests switched to tree9items_layout.
			if (test_id == 2 || test_id == 5 || test_id == 6 || test_id == 14 || test_id == 18) {
				batton_9 = (Button) findViewById(R.id.bt9);
			}
		}

		batton_1.setBackgroundResource(icons_array[0]);
		batton_2.setBackgroundResource(icons_array[1]);
		batton_3.setBackgroundResource(icons_array[2]);
		batton_4.setBackgroundResource(icons_array[3]);
		batton_5.setBackgroundResource(icons_array[4]);
		
		if (test_id !=8) {
			batton_6.setBackgroundResource(icons_array[5]);
			
			if (test_id != 13 && test_id != 15) {
				batton_7.setBackgroundResource(icons_array[6]);
			}
		}

		// bt8 gets an icon and a listener for every test outside 1, 8, 13 and 15.
		if (test_id !=1 && test_id !=8 && test_id !=13 && test_id !=15) {
			batton_8.setBackgroundResource(icons_array[7]);
			// Uses icons_array[8], the ninth slot, which these five tests fill.
			if (test_id == 2 || test_id == 5 || test_id == 6 || test_id == 14 || test_id == 18) {
				batton_9.setBackgroundResource(icons_array[8]);
			}
		}

		batton_1.setOnClickListener(this);
		batton_2.setOnClickListener(this);
		batton_3.setOnClickListener(this);
		batton_4.setOnClickListener(this);
		batton_5.setOnClickListener(this);
		
		if (test_id != 8) {
			batton_6.setOnClickListener(this);
			
			if (test_id != 13 || test_id != 15) {
				batton_7.setOnClickListener(this);
			}
		}

		if (test_id !=1 && test_id !=8 && test_id !=13 && test_id !=15) {
			batton_8.setOnClickListener(this);
			
			if (test_id == 2 || test_id == 5 || test_id == 6 || test_id == 14 || test_id == 18){
				batton_9.setOnClickListener(this);
			}
		}
		

	}	
}
