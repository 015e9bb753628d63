package com.velvazo.psyhotests.tests;

import static com.velvazo.psyhotests.UserRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvazo.psyhotests.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EyeTrusikiTest {

	@Test
	public void eyeShowsTheAnswerOfThePictureTapped() {
		Activity eye = open(14);
		assertEquals(R.drawable.icons_eye, picture(eye.findViewById(R.id.test_big_icon)));
		assertEquals(eye.getResources().getStringArray(R.array.eye_title)[2], text(eye, R.id.test_button));
		tap(eye, R.id.test_button);
		assertGrid(eye, 3, R.drawable.eye9, R.id.bt9);

		pick(eye, R.id.bt4);
		assertAnswer(eye, R.drawable.eye4, R.array.eye_answer, 4);
		assertEquals("Итак.. В глубине души..", text(eye, R.id.test_title_text));
	}

	@Test
	public void trusikiShowsTheAnswerOfThePictureTapped() {
		Activity trusiki = open(17);
		assertEquals(R.drawable.trusiki, picture(trusiki.findViewById(R.id.test_big_icon)));
		assertEquals(trusiki.getResources().getStringArray(R.array.trusiki_title)[0],
				text(trusiki, R.id.test_title_text));
		tap(trusiki, R.id.test_button);
		assertGrid(trusiki, 7, R.drawable.trusiki_14, R.id.bt14);

		pick(trusiki, R.id.bt14);
		assertAnswer(trusiki, R.drawable.trusiki_14, R.array.trusiki_answer, 14);
		assertEquals(trusiki.getString(R.string.answer_title), text(trusiki, R.id.test_title_text));
	}

	private static void assertGrid(Activity test, int rows, int lastPicture, int lastButton) {
		for (int row = 1; row <= rows; row++) {
			assertNotNull(test.findViewById(id("rowLayout" + row)).getAnimation());
		}
		assertEquals(lastPicture, picture(test.findViewById(lastButton)));
		assertBanner(test);
	}

	private static void assertAnswer(Activity test, int picture, int answers, int n) {
		assertEquals(picture, picture(test.findViewById(R.id.test_big_icon)));
		assertEquals(html(test.getResources().getStringArray(answers)[n - 1]),
				text(test, R.id.test_info_text));
		assertEquals(test.getString(R.string.answer_button), text(test, R.id.test_button));
		assertBanner(test);
		tap(test, R.id.test_button);
		assertTrue(test.isFinishing());
	}
}
