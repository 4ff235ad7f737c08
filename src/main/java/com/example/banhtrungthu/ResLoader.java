/*
 * Loads every image and font the game draws from the app's assets into public fields of one shared
 * instance. That instance is built through genInstance and read by screens via ResLoader.instance.
 * The constructor derives font sizes and the display-to-800x480 scale factors, then calls init,
 * which fetches each file under the asset folder prefix. SexyCake.engine must already hold the
 * screen size before construction, since the font sizes read it. Bitmap loads that fail leave
 * their field null rather than stopping init.
 */
package com.example.banhtrungthu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Display;

import com.example.k2.engine.KLog;
import com.example.k2.engine.font.IFont;
import com.lannovio.girl.cocktail.shop.SexyCake;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ResLoader {
	/**
	 * Null until the first genInstance call, and replaced on every later one.
	 */
	public static ResLoader instance;
	
	public int fontSmallSize = 10;
	public int fontBigSize = 10;
	public int fontMenuSize = 20;
	
	/**
	 * Must run before any screen reads instance; each call decodes all assets again.
	 */
	public static void genInstance(Activity a) {
		instance = new ResLoader(a);
	}
	
	public ResLoader(Activity a) {
		
        // The small font is a 22nd of the screen height, truncated: a 480-pixel height gives 480 /
        // 22 = 21.8, so 21, and the big font is ceil(1.2 * 21) = ceil(25.2) = 26.
        fontSmallSize = (int) (SexyCake.engine.screenHeight / 22f);
        fontBigSize = (int) Math.ceil(1.2f * fontSmallSize);
        
        if (SexyCake.engine.screenWidth == 800){
        	bitmapFolder = "800/";
        }else
        	bitmapFolder = "480/";
        
        // Only the 800 asset set is used, whatever the screen width
        bitmapFolder = "800/";
        
        KLog.log("--------- Font size:" + fontSmallSize + "," + fontBigSize);
		// These options, with density scaling off, are passed only by loadBitmap; asset decodes
		// use default options.
		options = new BitmapFactory.Options();
		options.inScaled = false;
		
		// The scale factors relate the real display size to the 800x480 layout the assets are
		// drawn for; a 1280x720 display gives rateX 1.6 and rateY 1.5.
		Display display = a.getWindowManager().getDefaultDisplay();

		float realWidth = display.getWidth();
		float realHeight = display.getHeight();
		
		rateX = realWidth / 800f; 
		rateY = realHeight /480f;
		
		// init needs bitmapFolder, so it runs last; every field is assigned by the time the
		// constructor returns.
		init(a);
	}
	
	/**
	 * Static, so each new instance overwrites the factors for all readers.
	 */
	public static float rateX, rateY;
	public void init(Activity a) {
		
		KLog.log("----------------------- LOAD BITMAP -------------------");
		
		handRight = loadAssetsBitmap(a, bitmapFolder + "game/handRight.png");
		
		arrowUp = loadAssetsBitmap(a, bitmapFolder + "game/arrow01.png");
		arrowRight = loadAssetsBitmap(a, bitmapFolder + "game/arrow02.png");
		
		btnClose = loadAssetsBitmap(a, bitmapFolder + "game/close.png");
		
		highScore = loadAssetsBitmap(a, bitmapFolder + "game/tablet.png");
		// Font loads have no try block here, so whatever a font load throws leaves init and the
		// constructor, unlike bitmap failures, which only give null.
		fontHighScore = Typeface.createFromAsset(a.getAssets(), bitmapFolder+"GARTON.TTF");
		
		fontCuben = Typeface.createFromAsset(a.getAssets(), bitmapFolder+"gamecuben.ttf");
		
		submit = loadAssetsBitmap(a, bitmapFolder + "game/submit.png");
		
		comboX2 = loadAssetsBitmap(a, bitmapFolder + "game/combox2.png");
		comboX3 = loadAssetsBitmap(a, bitmapFolder + "game/combox3.png");
		bonus_point = loadAssetsBitmap(a, bitmapFolder + "game/bonus_point.png");
		
		hand = loadAssetsBitmap(a, bitmapFolder + "game/hand.png");
		
		quit = loadAssetsBitmap(a, bitmapFolder + "game/quit_icon.png");
		imageFont = loadAssetsBitmap(a, bitmapFolder + "game/bo-so.png");
		
		pause = loadAssetsBitmap(a, bitmapFolder + "game/pause_icon.png");
		resume = loadAssetsBitmap(a, bitmapFolder + "game/play_icon.png");
		retry = loadAssetsBitmap(a, bitmapFolder + "game/replay_icon.png");
		
		gameOver = loadAssetsBitmap(a, bitmapFolder + "game/game_over.png");
		
		small_cake = loadAssetsBitmap(a, bitmapFolder + "game/cake.png");
		order = loadAssetsBitmap(a, bitmapFolder + "game/order.png");
		order1 = loadAssetsBitmap(a, bitmapFolder + "game/order_1.png");
		
		// All four customer arrays hold customers at indexes 0 to 3, loaded from files numbered 1
		// to 4.
		newCusSmile = new Bitmap[4];
		newCusAngry = new Bitmap[4];
		newCusBack  = new Bitmap[4];
		newCusWait = new Bitmap[4];
		for(int i = 0; i < newCusAngry.length; i++){
			newCusSmile[i] = loadAssetsBitmap(a, bitmapFolder + "customer/cus_" + (i+1) + "_smile.png");
			newCusAngry[i] = loadAssetsBitmap(a, bitmapFolder + "customer/cus_" + (i+1) + "_angry.png");
			newCusWait[i] = loadAssetsBitmap(a, bitmapFolder + "game/nv" + (i+1) + ".png");
			// Back images are the same Bitmap objects as the wait images, not separately decoded.
			newCusBack[i] = newCusWait[i];
		}
		
		// Index i holds cake_(i+1), so listCakes[0] is cake_1.png and listCakesAni[0] is
		// cake_1_ani.png.
		listCakes = new Bitmap[8];
		for (int i = 0; i < listCakes.length; i++)
			listCakes[i] = loadAssetsBitmap(a, bitmapFolder + "game/cake_" + (i+1) +".png");
		
		listCakesAni = new Bitmap[8];
		for (int i = 0; i < listCakesAni.length; i++)
			listCakesAni[i] = loadAssetsBitmap(a, bitmapFolder + "game/cake_" + (i+1) +"_ani.png");
		
		chocolate_small = loadAssetsBitmap(a, bitmapFolder + "game/chocolate_small.png");
		blue_berry_small = loadAssetsBitmap(a, bitmapFolder + "game/blue_berry_small.png");
		cam_small = loadAssetsBitmap(a, bitmapFolder + "game/cam_small.png");
		keo_small = loadAssetsBitmap(a, bitmapFolder + "game/keo_small.png");
		cherry_small = loadAssetsBitmap(a, bitmapFolder + "game/seri_small.png");
		disk = loadAssetsBitmap(a, bitmapFolder + "game/disk.png");
		hop_kem = loadAssetsBitmap(a, bitmapFolder + "game/hop_kem.png");
		
		game_bg1 = loadAssetsBitmap(a, bitmapFolder + "game/bg_1.png");
		game_bg2 = loadAssetsBitmap(a, bitmapFolder + "game/bg_2.png");
		game_bg3 = loadAssetsBitmap(a, bitmapFolder + "game/bg_3.png");
		game_bg4 = loadAssetsBitmap(a, bitmapFolder + "game/bg_4.png");
		game_bg5 = loadAssetsBitmap(a, bitmapFolder + "game/bg_5.png");
		
		khay_blueberry = loadAssetsBitmap(a, bitmapFolder + "game/khay_blueberry.png");
		khay_cam = loadAssetsBitmap(a, bitmapFolder + "game/khay_cam.png");
		khay_cherry = loadAssetsBitmap(a, bitmapFolder + "game/khay_cherry.png");
		khay_chocolate = loadAssetsBitmap(a, bitmapFolder + "game/khay_chocolate.png");
		
		box_status = loadAssetsBitmap(a, bitmapFolder + "play/box_status.png");
		process1 = loadAssetsBitmap(a, bitmapFolder + "play/process1.png");
		process2 = loadAssetsBitmap(a, bitmapFolder + "play/process2.png");
		
		
		bg_image = loadAssetsBitmap(a, bitmapFolder + "play/bg.png");
		banner = loadAssetsBitmap(a, bitmapFolder + "play/banner.png");
		logo = loadAssetsBitmap(a, bitmapFolder + "play/logo.png");
		people = loadAssetsBitmap(a, bitmapFolder + "play/people.png");
		bg_top = loadAssetsBitmap(a, bitmapFolder + "play/bg_top.png");
		bg_bot = loadAssetsBitmap(a, bitmapFolder + "play/bg_bot.png");
		btn_start_1 = loadAssetsBitmap(a, bitmapFolder + "play/btn_start_1.png");
		btn_start_2 = loadAssetsBitmap(a, bitmapFolder + "play/btn_start_2.png");
		btn_help_1 = loadAssetsBitmap(a, bitmapFolder + "play/btn_help_1.png");
		btn_help_2 = loadAssetsBitmap(a, bitmapFolder + "play/btn_help_2.png");
		
		gd_play = loadAssetsBitmap(a, bitmapFolder + "play/gd_play.png");
		
		btn_sound_on = loadAssetsBitmap(a, bitmapFolder + "play/sound_on.png");
		btn_sound_off = loadAssetsBitmap(a, bitmapFolder + "play/sound_off.png");
		
		box_item = loadAssetsBitmap(a, bitmapFolder + "play/box_item.png");
		khay = loadAssetsBitmap(a, bitmapFolder + "play/khay.png");
		seller = loadAssetsBitmap(a, bitmapFolder + "customer/seller.png");
		
		// Nine cake images from the cake folder, where index i loads (i+1).png, so cakes[8] is
		// 9.png.
		cakes = new Bitmap[9];
		for (int i = 0; i < cakes.length; i++)
			cakes[i] = loadAssetsBitmap(a, bitmapFolder + "cake/" + (i+1) + ".png");
		
		cusSmile = new Bitmap[4];
		cusAngry = new Bitmap[4];
		cusBack  = new Bitmap[4];
		for(int i = 0; i < cusAngry.length; i++){
			cusSmile[i] = loadAssetsBitmap(a, bitmapFolder + "customer/cus_" + (i+1) + "_smile.png");
			cusAngry[i] = loadAssetsBitmap(a, bitmapFolder + "customer/cus_" + (i+1) + "_angry.png");
			// Unlike newCusBack, these back images are decoded from their own files.
			cusBack[i] = loadAssetsBitmap(a, bitmapFolder + "customer/cus_" + (i+1) + "_back.png");
		}
	}
	
	public Bitmap bg_image, seller, banner, logo, people, bg_top, bg_bot;
	public Bitmap btn_start_1, btn_start_2, btn_help_1, btn_help_2, gd_play;
	public Bitmap btn_sound_on, btn_sound_off;
	
	public Bitmap box_status;
	public Bitmap process1, process2;
	
	public Bitmap btnClose;
	
	public Bitmap listCakes[];
	public Bitmap listCakesAni[];
	
	public Bitmap chocolate_small, blue_berry_small, cam_small, keo_small, cherry_small;
	public Bitmap khay_chocolate, khay_blueberry, khay_cam, khay_cherry;
	public Bitmap disk, hop_kem;
	
	public Bitmap bonus_point;
	public Typeface fontHighScore, fontCuben;
	
	public Bitmap comboX2, comboX3;
	public Bitmap submit;
	
	public Bitmap hand, handRight;
	
	public Bitmap game_bg1, game_bg2, game_bg3, game_bg4, game_bg5;
	
	public Bitmap highScore;
	
	public Bitmap quit;
	public Bitmap pause;
	public Bitmap resume;
	public Bitmap retry;
	public Bitmap gameOver;

	public Bitmap imageFont;
	
	public Bitmap small_cake, order, order1;
	
	public Bitmap[] newCusSmile;
	public Bitmap[] newCusAngry;
	public Bitmap[] newCusBack;
	public Bitmap[] newCusWait;
	
	public Bitmap[] cakes;
	public IFont fontMenu;
	
	
	public Bitmap[] cusSmile;
	public Bitmap[] cusAngry;
	public Bitmap[] cusBack;
	public Bitmap khay, box_item;
	
	public Bitmap arrowUp, arrowRight;
	
	public static InputStream config;
	private BitmapFactory.Options options;
	
	private String bitmapFolder = "";
	/**
	 * Holds the bitmaps that recycleBitmap frees; only loadBitmap adds to it, so bitmaps from
	 * loadAssetsBitmap are not listed.
	 */
	private List<Bitmap> lstBmp = new ArrayList<Bitmap>();
	
	/**
	 * Skips null entries from failed decodes and clears the list, so a second call does not
	 * recycle the same bitmaps again.
	 */
	public void recycleBitmap() {
		for (Bitmap b : lstBmp) {
			if (b != null) {
				b.recycle();
			}
		}
		lstBmp.clear();
	}
	/**
	 * Decodes a bundled resource with the shared options and registers the result, null included,
	 * for recycleBitmap.
	 */
	private Bitmap loadBitmap(Activity activity, int resId) {
		Bitmap b = BitmapFactory.decodeResource(activity.getResources(), resId,
				options);
		lstBmp.add(b);
		return b;
	}
	
	/**
	 * The try-with-resources closes the stream on every path; a missing or unreadable file is
	 * logged and null is returned, so callers must tolerate null fields.
	 */
	private Bitmap loadAssetsBitmap(Activity a, String path) {
		Bitmap b = null;
		try (InputStream in = a.getAssets().open(path)) {
			b = BitmapFactory.decodeStream(in);
		} catch (Exception e) {			
			e.printStackTrace();
		}
		return b;
	}
}
