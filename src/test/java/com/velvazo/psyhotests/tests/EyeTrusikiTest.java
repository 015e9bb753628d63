/*
 * Runs the Eye and Trusiki tests, which have Activities of their own, from the start list to the
 * answer of one tapped picture and then the closing button.
 */
package com.velvazo.psyhotests.tests;

import static com.velvazo.psyhotests.UserRun.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velvazo.psyhotests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EyeTrusikiTest {

	@Test
	public void eyeShowsTheAnswerOfThePictureTapped() {
		// Position 14 is the first own-Activity entry, after the fourteen BaseTests ones.
		Activity eye = open(14);
		assertEquals(R.drawable.icons_eye, picture(eye.findViewById(R.id.test_big_icon)));
		assertEquals(eye.getResources().getStringArray(R.array.eye_title)[2], text(eye, R.id.test_button));
		tap(eye, R.id.test_button);
		assertRowsAnimated(eye, 3);
		assertEquals(R.drawable.eye9, picture(eye.findViewById(R.id.bt9)));
		assertBanner(eye);

		pick(eye, R.id.bt4);
		// Eye's answer title is its own fixed text rather than the shared answer_title string.
		assertEquals("Итак.. В глубине души..", text(eye, R.id.test_title_text));
		assertAnswerAndClose(eye, R.drawable.eye4,
				html(eye.getResources().getStringArray(R.array.eye_answer)[3]));
	}

	@Test
	public void trusikiShowsTheAnswerOfThePictureTapped() {
		// Position 17 is the last entry; its grid has seven rows and at least fourteen buttons.
		Activity trusiki = open(17);
		assertEquals(R.drawable.trusiki, picture(trusiki.findViewById(R.id.test_big_icon)));
		assertEquals(trusiki.getResources().getStringArray(R.array.trusiki_title)[0],
				text(trusiki, R.id.test_title_text));
		tap(trusiki, R.id.test_button);
		assertRowsAnimated(trusiki, 7);
		assertEquals(R.drawable.trusiki_14, picture(trusiki.findViewById(R.id.bt14)));
		assertBanner(trusiki);

		pick(trusiki, R.id.bt14);
		assertEquals(trusiki.getString(R.string.answer_title), text(trusiki, R.id.test_title_text));
		// Picking bt14 gives item 13 of trusiki_answer and keeps the trusiki_14 picture.
		assertAnswerAndClose(trusiki, R.drawable.trusiki_14,
				html(trusiki.getResources().getStringArray(R.array.trusiki_answer)[13]));
	}
}
