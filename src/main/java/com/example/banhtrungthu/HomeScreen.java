/*
 * Builds the title screen: one full-screen layer with a background, start and high-score buttons,
 * an animated figure that slides into place and a sound toggle, plus a looping background track
 * and effect clips registered with MusicPlayerManager. Taps arrive through onTap, which starts
 * play, toggles sound or opens a high-score overlay whose list is fetched over HTTP on a
 * background thread. The overlay's submit button asks for a name through SexyCake.showInputText,
 * and the answer comes back to onTextInputListener. That method posts and saves the score only
 * when GameScreen.highScore beats the stored value. Close and submit handling expect the
 * high-score tap to have run first, since it is what sets the overlay fields.
 */
package com.example.banhtrungthu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.banhtrungthu.object.Customer;
import com.example.banhtrungthu.object.HighScore;
import com.example.banhtrungthu.object.TopPlayer;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.animation.MovingPoint;
import com.example.k2.engine.renderer.BaseRenderer;
import com.example.k2.engine.renderer.GameLayer;
import com.example.k2.engine.renderer.TouchListener;
import com.example.k2.engine.renderer.v2.AScreen2;
import com.example.k2.engine.renderer.v2.ButtonRenderer;
import com.example.k2.engine.renderer.v2.GameObject2;
import com.example.k2.engine.sound.MusicPlayerManager;
import com.lannovio.girl.cocktail.shop.SexyCake;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import k2.ads.K2Ads2;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import sexy.cake.shop.R;

public class HomeScreen extends AScreen2 implements TouchListener,TextInputListener{
	private ButtonRenderer btnHighScore, btnSound;
	ButtonRenderer btnStart;
	/**
	 * The overlay fields stay null until the high-score button is tapped, and each such tap
	 * replaces them with new objects.
	 */
	HighScore mHighScore;
	GameObject2 btnSubmit,btnClose;
	protected final ResLoader res = ResLoader.instance;
	/**
	 * Rebuilt on every activation by initGame.
	 */
	private GameLayer mGameLayer;
	
	public HomeScreen() {
		// Static receiver and smsContent are refilled from the asset file each time a HomeScreen
		// is constructed.
		readConfigFile(SexyCake.activity);
	}
	
	
	@Override
	public void onKeyBack() {
		super.onKeyBack();
		// Stops every registered MediaPlayer before the activity finishes.
		MusicPlayerManager.stopAll();
		SexyCake.activity.finish();
	}

	@Override
	public void onActive(Object[] params) {
		super.onActive(params);
		initGame();
		K2Ads2.showPop();
	}
	
	private void initGame() {
		Message msg = new Message();
		msg.arg1 = 1;
		SexyCake.mHandler.sendMessage(msg);
		
		// initGame runs on every activation, so the layer from the previous activation leaves the
		// screen before a new one replaces it.
		if(mGameLayer != null) removeRenderer(mGameLayer);
		// Covers the whole screen and sends its touches to this screen's onTap, onDown and onDrag.
		mGameLayer = new GameLayer(0, 0, SexyCake.engine.screenWidth, SexyCake.engine.screenHeight);
		mGameLayer.setTouchListener(this);
		GameObject2 bgTop = getGameObject2(0, 0, res.bg_top.getWidth() , res.bg_top.getHeight(), res.bg_top);
		mGameLayer.addObject(bgTop);
		
		// Positions and sizes are base values scaled by ResLoader.rateX and rateY, so with a rateX
		// of 1.5 the x of 150 becomes 225.
		btnStart = new ButtonRenderer(150*ResLoader.rateX,300*ResLoader.rateY, 148*ResLoader.rateX, 59*ResLoader.rateY, res.btn_start_1);
		btnStart.setOnClick(res.btn_start_2);
		mGameLayer.addObject(btnStart);
		
		btnHighScore = new ButtonRenderer(317*ResLoader.rateX,300*ResLoader.rateY, 148*ResLoader.rateX, 59*ResLoader.rateY, res.btn_help_1);
		btnHighScore.setOnClick(res.btn_help_2);
		mGameLayer.addObject(btnHighScore);
		
		// The image is cut into thirds by width, so a 600 px wide gd_play gives 200 px frames,
		// matching the object's size below.
		Sprite s = new Sprite(res.gd_play, res.gd_play.getWidth()/3,res.gd_play.getHeight(),new float[]{3000,200,200});
		GameObject2 girl = getGameObject2(900,98, res.gd_play.getWidth()/3,res.gd_play.getHeight());
		girl.addPart(s);
		// Starts at x 900 and moves toward (472*rateX, 98*rateY).
		girl.moving(new MovingPoint(472*ResLoader.rateX,98*ResLoader.rateY,0,400));
		mGameLayer.addObject(girl);
		
		// The icon follows the current soundOn state, so it stays correct when the screen is shown
		// again.
		Bitmap bmSound = res.btn_sound_on;
		if(!MusicPlayerManager.soundOn) bmSound = res.btn_sound_off;
		// Height is scaled by rateX as well, so the button stays square.
		btnSound = new ButtonRenderer(722*ResLoader.rateX,11*ResLoader.rateY, 69*ResLoader.rateX, 69*ResLoader.rateX, bmSound);
		mGameLayer.addObject(btnSound);

		addRenderer(mGameLayer);
		
		
		MediaPlayer mMedia = MediaPlayer.create(SexyCake.context, R.drawable.music_bg);
		mMedia.setLooping(true);
		// The background track loops at one tenth volume on both channels.
		mMedia.setVolume(0.1f, 0.1f);
		
		MediaPlayer  throwCake = MediaPlayer.create(SexyCake.context, R.drawable.throw_cake);
		MusicPlayerManager.addMedia(R.drawable.throw_cake, throwCake);
		
		MediaPlayer  point_scored = MediaPlayer.create(SexyCake.context, R.drawable.points_scored);
		MusicPlayerManager.addMedia(R.drawable.points_scored, point_scored);
		
		MediaPlayer error = MediaPlayer.create(SexyCake.context, R.drawable.error_tone);
		MusicPlayerManager.addMedia(R.drawable.error_tone, error);

		MediaPlayer power = MediaPlayer.create(SexyCake.context, R.drawable.power);
		MusicPlayerManager.addMedia(R.drawable.power, power);

		// Registered under its resource id, which startMedia then uses as the key.
		MusicPlayerManager.addMedia(R.drawable.music_bg, mMedia);
		MusicPlayerManager.startMedia(R.drawable.music_bg);
	}
	

