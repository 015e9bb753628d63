package com.velvazo.psyhotests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvazo.psyhotests.tests.BaseTests;
import com.velvazo.psyhotests.tests.Eye;
import com.velvazo.psyhotests.tests.HandsTest;
import com.velvazo.psyhotests.tests.Karyaga;
import com.velvazo.psyhotests.tests.Trusiki;

/**
 * Start of the app: the list of tests. It also sets the screen width and the ad unit id that every
 * test reads before making its banner.
 */
public class StartActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * 240 holds only until onCreate, which sets the real pixel width before any test can be opened
	 * from the list.
	 */
	public static int width = 240;
	/**
	 * Empty until onCreate; each test reads it before making its banner.
	 */
	public static String keyID = "";

	/** Tests run by BaseTests, by the "test_name" it reads, with their title arrays. */
	private final int[] test_ids = { 1, 2, 4, 5, 6, 7, 8, 9, 13, 14, 15, 16, 17, 18 };
	/**
	 * Order must match the list: the first test_ids.length titles map to test_ids by position, the
	 * rest to own_tests, so 14 + 4 = 18 titles.
	 */
	private final int[] title_ids = { R.array.angry_title, R.array.tree_title,
			R.array.chel_title, R.array.klaksa_title, R.array.lider_title, R.array.sexy_title,
			R.array.figury_title, R.array.butterfly_title, R.array.shower_title,
			R.array.image_title, R.array.doors_title, R.array.finger_title, R.array.troll_title,
			R.array.unikal_title, R.array.eye_title, R.array.hands_title, R.array.koryaga_title,
			R.array.trusiki_title };
	/** Tests with an Activity of their own, after the BaseTests ones in the list. */
	private final Class<?>[] own_tests = { Eye.class, HandsTest.class, Karyaga.class, Trusiki.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		width = getResources().getDisplayMetrics().widthPixels;
		keyID = getString(R.string.ad_unit_id);

		String[] titles = new String[title_ids.length];
		for (int i = 0; i < title_ids.length; i++) {
			// Item 0 of each title array is the list label; tests show the same item as their
			// title.
			titles[i] = getResources().getStringArray(title_ids[i])[0];
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 13 open BaseTests with that test's number; 14 to 17 map to
		// own_tests[position - 14], e.g. 15 opens HandsTest.
		if (position < test_ids.length) {
			startActivity(new Intent(this, BaseTests.class).putExtra("test_name", test_ids[position]));
		} else {
			startActivity(new Intent(this, own_tests[position - test_ids.length]));
		}
	}
}
