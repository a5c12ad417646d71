/*
 * Streams a fixed playlist of remote audio tracks in one activity, with a tappable list,
 * play/pause, next, previous, shuffle and repeat buttons, a seek bar with time labels, and a
 * banner ad. The arrays parca and url are parallel, and the shared field index picks the current
 * entry in both. Every track change resets the single MediaPlayer, sets a new source and calls
 * prepareAsync, with the refresh loop stopped and the controls disabled. onPrepared then starts
 * playback, enables the controls and restarts the 100 ms refresh task, and onCompletion picks the
 * next track by repeat, shuffle or list order.
 */
package com.gartetia.Justin;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

/**
 * The activity is the player's completion, error and prepared listener and the seek bar's change
 * listener, so all playback events arrive on this one object.
 */
public class Ahmet8 extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	private TextView tv;
	private AdView adView;

	private MediaPlayer mp;

	private ImageButton btnPlay;
	private ImageButton btnİleri;
	private ImageButton btnGeri;
	private ImageButton btnShuffle;
	private ImageButton btnRepeat;

	private SeekBar songProgressBar;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates the
	 * activity, so the refresh task runs on the UI thread and may touch views.
	 */
	private Handler mHandler = new Handler();
	private Utilities utils;
	/**
	 * The shuffle and repeat buttons each clear the other flag when switching their own on, so at
	 * most one of the two is true.
	 */
	private boolean isShuffle = false;
	private boolean isRepeat = false;
	/**
	 * Must stay within 0 to url.length - 1, because it indexes both parca and url.
	 */
	public int index = 0;
	
	/**
	 * Titles for the list and the title label; entry i names the stream at url[i], so both arrays
	 * need the same length and order.
	 */
	public String[] parca = {

			"Justin Bieber - One Time (Acoustic)" ,
			"Justin Bieber - Baby(Acoustic)" ,
			"Justin Bieber - One Less Lonely Girl(Acoustic)" ,
			"Justin Bieber - Down To Earth",
			"Justin Bieber - U Smile(Acoustic)" ,
			"Justin Bieber - stuck İn The Moment (Acoustic)",
			"Justin Bieber - Favorite Girl (Acoustic)" ,
			"Justin Bieber - That Should Be Me (Acoustic)" ,
			"Justin Bieber - Never Say Never (Acoustic)",
			"Justin Bieber - Pray",
			"Justin Bieber - Somebody To Love (J-Stax Remix)",
			"Justin Bieber - Never Say Never",
			"Justin Bieber - One Time" ,
			"Justin Bieber - Favorite Girl (lyrics studio version)",
			"Justin Bieber - Bigger" ,
			"Justin Bieber - First Dance" ,
			"Justin Bieber - Love  Me" ,
			"Justin Bieber - Common Denominator" ,
			"Justin Bieber - Baby (ft.Ludacris)",
			"Justin Bieber - Somebody To Love (Remix Feat. Usher.)" ,
			"Justin Bieber - Stuck In The Moment",
			"Justin Bieber - Smile",
			"Justin Bieber - Runaway Love",
			"Justin Bieber - Never Let You Go",
			"Justin Bieber - Overboard",
			"Justin Bieber - Eenie Meenie",
			"Justin Bieber - Up",
			"Justin Bieber - That Should Be Me (ft. Rascal Flatts)"};

	/**
	 * Its length bounds next, previous and shuffle; with 28 entries the last valid index is 27.
	 */
	public String[] url = {

			"https://dl.dropboxusercontent.com/s/77nto2hsx9osgme/1One%20Time%20%28Acoustic%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/ty0gyzk655aa0iu/2-Baby%28Acoustic%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/1kfeldg3bjuhuje/3One%20Less%20Lonely%20Girl%28Acoustic%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/24na6k2zpt95n6k/4-Down%20To%20Earth.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/dsfx0xesvoybgpx/5-%20U%20Smile%28Acoustic%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/23ef7efo367hexu/6justin%20bieber%20%20stuck%20in%20the%20moment%20acoustic%20version%20-%20%5Bmp3wifi.com%5D.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/1j77koqwwvgrbkx/7Justin%20Bieber%20Favorite%20Girl%20%28Acoustic%29%20%28192%20%20kbps%29%20%28eMP3z.com%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/hm7k2rgrmbx9m8i/8That%20Should%20Be%20Me%20%28Acoustic%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/z9b6mfxgymfo0rb/9Justin%20Bieber%20%20Never%20Say%20Never%20%28Acoustic%20Version%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/sxwef44b3zoc26j/10-Pray.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/t3xvr79f6bdy16w/12Justin_Bieber__Somebody_To_Love_JStax_Remix_%28mp3.pm%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/zf3ld8l3alaeewi/12-Never%20Say%20Never.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/7bvuq3xeiewv1nf/13-One%20Time.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/9tolkr05vkg0d85/14-justin-bieber-favorite-girl-lyrics-studio-version-Mp3indirel.com.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/c886ledtzy4zo9z/15-MP3indirco_justin-bieber_bigger.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/b0uoo7v6n54218v/16-First%20Dance.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/yhsfwp0aedbd98f/17justin_bieber__love_me_mp3.mid.az.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/n808w1966j1k536/18-Common%20Denominator.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/jq75q65shobjq6b/19-Baby%20%28ft.Ludacris%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/fgux16hdrmkrjf1/20-Justin-Bieber-Somebody-To-Love-Remix-Feat.-Usher.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/v2xd9iwvkoksyxr/21-Justin%20Bieber%20%28My%20Worlds%29%20-%20Stuck%20In%20the%20Moment%20%28Official%20and%20Original%20Audio%29%20iTunes%20Version.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/c2mkhj9n39psvr4/22-justin_bieberu_smile.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/t6d5cm3cwh43lfx/23Runaway%20Love%20%20Justin%20Bieber%20%2B%20Lyrics%20%28My%20World%202.0%20Studio%20Version%29.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/8djrfkppyrhcc5a/24-justin_bieber_-_never_let_you_go.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/02pzl8ovduvmpf3/25-Overboard.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/w5t8qkox5hck5p8/26-Eenie%20Meenie.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/7zds82ang3ufp09/27-Up.mp3?dl=0",
			"https://dl.dropboxusercontent.com/s/f1odrgsineuupz6/28That%20Should%20Be%20Me%20ft.%20Rascal%20Flatts.mp3?dl=0"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ahmet1);

		// Reklam için İstek Oluşturuluyor.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Reklam nesnesi oluşturulup istek yükleniyor.
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(adRequest);

		btnPlay = (ImageButton) findViewById(R.id.btnplay);
		btnİleri = (ImageButton) findViewById(R.id.btnileri);
		btnGeri = (ImageButton) findViewById(R.id.btngeri);
		btnShuffle = (ImageButton) findViewById(R.id.btnshuffle);
		btnRepeat = (ImageButton) findViewById(R.id.btnrepeat);
		songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		tv = (TextView) findViewById(R.id.songTitle);
		// One player is reused for every track and reset before each new source.
		mp = new MediaPlayer();
		utils = new Utilities();

		// The stream type is set before any prepare call.
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// All listeners are registered here, before any track can start, so no prepared,
		// completion or error event is missed.
		songProgressBar.setOnSeekBarChangeListener(this);
		mp.setOnCompletionListener(this);
		mp.setOnErrorListener(this);
		mp.setOnPreparedListener(this);

		ListView liste = (ListView) findViewById(R.id.List);
		// List rows come straight from parca, so a row's position equals its index into parca and
		// url.
		ArrayAdapter array_adapter = new ArrayAdapter(this,R.layout.list_beyaz_text,R.id.list_content ,parca);
		liste.setAdapter(array_adapter);

		liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The field is set before playing, so next, previous and completion continue from
				// the tapped row.
				index = pos;
				playSong(index);
			}

		});

		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The button is enabled only after onPrepared, so pause and start here act on a
				// prepared player.
				if (mp.isPlaying()) {
					if (mp != null) {
						mp.pause();
						btnPlay.setImageResource(R.drawable.btn_play);
					}
				} else {
					if (mp != null) {
						mp.start();
						btnPlay.setImageResource(R.drawable.btn_pause);
					}
				}

			}
		});

		btnİleri.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With 28 tracks, index 26 moves to 27 and loads it; at index 27 the else branch
				// runs instead.
				if (index < (url.length - 1)) {
					index = index + 1;
					// The refresh loop is stopped and the controls disabled, so nothing queries,
					// seeks or starts the player while it is reset and preparing.
					mHandler.removeCallbacks(mUpdateTimeTask);
					btnPlay.setEnabled(false);
					songProgressBar.setEnabled(false);

					try {
						mp.reset();
					} catch (Exception e1) {

					}

					// The label shows the pending track before its source is set, even if
					// setDataSource then fails.
					tv.setText(" " + parca[index]);

					try {
						mp.setDataSource(url[index]);
					} catch (IllegalArgumentException e) {

						e.printStackTrace();
					} catch (SecurityException e) {

						e.printStackTrace();
					} catch (IllegalStateException e) {

						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					}
					try {
						// prepareAsync() returns at once; onPrepared starts the track once the
						// remote stream is ready.
						mp.prepareAsync();
					} catch (IllegalStateException e) {

						e.printStackTrace();
					}
				}

				else {

					// On the last track a press wraps to the first track and plays it.
					index = 0;
					playSong(index);
				}

			}
		});

		btnGeri.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Mirror of the next button: index 1 moves to 0, while index 0 takes the else
				// branch.
				if (index > 0) {

					index = index - 1;
					mHandler.removeCallbacks(mUpdateTimeTask);
					btnPlay.setEnabled(false);
					songProgressBar.setEnabled(false);

					try {

						mp.reset();
					} catch (Exception e1) {

					}

					tv.setText(" " + parca[index]);

					try {
						mp.setDataSource(url[index]);
					} catch (IllegalArgumentException e) {

						e.printStackTrace();
					} catch (SecurityException e) {

						e.printStackTrace();
					} catch (IllegalStateException e) {

						e.printStackTrace();
					} catch (IOException e) {

						e.printStackTrace();
					}
					try {
						mp.prepareAsync();
					} catch (IllegalStateException e) {

						e.printStackTrace();
					}
				}

				else {

					// On the first track a press wraps to the last track and plays it.
					index = url.length - 1;
					playSong(index);
				}

			}
		});

		btnRepeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Switching repeat on turns shuffle off and resets its icon, so only one mode
				// shows as active.
				if (isRepeat) {
					isRepeat = false;
					btnRepeat.setImageResource(R.drawable.repeat_buton);
				} else {
					isRepeat = true;
					isShuffle = false;
					btnRepeat.setImageResource(R.drawable.repeat_pres);
					btnShuffle.setImageResource(R.drawable.shuffle_buton);
				}
			}
		});

		btnShuffle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching shuffle on turns repeat off and resets its icon, matching the repeat
				// button.
				if (isShuffle) {
					isShuffle = false;
					btnShuffle.setImageResource(R.drawable.shuffle_buton);
				} else {
					isShuffle = true;
					isRepeat = false;
					btnShuffle.setImageResource(R.drawable.shuffle_pres);
					btnRepeat.setImageResource(R.drawable.repeat_buton);
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 100 carries a urlIndex extra that selects the track to play.
		if (resultCode == 100) {
			index = data.getExtras().getInt("urlIndex");
			playSong(index);
		}
	}

	/**
	 * The parameter hides the field, and this method never writes the field; each caller keeps
	 * index in step itself.
	 */
	public void playSong(int index) {

		try {
			// The reset, data source and prepare order follows the MediaPlayer state machine; a
			// failure at any step skips the UI updates below. While the stream loads the player
			// takes no query, start or seek, so the refresh loop, the play button and the bar
			// wait for onPrepared, which starts the track.
			mHandler.removeCallbacks(mUpdateTimeTask);
			btnPlay.setEnabled(false);
			songProgressBar.setEnabled(false);
			mp.reset();
			mp.setDataSource(url[index]);
			mp.prepareAsync();

			tv.setText(" " + parca[index]);

			// The pause icon is set at once even though playback begins only in onPrepared.
			btnPlay.setImageResource(R.drawable.btn_pause);
			songProgressBar.setProgress(0);
			// The bar runs from 0 to 100, the range the refresh task fills from
			// getProgressPercentage.
			songProgressBar.setMax(100);
		} catch (IllegalArgumentException e) {

			e.printStackTrace();
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	public void updateProgressBar() {
		// The first refresh comes 100 ms after the call, and every later one is reposted by the
		// task itself.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Runs every 100 ms and reposts itself until removeCallbacks is called, which happens on
	 * touch, while a track loads, on destroy and on back press.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		@Override
		public void run() {
			// Both values are in milliseconds and feed the labels and the bar position.
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			songTotalDurationLabel.setText(""+ utils.milliSecondsToTimer(totalDuration));
			songCurrentDurationLabel.setText(""+ utils.milliSecondsToTimer(currentDuration));

			int progress = utils.getProgressPercentage(currentDuration,totalDuration);
			songProgressBar.setProgress(progress);
			// Reposting itself is what keeps the loop alive; removing the callback ends it.
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the refresh so the task does not pull the thumb back while the user drags it.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Removing first means updateProgressBar below leaves only one refresh task posted.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		// Turns the bar's 0 to 100 value into a position within the current track's duration.
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),totalDuration);
		mp.seekTo(currentPosition);
		updateProgressBar();
	}

	@Override
	public void onCompletion(MediaPlayer player) {

		if (isRepeat) {
			// Repeat reloads the same index from the start.
			playSong(index);
		} else if (isShuffle) {
			Random rand = new Random();
			// This reduces to rand.nextInt(url.length), so with 28 tracks it picks 0 to 27, and it
			// can pick the track that just ended.
			index = rand.nextInt(url.length - 1 - 0 + 1) + 0;
			playSong(index);
		} else {
			// In list order, 26 advances to 27, and after the last track (27) playback wraps to 0.
			if (index < (url.length - 1)) {
				playSong(index + 1);
				index = index + 1;
			} else {
				playSong(0);
				index = 0;
			}
		}
		// The play icon shows until onPrepared for the new track switches it back to pause.
		btnPlay.setImageResource(R.drawable.btn_play);
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Playback starts only here, because the stream is prepared asynchronously; the controls
		// and the refresh loop come back once the track can be queried.
		player.start();
		btnPlay.setEnabled(true);
		songProgressBar.setEnabled(true);
		btnPlay.setImageResource(R.drawable.btn_pause);
		updateProgressBar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The task is removed before release, so no later run queries a released player.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mp.release();
	}

	@Override
	public boolean onError(MediaPlayer player, int what, int extra) {

		// A stream that fails to load (the play button is still off) stops there; after an error
		// while a track plays, false makes MediaPlayer call onCompletion, which moves on.
		return !btnPlay.isEnabled();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving the screen stops playback by resetting the player, and the refresh loop ends
		// with it.
		mp.reset();
		mHandler.removeCallbacks(mUpdateTimeTask);

	}

}
