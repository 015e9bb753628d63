/*
 * Checks the Karyaga test, where two pictures are picked in turn. The answer depends on the
 * ordered pair and is shown under the koryaga picture rather than a picked one.
 */
package com.velvazo.psyhotests.tests;

import static com.velvazo.psyhotests.UserRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.velvazo.psyhotests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KaryagaTest {

	@Test
	public void twoPicksShowTheAnswerOfThatPair() {
		Activity karyaga = open(16);
		assertEquals(karyaga.getResources().getStringArray(R.array.koryaga_title)[1],
				text(karyaga, R.id.test_info_text));
		tap(karyaga, R.id.test_button);
		assertRowsAnimated(karyaga, 4);
		assertEquals(R.drawable.palka_8, picture(karyaga.findViewById(R.id.bt8)));

		// bt2 then bt1 gives answer item 47; the reverse order in the next test gives item 53.
		tap(karyaga, R.id.bt2);
		pick(karyaga, R.id.bt1);
		assertEquals(karyaga.getString(R.string.answer_title), text(karyaga, R.id.test_title_text));
		assertAnswerAndClose(karyaga, R.drawable.koryaga, answer(karyaga, 47));
	}

	@Test
	public void picksAreDisabledOnlyTwoCountAndTheirOrderMatters() {
		Activity karyaga = open(16);
		tap(karyaga, R.id.test_button);
		tap(karyaga, R.id.bt1);
		View first = karyaga.findViewById(R.id.bt1);
		assertFalse(first.isEnabled());
		// A picked button is hidden and disabled so it cannot be picked twice.
		assertEquals(View.INVISIBLE, first.getVisibility());
		tap(karyaga, R.id.bt2);
		View third = karyaga.findViewById(R.id.bt3);
		pick(karyaga, R.id.bt3);
		// A third tap after two picks changes nothing: bt3 stays usable and the answer is still
		// that of bt1 then bt2.
		assertTrue(third.isEnabled());
		assertEquals(View.VISIBLE, third.getVisibility());
		assertEquals(answer(karyaga, 53), text(karyaga, R.id.test_info_text));
	}

	private static String answer(Activity karyaga, int item) {
		return html(karyaga.getResources().getStringArray(R.array.koryaga_answer)[item]);
	}
}