	@Override
	public void onDeactive() {
	}
	
	/**
	 * Both fields come from the first line of config.dat: "a,b,c" gives receiver "a" and
	 * smsContent "b", and a line with no comma after its first character leaves both unchanged.
	 */
	public static String receiver;
	public static String smsContent;
	public static void readConfigFile(Context context){
		InputStreamReader inputReader = null;
        try {
                AssetManager asset = context.getAssets();
                inputReader = new InputStreamReader(asset.open("config.dat"));
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = bufReader.readLine();
              
                    if (line.indexOf(",")>0){
                            String[] s = line.split(",");
                            receiver = s[0];
                            smsContent =s[1];
                    }
                    
        } catch (IOException e) {
                // On a read failure the trace is printed and both fields keep their previous
                // values.
                e.printStackTrace();
       
        } finally {
                // The reader is closed in every case, and any error from closing is ignored.
                try {
                        if (inputReader != null)
                                inputReader.close();
                } catch (Exception e) {
                }
        }
	}
	
	public void submitScore(String name, int point) {
		
		// ';' and '&' are the separators used when the score list is parsed in onTap, so "A&B;C"
		// becomes "A.B.C" to keep one entry intact.
		name = name.replace(';', '.');
		name = name.replace('&', '.');
		// Encoded so that spaces and other characters still give a valid query
		try {
			// UTF-8 is a charset every Java platform supports, so this catch is not expected to
			// run.
			name = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String url = "http://scores.example/tiembanh/score.php?id=0&gname=sexyshop" 
			+  "&name=" + name + "&score=" + point;
		// The request runs on its own thread because Android forbids network calls on the main
		// thread.
		Thread thread = new Thread() {
			@Override
			public void run() {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response;
				String responseString = null;
				try {
					response = httpclient.execute(new HttpGet(url));
					StatusLine statusLine = response.getStatusLine();
					if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						response.getEntity().writeTo(out);
						out.close();
						// On status 200 the response body is shown to the player as a toast.
						responseString = out.toString();
						// The toast needs the UI thread's Looper; this request thread has none.
						final String answer = responseString;
						SexyCake.activity.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(SexyCake.activity.getBaseContext(), answer, Toast.LENGTH_SHORT).show();
							}
						});
					} else {
						// Closes the connection.
						response.getEntity().getContent().close();
					}
				} catch (Exception e) {
					// Any failure is only logged; nothing is retried and the player is not told.
					e.printStackTrace();
				}
				
			}
		};
		thread.start();
 
	}
	
	@Override
	public void onTap(BaseRenderer obj) {
		// Close removes the three overlay objects that the high-score button added.
		if(obj == btnClose) {
			// The objects are marked, and the layer removes them later rather than at once.
			mHighScore.markForRemoval();
			btnSubmit.markForRemoval();
			btnClose.markForRemoval();
		} else if(obj == btnSubmit) {
			// The typed name comes back later through onTextInputListener.
			SexyCake.showInputText(SexyCake.SCREEN_HOME, HomeScreen.this, "name");
			
		} else if(obj == btnHighScore) {
			Toast.makeText(SexyCake.activity.getBaseContext(), 
					"Loading highscore", Toast.LENGTH_SHORT).show();
			// Each tap builds a new board and buttons and adds them to the layer.
			mHighScore = new HighScore(100*ResLoader.rateX,53*ResLoader.rateY, 
					res.highScore.getWidth()*ResLoader.rateX, res.highScore.getHeight()*ResLoader.rateY, res.highScore);
			
			btnSubmit = getGameObject2(243,354, res.submit.getWidth(), res.submit.getHeight(), res.submit);
			btnClose = getGameObject2(443,354, res.btnClose.getWidth(), res.btnClose.getHeight(), res.btnClose);
			
			mGameLayer.addObject(mHighScore);
			mGameLayer.addObject(btnSubmit);
			mGameLayer.addObject(btnClose);
			
			
			Log.d("loading", "http://scores.example/tiembanh/score.php?id=1&gname=sexyshop");
			Thread thread = new Thread() {
				@Override
				public void run() {
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse response;
					try {
						response = httpclient.execute(new HttpGet("http://scores.example/tiembanh/score.php?id=1&gname=sexyshop"));
						StatusLine statusLine = response.getStatusLine();
						Log.d("loading status", "" + statusLine.getStatusCode());
						if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
							Log.d("loading ", "SC OK");
							ByteArrayOutputStream out = new ByteArrayOutputStream();
							response.getEntity().writeTo(out);
							out.close();
							String responseString = out.toString();
							
							// Records are split on ';' and fields on '&', so "ann&120;bob&90"
							// gives two TopPlayer entries, ("ann","120") and ("bob","90").
							String[] tops = responseString.split(";");
							TopPlayer[] mTop = new TopPlayer[tops.length];
							for (int i = 0; i < tops.length; i++) {
								String[] top = tops[i].split("&");
								mTop[i] = new TopPlayer(top[0], top[1]);
							}
							// The field is read when the response arrives, so the overlay current
							// at that moment receives the list.
							mHighScore.setTop(mTop);
						} else {
							Log.d("loading ", "SC ERROR");
							// Closes the connection.
							response.getEntity().getContent().close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			};
			thread.start();
			
		} else if(obj == btnStart) {
			SexyCake.engine.setActiveScreen(SexyCake.SCREEN_PLAY);
		} else if(obj == btnSound) {
			// The icon is chosen after action() so that it shows the new state, and the background
			// track restarts when sound is on.
			MusicPlayerManager.action();
			Bitmap bmSound = res.btn_sound_on;
			if(!MusicPlayerManager.soundOn) bmSound = res.btn_sound_off;
			else MusicPlayerManager.startMedia(R.drawable.music_bg);
			btnSound.changeSprite(new Sprite(bmSound));
		} else if(obj instanceof Customer) {
			Customer cus = (Customer)obj;
			// A smiling customer turns angry; any other state turns smiling.
			if(cus.currentState == Customer.STATE_SMILE) cus.changeState(Customer.STATE_ANGRY);
			else cus.changeState(Customer.STATE_SMILE);
		}
	}


	@Override
	public void onDown(BaseRenderer obj) {
		
	}

	@Override
	public void onDrag(BaseRenderer obj) {
		
	}
	public int getHighScore() {
		// Returns 0 until a score has been saved under "high" in the private "SexyCake"
		// preferences.
		SharedPreferences pref = SexyCake.activity.getSharedPreferences("SexyCake" ,Context.MODE_PRIVATE);
		return pref.getInt("high", 0);
	}
	public void saveHighScore(int point) {
		SharedPreferences pref = SexyCake.activity.getSharedPreferences("SexyCake" ,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("high", point);
		// commit writes at once and returns a success flag, which is ignored here.
		editor.commit();
	}
	
	@Override
	public void onTextInputListener(int id, String text) {
		Log.d("submit", "point " + getHighScore() + "-" + GameScreen.highScore);
		// With a stored 50 and a GameScreen.highScore of 80, the score is sent under the typed
		// name and 80 is saved; with a stored 80 nothing is sent. The overlay closes in both
		// cases.
		if(getHighScore() < GameScreen.highScore) {
			Log.d("submit", "point");
			submitScore(text, GameScreen.highScore);
			saveHighScore(GameScreen.highScore);
		}
		btnClose.markForRemoval();
		btnSubmit.markForRemoval();
		mHighScore.markForRemoval();
	}
}
