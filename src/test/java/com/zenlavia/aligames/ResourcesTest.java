/*
 * Checks under Robolectric that the app's generated resources match their declarations. Every R
 * constant must resolve to a resource of the same type and name. Each listed layout must inflate
 * with the expected view classes under the given ids. Every string array must hold "name,number"
 * entries that start with one letter and are in sorted order. All tests share one application
 * Context and its Resources.
 */
package com.zenlavia.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	@Test
	public void everyFieldOfRNamesItsResource() throws Exception {
		// Each nested class of R, such as R.drawable, has a simple name that must equal the
		// resource type name; getInt(null) works because the fields are static ints.
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
				assertEquals(field.getName(), res.getResourceEntryName(id));
				// Drawables are also loaded, so an unreadable image fails here, not just a missing
				// id.
				if (type == R.drawable.class) {
					assertNotNull(field.getName(), res.getDrawable(id, null));
				}
			}
		}
	}

	@Test
	public void eachLayoutHoldsItsViews() {
		assertViews(R.layout.juhe_shownotice, R.id.juhe_notice_title, TextView.class, R.id.juhe_notice_close, ImageView.class,
				R.id.notice_tv1, TextView.class, R.id.notice_tv2, TextView.class, R.id.scroll, ScrollView.class,
				R.id.juhe_notice_content, TextView.class);
		assertViews(R.layout.juhe_splash, R.id.juhe_splash_imageview, ImageView.class);
		assertViews(R.layout.juhe_update, R.id.juhe_update_title, TextView.class, R.id.update_tv1, TextView.class,
				R.id.update_tv2, TextView.class, R.id.juhe_update_content, TextView.class, R.id.juhe_update_submit_bt, Button.class);
		assertViews(R.layout.juhe_webview, R.id.juhe_webview_title, TextView.class, R.id.juhe_webview_bt_close, Button.class,
				R.id.juhe_webview, WebView.class);
		assertViews(R.layout.loading_view, R.id.ll_content, LinearLayout.class, R.id.iv_icon, ImageView.class, R.id.tv_text, TextView.class);
	}

	/**
	 * The views argument alternates id and expected class, so an odd length throws at views[i +
	 * 1]; the class check is exact, so a subclass fails.
	 */
	private void assertViews(int layout, Object... views) {
		View root = LayoutInflater.from(context).inflate(layout, null);
		for (int i = 0; i < views.length; i += 2) {
			View view = root.findViewById((Integer) views[i]);
			assertNotNull(res.getResourceEntryName((Integer) views[i]), view);
			assertEquals(views[i + 1], view.getClass());
		}
	}

	@Test
	public void countryGroupsHoldTheirLetterInOrder() throws Exception {
		for (Field field : R.array.class.getFields()) {
			// A field named "group_a" yields "A".
			String letter = field.getName().substring(field.getName().length() - 1).toUpperCase();
			List<String> names = new ArrayList<>();
			for (String item : res.getStringArray(field.getInt(null))) {
				// For example, "Abc,12" passes, while "Abc,1,2" or "Abc," fail.
				assertTrue(item, item.startsWith(letter) && item.matches("[^,]+,\\d+"));
				names.add(item.substring(0, item.indexOf(',')));
			}
			List<String> sorted = new ArrayList<>(names);
			// A null comparator sorts by natural String order, which compares UTF-16 codes
			// case-sensitively rather than by locale.
			sorted.sort(null);
			assertEquals(sorted, names);
		}
	}
}
