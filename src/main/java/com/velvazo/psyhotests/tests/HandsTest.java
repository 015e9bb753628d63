/*
 * Runs a hand test as an Android activity with an intro screen, four two-choice episodes and a
 * result screen. A step counter and an answer string are the shared state. Each button press
 * advances the counter and calls setText, which fills the screen for that step. The intro button
 * swaps in the two-button layout, each episode appends "L" or "R", and step 5 swaps back to the
 * text layout to show the result for the four-letter answer. An ad banner is rebuilt after each
 * layout swap when a network is available.
 */
package com.velvazo.psyhotests.tests;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.psyhotests.MyAnim;
import com.velvazo.psyhotests.R;
import com.velvazo.psyhotests.StartActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HandsTest extends Activity implements View.OnClickListener{
	MyAnim myAnim  = null;
	/**
	 * Built one letter per episode, "L" from bt1 and "R" from bt2, so it holds exactly four
	 * letters by step 5, e.g. "RLRL".
	 */
	private String answer="";
	private String key_id = "";
	private String[] title_array;
	private int width = 240;
	 
	private LinearLayout layout = null;
	private AdView adView = null;
	private int[] icons_array = new int[9];
	/**
	 * Indexed by step 0 to 5; onCreate replaces it with six icons, one per step.
	 */
	private int[] bigicons_array = new int[5];
	/**
	 * Step counter: 0 is the intro, 1 to 4 are the episodes, 5 is the result; only onClick
	 * advances it.
	 */
	private int test_cikle = 0;
	
	private int textSize = 16;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_layout);
		myAnim = new MyAnim();
		layout = (LinearLayout) findViewById(R.id.adMob);	
		parsKeyID();
		setBunner();
		title_array =  getResources().getStringArray(R.array.hands_title);
		icons_array=new int[]{R.drawable.hand_left, R.drawable.hand_right, R.drawable.eye_left, R.drawable.eye_right};
		bigicons_array = new int[]{R.drawable.handsupp, R.drawable.zamok, R.drawable.inapple, R.drawable.xhends, R.drawable.aplodisments, R.drawable.handsupp};
		setText(test_cikle);     
	}
	
	private void setText (int test_cicle){
		// The result reuses test_layout, so the layout and banner are swapped before the views
		// below are looked up; steps 1 to 4 use the views of the layout already shown.
		if(test_cicle==5){
				setContentView(R.layout.test_layout);
				layout = (LinearLayout) findViewById(R.id.adMob);
				setBunner();
		}
		ImageView big_icon = (ImageView) findViewById(R.id.test_big_icon);
		TextView title_text = (TextView) findViewById(R.id.test_title_text);
		TextView info_text = (TextView) findViewById(R.id.test_info_text);
		
		big_icon.setBackgroundResource(bigicons_array[test_cicle]);
		
		
		
		if(test_cicle==0){
		
		Button button_text = (Button) findViewById(R.id.test_button);
		
		title_text.setText(title_array[0]);
		info_text.setText(title_array[1]);
		button_text.setText(title_array[2]);
		button_text.setTextSize(textSize+2);
		
		button_text.setOnClickListener(this);
		}
		
		if(test_cicle==5){
			int test_answer=0;
			Button button_text = (Button) findViewById(R.id.test_button);
			title_array = getResources().getStringArray(R.array.hands_answer);
			title_text.setText(title_array[0]+"\""+answer+"\"" );
			
			button_text.setText(title_array[1]);
			
			// The sixteen patterns cover every four-letter L/R string, so test_answer ends in 1 to
			// 16. The text is read at test_answer + 1 because entries 0 and 1 hold the title and
			// button text, e.g. "RRRR" gives 1 and reads entry 2.
			if (answer.equals("RRRR")){test_answer = 1;}
			if (answer.equals("RRRL")){test_answer = 2;}
			if (answer.equals("RRLR")){test_answer = 3;}
			if (answer.equals("RRLL")){test_answer = 4;}
			if (answer.equals("RLRR")){test_answer = 5;}
			if (answer.equals("RLRL")){test_answer = 6;}
			if (answer.equals("LRRR")){test_answer = 7;}
			if (answer.equals("LRRL")){test_answer = 8;}
			if (answer.equals("LLRR")){test_answer = 9;}
			if (answer.equals("LLRL")){test_answer = 10;}
			if (answer.equals("LLLR")){test_answer = 11;}
			if (answer.equals("LLLL")){test_answer = 12;}
			if (answer.equals("LRLR")){test_answer = 13;}
			if (answer.equals("LRLL")){test_answer = 14;}
			if (answer.equals("RLLR")){test_answer = 15;}
			if (answer.equals("RLLL")){test_answer = 16;}
			info_text.setText(title_array[test_answer + 1]);
			button_text.setTextSize(textSize+2);
			
			button_text.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					finish();
					
				}
			});
		
		}
		
		if(test_cicle >0 && test_cicle <5){
			int item = 0;
			title_array = getResources().getStringArray(R.array.hands_epizod_tests);
			Button batton_1 = (Button)findViewById(R.id.bt1);
			Button batton_2 = (Button)findViewById(R.id.bt2);
			String epizod = getResources().getString(R.string.hands_work)+ String.valueOf(test_cicle);
			title_text.setText(epizod);
			info_text.setText(title_array[test_cicle]);
			// Episode 2 shows the two eye icons at indices 2 and 3; the other episodes show the
			// hand icons at 0 and 1.
			if(test_cicle==2){item=2;}
			batton_1.setBackgroundResource(icons_array[item]);
			batton_2.setBackgroundResource(icons_array[item+1]);
			batton_1.setOnClickListener(this);
			batton_2.setOnClickListener(this);
		}
		title_text.setTextSize(textSize);
		info_text.setTextSize(textSize);
		}
	
private void parsKeyID(){
		
	
		width = StartActivity.width;
		key_id = StartActivity.keyID;
		
		
	}
	
/**
 * Without a connection no banner is created. Otherwise the previous AdView is destroyed and a
 * fresh one replaces whatever the adMob container held, so layout must already point at the
 * current screen's container.
 */
private void setBunner(){
	if(checkInternetConnection()){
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
 // A network counts only if one is active and it reports both available and connected; the null
 // check runs first so the later calls never run on null.
 ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
 return ( cm.getActiveNetworkInfo() != null 
   && cm.getActiveNetworkInfo().isAvailable() 
   && cm.getActiveNetworkInfo().isConnected() );
}

//При уничтожении окна, уничтожаем и рекламу
@Override public void onDestroy() { 
 // Releases the last banner created by setBunner.
 if (adView != null) { 
  adView.destroy(); 
 } 
 super.onDestroy(); 
}

public void onClick(View v) {
	switch (v.getId()) {
	
	// Swaps in the two-button layout for episode 1; layout is re-fetched before setBunner because
	// the old container left with the old layout.
	case R.id.test_button:
		setContentView(R.layout.hands_layout);
		layout = (LinearLayout) findViewById(R.id.adMob);
		setBunner();
		test_cikle+=1;
		setText(test_cikle);
	break;
	
	case R.id.bt1:
		
		// After the fourth episode the increment reaches 5, and setText shows the result.
		answer+="L";
		test_cikle +=1;
		setText(test_cikle);
		break;
		
	case R.id.bt2:
		
		answer+="R";
		test_cikle +=1;
		setText(test_cikle);
		break;
		
	}
	
}




}
