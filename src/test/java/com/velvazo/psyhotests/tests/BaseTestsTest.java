/*
 * Drives every BaseTests test through a user run: intro screen, grid, one picked picture and its
 * answer, checking texts, pictures and banners on the way. Two more checks cover the six-picture
 * tests, whose grid hides the seventh button, and a start with no network, where no banner is
 * added but the answer still appears.
 */
package com.velvazo.psyhotests.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.velvazo.psyhotests.UserRun.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.velvazo.psyhotests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseTestsTest {

	/** The fourteen tests in the start screen's order, their number of pictures and grid rows. */
	private static final String[] NAMES = { "angry", "tree", "chel", "klaksa", "lider", "sexy",
			"figury", "butterfly", "shower", "image", "doors", "finger", "troll", "unikal" };
	/**
	 * Picture count per test; the button picked is bt plus this count, so the count also proves
	 * that button exists.
	 */
	private static final int[] CHOICES = { 7, 9, 8, 9, 9, 8, 5, 8, 6, 9, 6, 8, 8, 9 };
	/**
	 * Rows expected to animate when the grid opens, for example 3 for tree's nine pictures.
	 */
	private static final int[] ROWS = { 4, 3, 4, 3, 3, 4, 3, 4, 3, 3, 3, 4, 4, 3 };

	@Test
	public void everyTestGoesFromIntroToTheAnswerOfItsLastPicture() {
		for (int i = 0; i < NAMES.length; i++) {
			Activity test = open(i);
			Resources res = test.getResources();
			String[] title = res.getStringArray(array(NAMES[i] + "_title"));
			assertEquals(NAMES[i], title[0], text(test, R.id.test_title_text));
			assertEquals(title[1], text(test, R.id.test_info_text));
			assertEquals(title[2], text(test, R.id.test_button));
			assertEquals(drawable(NAMES[i]), picture(test.findViewById(R.id.test_big_icon)));
			assertBanner(test);

			tap(test, R.id.test_button);
			assertRowsAnimated(test, ROWS[i]);
			assertBanner(test);
			int last = CHOICES[i];
			// Read before the pick, because the answer screen replaces the grid and its picture
			// must equal the picked button's.
			int picture = picture(test.findViewById(id("bt" + last)));
			pick(test, id("bt" + last));

			assertEquals(res.getString(R.string.answer_title), text(test, R.id.test_title_text));
			// Button bt N maps to answer item N - 1: angry picks bt7 and expects item 6.
			assertAnswerAndClose(test, picture,
					html(res.getStringArray(array(NAMES[i] + "_answer"))[last - 1]));
		}
	}

	@Test
	public void showerAndDoorsHaveNoSeventhPicture() {
		// Positions of shower and doors, both with six pictures in three rows.
		for (int position : new int[] { 8, 10 }) {
			Activity test = open(position);
			tap(test, R.id.test_button);
			assertEquals(View.GONE, test.findViewById(R.id.bt7).getVisibility());
			assertEquals(null, test.findViewById(R.id.rowLayout4).getAnimation());
		}
	}

	@Test
	public void offlineTheTestRunsWithoutBanner() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the test adds no banner.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity test = open(1);
		assertEquals(0, ((LinearLayout) test.findViewById(R.id.adMob)).getChildCount());
		tap(test, R.id.test_button);
		pick(test, R.id.bt1);
		assertEquals(0, ((LinearLayout) test.findViewById(R.id.adMob)).getChildCount());
		assertEquals(html(test.getResources().getStringArray(R.array.tree_answer)[0]),
				text(test, R.id.test_info_text));
	}
}
