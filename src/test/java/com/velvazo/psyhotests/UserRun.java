package com.velvazo.psyhotests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app as a user does: the launcher's StartActivity, a tap on a test, taps in it. */
public class UserRun {

	/** Starts the Activity that the manifest launches. */
	public static StartActivity launch() {
		// Resolves the launcher entry from the manifest, so the cast fails if another Activity
		// becomes the launcher, and a null result throws.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.velvazo.psyhotests");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0);
		main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		return (StartActivity) Robolectric.buildActivity(classOf(main), main).setup().get();
	}

	/** The list of tests that the start screen shows. */
	public static ListView list(Activity start) {
		// The ListView is the whole content view, so it is the only child of android.R.id.content.
		return (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Taps entry position of the start screen and returns the Intent it starts. */
	public static Intent tapEntry(Activity start, int position) {
		ListView list = list(start);
		// Builds the row view itself so performItemClick reaches onItemClick; the id passed equals
		// the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Each call consumes one started Intent; null if the tap started nothing.
		return shadowOf(start).getNextStartedActivity();
	}

	/** Opens the test at position of the start screen, as a tap there does. */
	public static Activity open(int position) {
		// Launches a new StartActivity on every call.
		Intent intent = tapEntry(launch(), position);
		return Robolectric.buildActivity(classOf(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// Turns an unknown component class into a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	public static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Taps a picture and lets the 500 ms before the answer pass. */
	public static void pick(Activity activity, int id) {
		tap(activity, id);
		// Runs what the main looper has due within 500 ms; a longer delay in the app would leave
		// the grid showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** What the answer screens show for a string-array item. */
	public static String html(String item) {
		// Answers are stored as HTML, so compare with the rendered plain text.
		return Html.fromHtml(item).toString();
	}

	/** Each of the first rows rows of the grid shown plays its animation. */
	public static void assertRowsAnimated(Activity test, int rows) {
		// Rows are named rowLayout1 to rowLayoutN, counted from 1.
		for (int row = 1; row <= rows; row++) {
			assertNotNull(name(test) + " row " + row,
					test.findViewById(id("rowLayout" + row)).getAnimation());
		}
	}

	/** The answer screen shows picture, answer and a banner, and its button closes the test. */
	public static void assertAnswerAndClose(Activity test, int picture, String answer) {
		assertEquals(name(test), picture, picture(test.findViewById(R.id.test_big_icon)));
		assertEquals(name(test), answer, text(test, R.id.test_info_text));
		assertEquals(test.getString(R.string.answer_button), text(test, R.id.test_button));
		assertBanner(test);
		tap(test, R.id.test_button);
		assertTrue(test.isFinishing());
	}

	private static String name(Activity test) {
		// Failure label such as "BaseTests 5"; tests started without the extra show 0.
		return test.getClass().getSimpleName() + " " + test.getIntent().getIntExtra("test_name", 0);
	}

	public static void assertBanner(Activity test) {
		LinearLayout adMob = (LinearLayout) test.findViewById(R.id.adMob);
		// Exactly one child, so a banner added twice fails as well.
		assertEquals(1, adMob.getChildCount());
		assertTrue(adMob.getChildAt(0) instanceof AdView);
	}

	public static int picture(View view) {
		// The resource id the background was created from, comparable with R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	public static int id(String name) {
		return res("id", name);
	}

	public static int array(String name) {
		return res("array", name);
	}

	public static int drawable(String name) {
		return res("drawable", name);
	}

	private static int res(String type, String name) {
		// An unknown name gives 0, so a misspelt name fails later, at the lookup that uses it.
		return RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(name, type, "com.velvazo.psyhotests");
	}
}
