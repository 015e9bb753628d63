package com.velvazo.psyhotests.tests;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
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

/**
 * Single-screen-switching test: the intro page on test_layout, then nine picture buttons on
 * tree9items_layout, then the answer text back on test_layout. All three stages live in one
 * Activity and swap content views.
 */
public class Eye extends Activity implements View.OnClickListener {

	MyAnim myAnim = null;
	private String key_id = "";
	private String[] title_array;
	private int width = 240;
	private final String TEST = "test_name";
	private int test_id = 1;

	private LinearLayout layout = null;
	private AdView adView = null;
	private int[] icons_array = new int[9];

	private int textSize = 16;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_layout);
		myAnim = new MyAnim();
		layout = (LinearLayout) findViewById(R.id.adMob);
		title_array = getResources().getStringArray(R.array.eye_title);
		// Определяем картинки с глазами(ответы)
		icons_array = new int[] { R.drawable.eye1, R.drawable.eye2,
				R.drawable.eye3, R.drawable.eye4, R.drawable.eye5,
				R.drawable.eye6, R.drawable.eye7, R.drawable.eye8,
				R.drawable.eye9 };
		parsKeyID();
		setBunner();
		setText(-1);

	}

	/**
	 * img == -1 shows the intro screen from eye_title items 0..2. Values 1..9 show the answer for
	 * that picture. Any other value indexes outside icons_array.
	 */
	private void setText(int img) {
		ImageView big_icon = (ImageView) findViewById(R.id.test_big_icon);
		TextView title_text = (TextView) findViewById(R.id.test_title_text);
		TextView info_text = (TextView) findViewById(R.id.test_info_text);
		Button button_text = (Button) findViewById(R.id.test_button);

		/** Если выбран ответ (img != -1), то... */
		if (img != -1) {
			/** Устанавливаем иконку выбранного ответа */
			big_icon.setBackgroundResource(icons_array[img - 1]);
			/** Берем массив с описанием ответов, в который и помещаем ответ */
			title_array = getResources().getStringArray(R.array.eye_answer);
			/** Устанавливаем текст */
			title_text.setText("Итак.. В глубине души..");
			/**
			 * Получаем текст ответа
			 */
			String htmlTaggedString = title_array[img - 1].toString();
			/**
			 * Разбираем в тексте ответа "стандартные" теги жирности, подчеркивания итп
			 */
			Spanned textSpan = Html.fromHtml(htmlTaggedString);
			/** Устанавливаем текст ответа */
			info_text.setText(textSpan);
			
			/** Устанавливаем текст в кнопку */
			button_text.setText(R.string.answer_button);
			
			// The button on the answer screen closes the Activity instead of restarting the test,
			// because its listener is replaced here.
			button_text.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					finish();
					
				}
			});
		}

		if (img == -1) {

			/** При инициализации, ставим иконку теста */
			if (test_id == 1) {
				big_icon.setBackgroundResource(R.drawable.icons_eye);
			}

			title_text.setText(title_array[0]);
			info_text.setText(title_array[1]);
			button_text.setText(title_array[2]);
			// Only the intro button routes back to this Activity's onClick, where R.id.test_button
			// opens the picture grid.
			button_text.setOnClickListener(this);
		}
		title_text.setTextSize(textSize);
		info_text.setTextSize(textSize);
		button_text.setTextSize(textSize + 2);
	}

	private void parsKeyID() {

		key_id = StartActivity.keyID;

	}

	/**
	 * Without a connection no banner is created, and any banner from a previous layout is left out
	 * of the new one. Each call with a connection destroys the previous AdView and creates a fresh
	 * one, and onDestroy destroys the last.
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

			AdRequest adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
		}
	}

	/**
	 * Проверка соединения с Интернетом.
	 * 
	 * @return true - присутствует; false - отсутствует.
	 */
	private boolean checkInternetConnection() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is queried three times. The null check only guards the first
		// result.
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	// При уничтожении окна, уничтожаем и рекламу
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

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
			// The adMob container is re-fetched after switching layouts, because setBunner adds
			// the banner to whatever layout holds at that moment.
			setContentView(R.layout.tree9items_layout);
			layout = (LinearLayout) findViewById(R.id.adMob);
			startAnimation();
			setBunner();
			setListners();
			break;
		}

	}

	/**
	 * index_img is 1-based (1..9) and is later used as icons_array[index_img - 1] and as the same
	 * index into eye_answer, so button order, icon order and answer order must stay aligned.
	 */
	private void getAnswer(int id, final int index_img) {
		Animation animGone = AnimationUtils.loadAnimation(this,
				myAnim.getAnimGone());
		Button button = (Button) findViewById(id);
		button.startAnimation(animGone);
		Handler handler = new Handler();
		// The 500 ms delay lets the fade-out animation on the pressed button run before the layout
		// is replaced. A second tap within that window posts a second run, which finds the answer
		// already shown and changes nothing, as does a run after the screen was closed.
		handler.postDelayed(new Runnable() {

			public void run() {
				if (isFinishing() || findViewById(R.id.test_button) != null) {
					return;
				}
				// Every setContentView discards the old views, so the ad container must be looked
				// up again and a new banner attached. Otherwise adView would point into a detached
				// layout.
				setContentView(R.layout.test_layout);
				layout = (LinearLayout) findViewById(R.id.adMob);
				setBunner();
				setText(index_img);

			}
		}, 500);
	}

	private void startAnimation() {
		TableRow tr1 = (TableRow) findViewById(R.id.rowLayout1);
		TableRow tr2 = (TableRow) findViewById(R.id.rowLayout2);
		TableRow tr3 = (TableRow) findViewById(R.id.rowLayout3);
		Animation animLeft = AnimationUtils.loadAnimation(this,
				myAnim.getAnimON());
		Animation animRigth = AnimationUtils.loadAnimation(this,
				myAnim.getAnimON());
		// The same Animation instance is shared by rows 1 and 3.
		tr1.startAnimation(animLeft);
		tr2.startAnimation(animRigth);
		tr3.startAnimation(animLeft);
	}

	private void setListners() {
		Button batton_1 = (Button) findViewById(R.id.bt1);
		Button batton_2 = (Button) findViewById(R.id.bt2);
		Button batton_3 = (Button) findViewById(R.id.bt3);
		Button batton_4 = (Button) findViewById(R.id.bt4);
		Button batton_5 = (Button) findViewById(R.id.bt5);
		Button batton_6 = (Button) findViewById(R.id.bt6);
		Button batton_7 = (Button) findViewById(R.id.bt7);
		Button batton_8 = (Button) findViewById(R.id.bt8);
		Button batton_9 = (Button) findViewById(R.id.bt9);

		batton_1.setBackgroundResource(icons_array[0]);
		batton_2.setBackgroundResource(icons_array[1]);
		batton_3.setBackgroundResource(icons_array[2]);
		batton_4.setBackgroundResource(icons_array[3]);
		batton_5.setBackgroundResource(icons_array[4]);
		batton_6.setBackgroundResource(icons_array[5]);
		batton_7.setBackgroundResource(icons_array[6]);
		batton_8.setBackgroundResource(icons_array[7]);
		batton_9.setBackgroundResource(icons_array[8]);

		batton_1.setOnClickListener(this);
		batton_2.setOnClickListener(this);
		batton_3.setOnClickListener(this);
		batton_4.setOnClickListener(this);
		batton_5.setOnClickListener(this);
		batton_6.setOnClickListener(this);
		batton_7.setOnClickListener(this);
		batton_8.setOnClickListener(this);
		batton_9.setOnClickListener(this);
	}
}
