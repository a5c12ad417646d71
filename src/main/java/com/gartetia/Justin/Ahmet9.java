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
 * Player screen for a fixed track list. parca and url are parallel arrays: title i in parca names
 * the source at url[i], so both must keep the same length and order.
 */
public class Ahmet9 extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,MediaPlayer.OnErrorListener,MediaPlayer.OnPreparedListener{
	
	private ImageButton btnPlay;
    private ImageButton btnİleri;
    private ImageButton btnGeri;
    private ImageButton btnShuffle;
    private ImageButton btnRepeat;
    private SeekBar songProgressBar;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private TextView tv;
    // Media Player
    private MediaPlayer mp;
     private Handler mHandler = new Handler();;
    private Utilities utils;
    private boolean isShuffle = false;
    private boolean isRepeat = false;
    /**
     * Index of the current track in both parca and url. Item clicks, next, previous and shuffle
     * keep it within 0 to url.length - 1.
     */
    public int index=0;
    /**
     * Must stay in step with url, because the list is built from this array and a clicked position
     * is used directly as an index into url.
     */
    public String[] parca= {
    		"Justin Bieber - Baby",
    		"Justin Bieber - Somebody To Love", 
    		"Justin Bieber - Stuck In The Moment", 
    		"Justin Bieber - U Smile",  
    		"Justin Bieber - Runaway Luv", 
    		"Justin Bieber - Never Let You Go",
    		"Justin Bieber - Overboard",
    		"Justin Bieber - Eenie Mini",
    		"Justin Bieber - Up",
    		"Justin Bieber - That Should Be Me"
    		};
    
    public String[] url= {
    		"https://dl.dropboxusercontent.com/s/wxuckaqhd2fbdel/1%20-%20Baby%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/peeem4j3gnebbnw/2%20-%20Somebody%20To%20Love%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/lsk8e1ji9bjox9k/3%20%20Stuck%20In%20The%20Moment%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/nkmvw2kxcjirr7i/4%20-%20U%20Smile%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/3jj0nok2demvezo/5%20-%20Runaway%20Luv%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/yjockq7d7rzs3ga/6%20-%20Never%20Let%20You%20Go%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/s1l8b16ixecgap4/7%20-%20Overboard%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/cpqx9x3vk430xdo/8%20-%20Eenie%20Mini%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/nrj4w6t47dzxuev/9%20-%20Up%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",
    		"https://dl.dropboxusercontent.com/s/q1f8vrpyzowyd4l/10%20%20That%20Should%20Be%20Me%20-%20Justin-bieber-my-world%20-%20%5BSongsPK.city%5D.mp3?dl=0",//9
       		};
    private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ahmet1);
		 //Reklam
        AdRequest adRequest = new AdRequest.Builder()
