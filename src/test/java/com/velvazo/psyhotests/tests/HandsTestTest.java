/*
 * Walks the HandsTest Activity through its four episodes, then checks the result screen built from
 * the four answers and its closing button. Each episode has its own picture, a title numbered by
 * episode, and text from hands_epizod_tests.
 */
package com.velvazo.psyhotests.tests;

import static com.velvazo.psyhotests.UserRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;

import com.velvazo.psyhotests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandsTestTest {

	@Test
	public void fourEpisodesGiveTheResultOfTheirCode() {
		Activity hands = open(15);
		Resources res = hands.getResources();
		assertEquals(R.drawable.handsupp, picture(hands.findViewById(R.id.test_big_icon)));
		assertEquals(res.getStringArray(R.array.hands_title)[1], text(hands, R.id.test_info_text));
		tap(hands, R.id.test_button);

		int[] pictures = { R.drawable.zamok, R.drawable.inapple, R.drawable.xhends, R.drawable.aplodisments };
		// bt1 shows a left picture, so these taps give left, right, right, left, which the result
		// title must show as LRRL.
		int[] answers = { R.id.bt1, R.id.bt2, R.id.bt2, R.id.bt1 };
		for (int episode = 1; episode <= 4; episode++) {
			assertEquals(res.getString(R.string.hands_work) + episode, text(hands, R.id.test_title_text));
			// Episode n reads item n of hands_epizod_tests, so item 0 belongs to none of them.
			assertEquals(res.getStringArray(R.array.hands_epizod_tests)[episode],
					text(hands, R.id.test_info_text));
			assertEquals(pictures[episode - 1], picture(hands.findViewById(R.id.test_big_icon)));
			assertEquals(episode == 2 ? R.drawable.eye_left : R.drawable.hand_left,
					picture(hands.findViewById(R.id.bt1)));
			assertBanner(hands);
			tap(hands, answers[episode - 1]);
		}

		String[] result = res.getStringArray(R.array.hands_answer);
		assertEquals(result[0] + "\"LRRL\"", text(hands, R.id.test_title_text));
		// Item 9 of hands_answer is the text expected for LRRL; item 0 starts the title and item 1
		// labels the button.
		assertEquals(result[9], text(hands, R.id.test_info_text));
		assertEquals(result[1], text(hands, R.id.test_button));
		assertBanner(hands);
		tap(hands, R.id.test_button);
		assertTrue(hands.isFinishing());
	}
}
