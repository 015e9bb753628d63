/*
 * Runs a one-pick picture test in one Activity. The start screen from test_layout shows
 * trusiki_title texts and a button that swaps in trusiki_layout with fourteen buttons. Picking
 * button n fades it, then after 500 ms shows test_layout again with setText(n), which reads
 * icons_array[n - 1] and trusiki_answer[n - 1]; no pick state is kept between clicks. Each
 * setContentView brings a new adMob container, so layout is fetched again before setBunner runs,
 * and adView is destroyed when replaced and in onDestroy.
 */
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

public class Trusiki  extends Activity implements View.OnClickListener {
	
	
	   /**
	    * Supplies the resource ids for the row entrance and button fade animations.
	    */
	   MyAnim myAnim = null;
	   /**
	    * Holds trusiki_title at start; setText replaces it with trusiki_answer when the result is
	    * shown.
	    */
	   private String [] title_array;
	   /**
	    * Ad unit id from StartActivity; parsKeyID must run before setBunner.
	    */
	   private String key_id = "";
	   private int width = 240;
	   private final String TEST = "test_name";
	   /**
	    * Stays 1 in this class, so setText(-1) always sets the trusiki start picture.
	    */
	   private int test_id = 1;
	   
	   /**
	    * Answer-screen icons; button n uses index n - 1, so the 14 entries match bt1 to bt14.
	    */
	   private int [] icons_array = new int[14];
	   private int textSize = 16;

	   /** Linear, for CASH game BUNNER */
	   private LinearLayout layout = null;
	   private AdView adView = null;
	