.build();
AdView adView = (AdView)this.findViewById(R.id.adView);
adView.loadAd(adRequest);
		// Tanımlamalar
		btnPlay = (ImageButton) findViewById(R.id.btnplay);
        btnİleri = (ImageButton) findViewById(R.id.btnileri);
        btnGeri = (ImageButton) findViewById(R.id.btngeri);
        btnShuffle = (ImageButton) findViewById(R.id.btnshuffle);
        btnRepeat = (ImageButton) findViewById(R.id.btnrepeat);
        songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
        songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        tv=(TextView)findViewById(R.id.songTitle);
        
        // Media Player
        mp = new MediaPlayer();
        utils = new Utilities();

        // Listeners
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        songProgressBar.setOnSeekBarChangeListener(this); // seekbar
        mp.setOnCompletionListener(this); // sarki bitince yapılacaklar
        mp.setOnErrorListener(this);
        mp.setOnPreparedListener(this);
          ListView liste = (ListView) findViewById(R.id.List);
          
          ArrayAdapter<String> array_adapter = new ArrayAdapter<String>(this, R.layout.list_beyaz_text, R.id.list_content, parca);
          liste.setAdapter(array_adapter);
          
          liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {

              public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                  // Positions match array indexes because the adapter is built straight from parca
                  // with no sorting or filtering.
                  index=position;
                  playSong(index);

              }

          });
		

      
      
		// btn tıklama eylemleri
        btnPlay.setOnClickListener(new View.OnClickListener() {
        	
            public void onClick(View view) {
                // check for already playing
                if(mp.isPlaying()){
                    if(mp!=null){
                        mp.pause();
                        // Changing button image to play button
                        btnPlay.setImageResource(R.drawable.btn_play);
                    }
                }else{
                    // Ne zaman resume buttonuna basmaya gelmiş
                    if(mp!=null){
                        mp.start();
                        // Changing button image to pause button
                        btnPlay.setImageResource(R.drawable.btn_pause);
                    }
                }
 
            }
        });
		
        btnİleri.setOnClickListener(new View.OnClickListener() {
        	 
            public void onClick(View view) {
 
                // Moves forward while a next track exists. On the last track a press wraps to
                // index 0 and plays that track.
                if((index) < (url.length - 1)){
                    index=index+1;
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    btnPlay.setEnabled(false);
                    songProgressBar.setEnabled(false);
                    
                    try {
                        // reset returns the player to idle from any state, which is the only state
                        // that accepts a new data source.
                        mp.reset();
                    } catch (Exception e) {

                    }
                    // The title is set before loading, so it changes even if the source then fails
                    // to load.
                    tv.setText(" "+parca[index]);
                    try {
                        // nerden caliycagını ver hangi sarkı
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
                        // prepareAsync returns at once; onPrepared starts the track once the
                        // stream is ready.
                        mp.prepareAsync();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
           
                }else{// son sarki
 
                	index=0;
                	playSong(index);
                }
            }
        });
        
        
        btnGeri.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View view) {
 
                // Mirror of next. On the first track a press wraps to url.length - 1 (9 for ten
                // tracks) and plays that track.
                if((index) >0){
                	index=index-1;
                	mHandler.removeCallbacks(mUpdateTimeTask);
                	btnPlay.setEnabled(false);
                	songProgressBar.setEnabled(false);
                
                    try {
                        mp.reset();
                    } catch (Exception e) {

                    }
                 
                    tv.setText(" "+parca[index]);
                    try {
                        // nerden caliycagını ver hangi sarkı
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
           
                }else{// ilk sarkı
 
                	index=url.length - 1;
                	playSong(index);
                }
            }
        });
        
        /**
         * Button Click event for Repeat button
         * */
        btnRepeat.setOnClickListener(new View.OnClickListener() {
 
            public void onClick(View view) {
                // Repeat and shuffle are exclusive. Turning repeat on clears shuffle and its
                // image, while turning it off leaves shuffle untouched.
                if(isRepeat){
                    isRepeat = false;
                    btnRepeat.setImageResource(R.drawable.repeat_buton);
                }else{
                    // make repeat to true
                    isRepeat = true;
                    // make shuffle to false
                    isShuffle = false;
                    btnRepeat.setImageResource(R.drawable.repeat_pres);
                    btnShuffle.setImageResource(R.drawable.shuffle_buton);
                }   
            }
        });
 
        /**
         * Button Click event for Shuffle button
         * */
        btnShuffle.setOnClickListener(new View.OnClickListener() {
 
            public void onClick(View view) {
                // Same rule as repeat: turning shuffle on clears repeat.
                if(isShuffle){
                    isShuffle = false;
                    btnShuffle.setImageResource(R.drawable.shuffle_buton);
                }else{
                    // make shuffle to true
                    isShuffle= true;
                    // make repeat to false
                    isRepeat = false;
                    btnShuffle.setImageResource(R.drawable.shuffle_pres);
                    btnRepeat.setImageResource(R.drawable.repeat_buton);
                }   
            }
        });
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{			
		super.onActivityResult(requestCode, resultCode, data);
 
		// Result code 100 must carry extras with "urlIndex" in 0 to url.length - 1. playSong does
		// not catch an out-of-range index, and a null data would throw here.
		if(resultCode == 100)
		{
			index = data.getExtras().getInt("urlIndex");
			
	        this.playSong(index);
	        
		}
	}
	
	 /**
     * Bir şarkı çalmaya başlama
     * */
	public void playSong(int index){
        // şarkıyı çalmak
        try {
        	// reset, setDataSource, prepareAsync is the order MediaPlayer's states require. If
        	// any step throws, the catches below skip the title, button and progress updates.
        	// While the stream loads the player takes no query, start or seek, so the update
        	// task, the play button and the bar wait for onPrepared, which starts the track.
        	mHandler.removeCallbacks(mUpdateTimeTask);
        	btnPlay.setEnabled(false);
        	songProgressBar.setEnabled(false);
        	mp.reset(); 
            mp.setDataSource(url[index]);
            mp.prepareAsync();
            
            // set şarkı adı
            tv.setText(" "+parca[index]);
            
            
            // Şu anki butonu ve resmi değiştirmeerrr
            btnPlay.setImageResource(R.drawable.btn_pause);
 
            // şarkı progressı çubuğunu default degerlere çekmeye
            songProgressBar.setProgress(0);
            // The bar works on a 0 to 100 scale. The update task and onStopTrackingTouch convert
            // to and from it through utils.
            songProgressBar.setMax(100);
            
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
	
	}
	
	 /**
     * İşleyici ileti kuyruğuna iş parçacığını güncelle
     * */
    public void updateProgressBar() {
        // The first tick runs 100 ms later. After that the task reposts itself every 100 ms until
        // it is removed from mHandler.
        mHandler.postDelayed(mUpdateTimeTask, 100);        
    }   
	 /**
     * Arka plan İş Parçacığını İşleme Tekrarlayan görevleri dönüşümlü güncelleme
     * */
     private Runnable mUpdateTimeTask = new Runnable() {
           // Runs on the main thread through mHandler, so it may touch views. It reads mp on every
           // tick, so it must be removed before mp is released.
           public void run() {
               long totalDuration = mp.getDuration();
               long currentDuration = mp.getCurrentPosition();
 
              // etiketleri güncelle
              songTotalDurationLabel.setText(""+ utils.milliSecondsToTimer(totalDuration));
              songCurrentDurationLabel.setText(""+ utils.milliSecondsToTimer(currentDuration));
 
              // yüzdelik hesapla
             int progress = utils.getProgressPercentage(currentDuration, totalDuration);
 
              // update çubuk                    
              songProgressBar.setProgress(progress);
              
              // tekrarlayan eylemi tarif edelim
              mHandler.postDelayed(this, 100);
              
               
           }
        };
        
        /**
     
     * Oynama için aramak gibi izleri ilerlemesini değişince
     * */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
 
    }
 
    /**
     * Take the droga izini başladıktan sonra çağrılır.
     * */
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Seek Bar değişikliği sırasında ilerleme çubuğu güncelleştirme atlanıyor
        mHandler.removeCallbacks(mUpdateTimeTask);
    }
 
    /**
     * 
     * The droga izini bıraktıktan sonra çağrılır.
     * Bir şarkı bulma içeride the droga
     * */
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The pending tick is removed before updateProgressBar posts a new one, so only one update
        // loop runs.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
 
        // söz konusu zaman için şarkı atlamak
        mp.seekTo(currentPosition);
 
        // Güncelleştirmek progress çubuğunda yine
        updateProgressBar();
    }
    
    /**
     * On Song Playing completed
     * Bu melodi bittiği zaman diğerine gidiyoruz
     * eğer tekrar açık ise yine aynı meloziyi çalıyoruz
     * Eğer rastgele açık ise rastgele şarkı çalmaya başlıyoruz.
     * */
    public void onCompletion(MediaPlayer player) {
 
        // Repeat is checked first. The buttons never leave repeat and shuffle on together.
        if(isRepeat){
            // tekrar true ise tekrar aynı şarkı çalmaya çalış
            playSong(index);
        } else if(isShuffle){
            // rastgele oynatma tıkladıysa rastgele oynatma 
            Random rand = new Random();
            // nextInt(10) + 0 gives 0 to 9 for ten tracks, so the same track can be picked again.
            index = rand.nextInt((url.length- 1 - 0) + 1) + 0; //kac sarkı nerden ise
            playSong(index);
        } else{
            // listebaşı bitince yine başa dön
        	if((index) < (url.length - 1)){
            // Example: at index 3 it plays url[4], then index becomes 4. On the last track it
            // plays the first track and sets index to 0.
            playSong(index + 1);
            index++;}
        	else {
        		playSong(0);
        		index=0;
        	}
            
        }
        btnPlay.setImageResource(R.drawable.btn_play);
    }
    
     public void onPrepared(MediaPlayer player) {
         player.start();
         btnPlay.setEnabled(true);
         songProgressBar.setEnabled(true);
         btnPlay.setImageResource(R.drawable.btn_pause);
         //güncelle progress çubuğunu
         updateProgressBar();
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          // The task is removed before release so a later tick does not query a released player.
          mHandler.removeCallbacks(mUpdateTimeTask);
          mp.release();
     }

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		
		// When this is the error listener, returning false makes MediaPlayer call onCompletion
		// after an error while a track plays. A stream that fails to load (the play button is
		// still off) stops there, so an unreachable list is not cycled through.
		return !btnPlay.isEnabled();
	}
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Stops playback on back. The player is released only in onDestroy.
		mp.reset();
		mHandler.removeCallbacks(mUpdateTimeTask);

		
	}
	
}
