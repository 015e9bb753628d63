/*
 * Launches the app from its launcher entry and checks the start list. It expects eighteen titles,
 * each the first item of a test's title array. The first fourteen taps should start BaseTests with
 * their test_name extra, and the last four should start each test's own Activity. It also checks
 * the width and ad unit id that onCreate stores for the tests.
 */
package com.velvazo.psyhotests;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.velvazo.psyhotests.tests.BaseTests;
import com.velvazo.psyhotests.tests.Eye;
import com.velvazo.psyhotests.tests.HandsTest;
import com.velvazo.psyhotests.tests.Karyaga;
import com.velvazo.psyhotests.tests.Trusiki;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void listsEveryTestAndOpensIt() {
		StartActivity start = UserRun.launch();
		ListView list = UserRun.list(start);
		String[] titles = { "Как вы злитесь", "Дерево", "Человечек", "Клякса", "Лидер",
				"Ваш темперамент", "Геометрические фигуры", "Бабочка", "Под душем", "Ваш образ",
				"Двери", "Пальцы в замок", "Тролль", "Ваша уникальность", "Глаза",
				"Левое или правое", "Коряга", "Бельё и характер" };
		// Eighteen rows: fourteen BaseTests entries plus four own-Activity entries.
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], list.getAdapter().getItem(i));
		}

		int[] test_names = { 1, 2, 4, 5, 6, 7, 8, 9, 13, 14, 15, 16, 17, 18 };
		for (int i = 0; i < test_names.length; i++) {
			Intent intent = UserRun.tapEntry(start, i);
			assertEquals(BaseTests.class.getName(), intent.getComponent().getClassName());
			// The default 0 matches no test number, so a missing extra fails here.
			assertEquals(test_names[i], intent.getIntExtra("test_name", 0));
		}
		Class<?>[] own = { Eye.class, HandsTest.class, Karyaga.class, Trusiki.class };
		for (int i = 0; i < own.length; i++) {
			// Own tests follow the BaseTests ones, so Eye sits at position 14 and Trusiki at 17.
			Intent intent = UserRun.tapEntry(start, test_names.length + i);
			assertEquals(own[i].getName(), intent.getComponent().getClassName());
		}
		assertEquals(start.getString(R.string.ad_unit_id), StartActivity.keyID);
		assertEquals(start.getResources().getDisplayMetrics().widthPixels, StartActivity.width);
	}
}
