/*
 * Checks the launcher from the outside: each of its three rows shows its name, a click starts the
 * screen paired with that row and passes the row's name under "sanatci_adi", and the artist row's
 * screen shows that name with an action bar present.
 */
package com.gartetia.Justin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachRowOpensItsScreenWithItsName() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = main.findViewById(R.id.listview);
		// Lays the rows out so that getChildCount and getChildAt see all three.
		shadowOf(list).populateItems();
		Class<?>[] screens = { Ahmet8.class, Ahmet9.class, SehirDetay.class };
		String[] names = { "Justin Bieber - Songs", "Justin Bieber - My World", "Justin Bieber" };
		assertEquals(3, list.getChildCount());

		for (int row = 0; row < 3; row++) {
			TextView name = list.getChildAt(row).findViewById(R.id.sanatci_adi);
			assertEquals(names[row], name.getText().toString());
			shadowOf(list).performItemClick(row);
			// Each started intent is taken off the queue, so every pass of the loop reads its own
			// click's intent.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[row].getName(), started.getComponent().getClassName());
			assertEquals(names[row], started.getStringExtra("sanatci_adi"));
		}
	}

	@Test
	public void artistRowShowsTheArtistBelowTheActionBar() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = main.findViewById(R.id.listview);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(2);

		// Starts SehirDetay from the intent row 2's click produced, so it reads the extra as after
		// a real tap.
		SehirDetay detay = Robolectric.buildActivity(SehirDetay.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView text = detay.findViewById(R.id.textView1);
		assertEquals("Justin Bieber", text.getText().toString());
		assertNotNull(detay.getSupportActionBar());
	}

}
