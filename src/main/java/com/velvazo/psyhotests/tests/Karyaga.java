/*
 * Runs a two-pick picture test in one Activity. The start screen (test_layout) shows the
 * koryaga_title texts, and its button swaps in choosetest_layout with eight picture buttons. The
 * picks travel through count, good and bad: getAnswer hides each chosen button, and after the
 * second pick a delayed task returns to test_layout and calls setText with answer_text[bad][good].
 * Every setContentView brings a new adMob container, so layout is looked up again before each
 * setBunner call. adView is destroyed when replaced and in onDestroy.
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

public class Karyaga extends Activity implements View.OnClickListener {
	
	
	   /**
	    * Supplies the animation resource id that startAnimation loads for the table rows.
	    */
	   MyAnim myAnim = null;
	   /**
	    * Holds koryaga_title at start; setText replaces it with koryaga_answer once a result is
	    * shown, so a later setText(-1) would read answer strings.
	    */
	   private String [] title_array;
	   /**
	    * Ad unit id copied from StartActivity by parsKeyID; it must be set before setBunner builds
	    * the AdView.
	    */
	   private String key_id = "";
	   private int width = 240;
	   private final String TEST = "test_name";
	   private int test_id = 1;
	   
	   /**
	    * Row is the second pick and column the first, both 0-based; each value is a 1-based
	    * position in koryaga_answer. The diagonal is 0, but a picked button is disabled, so the
	    * same button can't be picked twice.
	    */
	   private int [][] answer_text;
	   /**
	    * Backgrounds for bt1 to bt8 in order; setListners reads only indexes 0 to 7.
	    */
	   private int [] icons_array = new int[9];
	   private int textSize = 16;
	   /**
	    * count is the number of picks so far (0, 1 or 2); good and bad keep the first and second
	    * pick as 0-based indexes into answer_text.
	    */
	   private int  count, good, bad;
	  
	   

	   /** Linear, for CASH game */
	   private LinearLayout layout = null;
	   /**
	    * Current banner or null; setBunner replaces it and onDestroy releases it.
	    */
	   private AdView adView = null;
	
        //*************************************************************************************************************//
      /**
       * Life cycle  
       * Table icons for test
       * Answer matrix for test
       * */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.test_layout);
			
		  myAnim = new MyAnim();		
		  layout = (LinearLayout)findViewById(R.id.adMob);
			
			// Runs before setBunner so the AdView gets the shared key instead of the empty
			// default.
			parsKeyID();
			setBunner();
			
			// Must be loaded before setText(-1), which reads indexes 0 to 2.
			title_array = getResources().getStringArray(R.array.koryaga_title);
			icons_array = new int[]{R.drawable.palka_1,  R.drawable.palka_2,  R.drawable.palka_3,  R.drawable.palka_4,  R.drawable.palka_5,  R.drawable.palka_6,  R.drawable.palka_7,  R.drawable.palka_8, R.drawable.angry_7};
			
			// Example: picking bt2 then bt1 gives good = 1 and bad = 0, so answer_text[0][1] = 48
			// and setText shows koryaga_answer[47].
			answer_text = new int [][]{
					{  0,  48,  37,  30,  16,  22,   2,  14},
				    { 54,  0 ,  17,  26,   4,  12,  10,  43},
				    { 32,  45,   0,  47,  24,  40,  13,   6},
				    { 52,  28,  21,   0,  41,   8,   5,  11},
				    { 25,  33,   9,  23,   0,  29,   7,  46},
				    { 50,  31,  34,  53,  36,   0,  38,  55},
			        { 35,  20,  56,  15,  18,  44,   0,  51}, 
				    { 19,   1,  49,   3,  39,  42,  27,   0},
			};
			
			
		    // -1 selects the start-screen branch of setText.
		    setText(-1);
		}
		
		//*********************************Overrides methods*******************************************************//
		// if adView !=null adView.destroy();
		   public  void onDestroy(){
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
			 
			 // Any other value is a 1-based answer position, read as title_array[img - 1], so it
			 // must lie between 1 and the answer array length.
			 if (img != -1){
				big_icon.setBackgroundResource(R.drawable.koryaga);
				
			    title_array = getResources().getStringArray(R.array.koryaga_answer);
			    
				title_text.setText(R.string.answer_title);
				
				String htmlTaggedString = title_array[img - 1].toString();
				Spanned textSpan = Html.fromHtml(htmlTaggedString);
				info_text.setText(textSpan);
				
				button_text.setText(R.string.answer_button);
				// On the answer screen the button closes the Activity rather than restarting the
				// test.
				button_text.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						  finish();
					}
				});
			 }
			if (img == -1){
				big_icon.setBackgroundResource(R.drawable.koryaga);
				title_text.setText(title_array[0]);
			 info_text.setText(title_array[1]);
			  button_text.setText(title_array[2]);
			  // Routes the start button to the test_button case of onClick.
			  button_text.setOnClickListener(this);
			}
			// Applied on both branches; sizes are in sp, with the button two points larger.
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
				// Copies static fields of StartActivity, so the values are whatever it holds when
				// this Activity is created.
				width = StartActivity.width;
			    key_id = StartActivity.keyID;
			}
			
					/**
					 * if connected - create adView, add unite id , add adView, loadAd
					 * */
				private void setBunner(){
						// With no connection no banner is built and the container is left as it
						// is.
						if(checkInternetConnection() == true){
							// The previous AdView is destroyed before being replaced so it isn't
							// left running.
							if (adView != null) {
								adView.destroy();
							}
							adView = new AdView(this);
						    adView.setAdUnitId(key_id); 
						    adView.setAdSize(AdSize.SMART_BANNER);
						    
						    // Clears the container so it holds only the new banner.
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
			    * 1) first start methods, integers for calculate and count
			    * 2) setListners make from OnClickListener
			    * 3) setTest set start text
			    * 4) final methods where is all logic
			    * */
			   
		   
			    		   
				   public void onClick(View v) {
					   // bt1 to bt8 pass 1 to 8 as index_img; test_button switches to the picture
					   // grid.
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
					   case R.id.test_button:{
						   // The buttons and a new adMob container exist only after this call, so
						   // layout is fetched again before setBunner and setListners runs last.
						   setContentView(R.layout.choosetest_layout);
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
					   Button button = (Button) findViewById(id);
					   // Once count reaches 2, further clicks do nothing.
					   if(count <= 1){
						 button.setClickable(false);
							 button.setEnabled(false);				
						 // INVISIBLE, not GONE, so the button still takes up its grid cell.
						 button.setVisibility(View.INVISIBLE);				 		
						 // Stored 0-based: button n gives n - 1.
						 if(count==0){good = index_img-1;}
						 if(count==1){bad = index_img-1;}
					        
						 count++;
						 if(count>=2){	
							 // The Handler uses the main looper because onClick runs on the UI
							 // thread; the 500 ms delay lets the second hidden button be seen
							 // before the screen changes.
							 Handler handler = new Handler();
							 handler.postDelayed(new Runnable(){
								 public void run(){
									 // A screen closed within the delay is left alone.
									 if(isFinishing()){
										 return;
									 }
									 setContentView(R.layout.test_layout);
									  layout = (LinearLayout)findViewById(R.id.adMob);
									  setBunner();
									 // Reads row bad, column good, e.g. picks bt3 then bt8 give
									 // answer_text[7][2] = 49.
									 setText(answer_text[bad][good]);
								 }
							 }, 500);					
					 }
					}
				   }
				   
				   //*****************************************Animation**************************************************//
					   private void startAnimation(){
						   TableRow tr1 = (TableRow)findViewById (R.id.rowLayout1);
						   TableRow tr3 = (TableRow)findViewById (R.id.rowLayout3); 
						   TableRow tr2 = (TableRow)findViewById (R.id.rowLayout2); 
						   TableRow tr4 = (TableRow)findViewById (R.id.rowLayout4); 
						   // Both animations load the same resource, but as separate objects, so
						   // rows 1 and 3 share one and rows 2 and 4 the other.
						   Animation animLeft = AnimationUtils.loadAnimation(this, myAnim.getAnimON());
						   Animation animRigth = AnimationUtils.loadAnimation(this, myAnim.getAnimON());
						   
						   tr1.startAnimation(animLeft);
						   tr3.startAnimation(animLeft);
						   
						   tr2.startAnimation(animRigth);
						   tr4.startAnimation(animRigth);
					   }
					   
					   
					   
					   
					   //**************************Listner******************************************************************************//
						       /**
						        * set ALL btton, setBackgroundResourse and  setListners
						        * */
							private void setListners(){
								Button batton_1 = (Button)findViewById(R.id.bt1);
								Button batton_2 = (Button)findViewById(R.id.bt2);
								Button batton_3 = (Button)findViewById(R.id.bt3);
								Button batton_4 = (Button)findViewById(R.id.bt4);
								Button batton_5 = (Button)findViewById(R.id.bt5);
								Button batton_6 = (Button)findViewById(R.id.bt6);
								Button batton_7 = (Button)findViewById(R.id.bt7);
								Button batton_8 = (Button)findViewById(R.id.bt8);
								
								// icons_array index i sets the background of button i + 1.
								batton_1.setBackgroundResource(icons_array[0]);
								batton_2.setBackgroundResource(icons_array[1]);
								batton_3.setBackgroundResource(icons_array[2]);
								batton_4.setBackgroundResource(icons_array[3]);
								batton_5.setBackgroundResource(icons_array[4]);
								batton_6.setBackgroundResource(icons_array[5]);
								batton_7.setBackgroundResource(icons_array[6]);
								batton_8.setBackgroundResource(icons_array[7]);
						
								// All eight buttons report to this Activity's onClick.
								batton_1.setOnClickListener(this);
								batton_2.setOnClickListener(this);
								batton_3.setOnClickListener(this);
								batton_4.setOnClickListener(this);
								batton_5.setOnClickListener(this);
								batton_6.setOnClickListener(this);
								batton_7.setOnClickListener(this);
								batton_8.setOnClickListener(this);
							}

					
							
}