        //*************************************************************************************************************//
      /**
       * Life cycle  
       * Table icons for test
       * */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.test_layout);
			
		  myAnim = new MyAnim();		
		  layout = (LinearLayout)findViewById(R.id.adMob);
			
			// Both arrays must be filled before setText(-1) and any later answer lookup.
			title_array = getResources().getStringArray(R.array.trusiki_title);
			icons_array = new int[]{R.drawable.trusiki_1,  R.drawable.trusiki_2,  R.drawable.trusiki_3,  R.drawable.trusiki_4,  
					                R.drawable.trusiki_5,  R.drawable.trusiki_6,  R.drawable.trusiki_7,  R.drawable.trusiki_8,  
					                R.drawable.trusiki_9,  R.drawable.trusiki_10, R.drawable.trusiki_11, R.drawable.trusiki_12,
					                R.drawable.trusiki_13, R.drawable.trusiki_14};
			
			// Key first, then banner, then start texts.
			parsKeyID();
			setBunner();
			// -1 selects the start-screen branch.
			setText(-1);
		}
		
		//*********************************Overrides methods*******************************************************//
		 // if adView !=null adView.destroy();
		   @Override
		   public  void onDestroy(){
			   // Releases the banner still held when the Activity ends.
			   if(adView !=null){
			   adView.destroy();
			   }
			    
			   super.onDestroy();
		   }
		   
		   
		   //*********************************************Methods tests***********************************************************************//
		   /**
		    * set text cabel depending on the test and question
		    * */
		   private void setText(int img){
			 ImageView big_icon = (ImageView) findViewById(R.id.test_big_icon);
			 TextView title_text = (TextView) findViewById (R.id.test_title_text);
			 TextView info_text = (TextView) findViewById(R.id.test_info_text);
			 final Button button_text = (Button) findViewById (R.id.test_button);
			 
			 // img runs from 1 to 14; e.g. bt5 shows icons_array[4] and trusiki_answer[4].
			 if(img != -1){
			 big_icon.setBackgroundResource(icons_array[img-1]);
				
			 // trusiki_answer must have an entry for each of the 14 buttons.
			 title_array = getResources().getStringArray(R.array.trusiki_answer);
				
				title_text.setText(R.string.answer_title);
				
				String htmlTaggedString = title_array[img - 1].toString();
				Spanned textSpan = Html.fromHtml(htmlTaggedString);
				info_text.setText(textSpan);
				button_text.setText(R.string.answer_button);
				// On the answer screen the button closes the Activity.
				button_text.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						Trusiki.this.finish();
					}
				});
			 }
			if(img == -1){
				// Only the start picture depends on test_id; the texts come from title_array
				// indexes 0 to 2.
				if(test_id==1){big_icon.setBackgroundResource(R.drawable.trusiki);}
			 title_text.setText(title_array[0]);
			 info_text.setText(title_array[1]);
			  button_text.setText(title_array[2]);
			  // Sends the start button to the test_button case of onClick.
			  button_text.setOnClickListener(this);
			}
			// Sizes are in sp, with the button two points larger than the texts.
			title_text.setTextSize(textSize);
			info_text.setTextSize(textSize);
			button_text.setTextSize(textSize+2);
		}
		
		
		
		//*********************************SOME ON METHODS , SETTINGS*******************************************************//
		
		     /**
		      * get width for cash games
		      * get and Key id for cash games
		      * */
			private void parsKeyID(){
				// Copies static fields of StartActivity as they stand when onCreate runs.
				width = StartActivity.width;
			    key_id = StartActivity.keyID;
			}
			
					/**
					 * if connected - create adView, add unite id , add adView, loadAd
					 * */
				private void setBunner(){
						// With no connection the banner step is skipped entirely.
						if(checkInternetConnection() == true){
							// The old AdView is destroyed before a new one takes its place.
							if (adView != null) {
								adView.destroy();
							}
							adView = new AdView(this);
						    adView.setAdUnitId(key_id); 
						    adView.setAdSize(AdSize.SMART_BANNER);
						    
						    // Clears the new container so it holds one banner.
						    layout.removeAllViews();
						    layout.addView(adView);
						    adView.loadAd(new AdRequest.Builder().build());
					  }
				}
			
			   /**
			    * check key internet
			    * if connected return true, or false
			    * if return false not show BUNNER 
			    * */
			   private boolean checkInternetConnection(){
							boolean val = false;
							ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
							// getActiveNetworkInfo can return null with no network, so the null
							// test comes first; each call queries the service again.
							if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()){
								val = true;
							}
							return val;
					}

			    
			   //*********************************************FINAL METHOD*****************************************************************//
			   /**
			    * In this methods have to click on button, 
			    * attached to text 
			    * */
			   
			   /// It's final methods.
			   /**
			    * 1) first start methods
			    * 2) setListners make from OnClickListener
			    * 3) setTest set start text
			    * 4) final methods where is all logic
			    * */
			   
		   
			    		   
				@Override
				public void onClick(View v) {
					   // bt1 to bt14 pass 1 to 14 as index_img; test_button switches to the grid.
					   switch(v.getId()){
					   case R.id.bt1: {
						   getAnswer(R.id.bt1,1); 
						   break;
					   }
					   case R.id.bt2: {
						   getAnswer(R.id.bt2,2); 
						   break;
					   }
					   case R.id.bt3: {
						   getAnswer(R.id.bt3,3); 
						   break;
					   }
					   case R.id.bt4: {
						   getAnswer(R.id.bt4,4); 
						   break;
					   }
					   case R.id.bt5: {
						   getAnswer(R.id.bt5,5); 
						   break;
					   }
					   case R.id.bt6: {
						   getAnswer(R.id.bt6,6); 
						   break;
					   }
					   case R.id.bt7: {
						   getAnswer(R.id.bt7,7); 
						   break;
					   }
					   case R.id.bt8: {
						   getAnswer(R.id.bt8,8); 
						   break;
					   }
					   case R.id.bt9: {
						   getAnswer(R.id.bt9,9); 
						   break;
					   }
					   case R.id.bt10: {
						   getAnswer(R.id.bt10,10); 
						   break;
					   }
					   case R.id.bt11: {
						   getAnswer(R.id.bt11,11); 
						   break;
					   }
					   case R.id.bt12: {
						   getAnswer(R.id.bt12,12); 
						   break;
					   }
					   case R.id.bt13: {
						   getAnswer(R.id.bt13,13); 
						   break;
					   }
					   case R.id.bt14: {
						   getAnswer(R.id.bt14,14); 
						   break;
					   }
					   case R.id.test_button:{
						  // Rows and buttons exist only after this call, so the animation and
						  // listeners follow it and layout is fetched again before setBunner.
						  setContentView(R.layout.trusiki_layout);
						  layout = (LinearLayout)findViewById(R.id.adMob);
						  startAnimation();
						  setBunner();
						  setListners();
						  break;
					   }
					   
					   default: break;
					   }
				   }
				   
				   private void getAnswer(int id, int index_img){
					   // The button only fades; it stays clickable, so more picks can post further
					   // tasks within the delay.
					   Animation animGone = AnimationUtils.loadAnimation(this, myAnim.getAnimGone());
					   Button button = (Button) findViewById(id);	
					 button.startAnimation(animGone);
					    
					 Handler handler = new Handler();
					 // The 500 ms delay lets the fade play before the screen is replaced.
					 handler.postDelayed(new Runnable(){
								public void run(){
							      // A second pick within the delay finds the answer already
							      // shown, and a closed screen is left alone.
							      if(isFinishing() || findViewById(R.id.test_button) != null){
							    	  return;
							      }
							      // Leaving trusiki_layout removes the grid, so no later pick can
							      // arrive.
							      setContentView(R.layout.test_layout);
							      layout = (LinearLayout)findViewById(R.id.adMob);
							      setBunner();
							       // index_img is captured by the Runnable as an effectively final
							       // parameter.
							       setText(index_img);
								}
							}, 500);					
				}
				   
				   
			
				   //*****************************************Animation**************************************************//
				   private void startAnimation(){
					   TableRow tr1 = (TableRow)findViewById (R.id.rowLayout1); 
					   TableRow tr2 = (TableRow)findViewById (R.id.rowLayout2); 
					   TableRow tr3 = (TableRow)findViewById (R.id.rowLayout3); 
					   TableRow tr4 = (TableRow)findViewById (R.id.rowLayout4); 
					   TableRow tr5 = (TableRow)findViewById (R.id.rowLayout5); 
					   TableRow tr6 = (TableRow)findViewById (R.id.rowLayout6); 
					   TableRow tr7 = (TableRow)findViewById (R.id.rowLayout7); 
					
					   // Two separate Animation objects from the same resource, shared by
					   // alternating rows.
					   Animation animLeft = AnimationUtils.loadAnimation(this, myAnim.getAnimON());
					   Animation animRigth = AnimationUtils.loadAnimation(this, myAnim.getAnimON());
					   
					   // Odd rows use animLeft and even rows animRigth.
					   tr1.startAnimation(animLeft);
					   tr2.startAnimation(animRigth);
					   tr3.startAnimation(animLeft);
					   tr4.startAnimation(animRigth);
					   tr5.startAnimation(animLeft);
					   tr6.startAnimation(animRigth);
					   tr7.startAnimation(animLeft);
					   }
				   
				   //**************************Listner******************************************************************************//
					       /**
					        * set ALL btton and setListners
					        * */
						private void setListners(){
							// No background is set here; the buttons keep what trusiki_layout
							// gives them.
							Button batton_1 = (Button)findViewById(R.id.bt1);
							Button batton_2 = (Button)findViewById(R.id.bt2);
							Button batton_3 = (Button)findViewById(R.id.bt3);
							Button batton_4 = (Button)findViewById(R.id.bt4);
							Button batton_5 = (Button)findViewById(R.id.bt5);
							Button batton_6 = (Button)findViewById(R.id.bt6);
							Button batton_7 = (Button)findViewById(R.id.bt7);
							Button batton_8 = (Button)findViewById(R.id.bt8);
							Button batton_9 = (Button)findViewById(R.id.bt9);
							Button batton_10 = (Button)findViewById(R.id.bt10);
							Button batton_11 = (Button)findViewById(R.id.bt11);
							Button batton_12 = (Button)findViewById(R.id.bt12);
							Button batton_13 = (Button)findViewById(R.id.bt13);
							Button batton_14 = (Button)findViewById(R.id.bt14);
					
							// Every button reports to this Activity's onClick, which maps its id
							// to the pick number.
							batton_1.setOnClickListener(this);
							batton_2.setOnClickListener(this);
							batton_3.setOnClickListener(this);
							batton_4.setOnClickListener(this);
							batton_5.setOnClickListener(this);
							batton_6.setOnClickListener(this);
							batton_7.setOnClickListener(this);
							batton_8.setOnClickListener(this);
							batton_9.setOnClickListener(this);
							batton_10.setOnClickListener(this);
							batton_11.setOnClickListener(this);
							batton_12.setOnClickListener(this);
							batton_13.setOnClickListener(this);
							batton_14.setOnClickListener(this);

						}
}
