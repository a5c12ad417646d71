package com.gartetia.Justin;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of a start: Robolectric's player stands in for the device and the network
 * (every stream 185 s long), the launcher opens, and the rows it shows are printed.
 * Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(185000, 0));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = main.findViewById(R.id.listview);
		shadowOf(list).populateItems();
		for (int row = 0; row < list.getChildCount(); row++) {
			System.out.println(((TextView) list.getChildAt(row).findViewById(R.id.sanatci_adi)).getText());
		}
	}

}
