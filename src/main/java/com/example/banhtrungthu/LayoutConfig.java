/*
 * Holds pixel sizes for UI pieces, chosen once from the engine's screen width and shared through a
 * lazily created instance. The constructor picks a preset by exact width. Widths 800 and 854 share
 * the full set, while 1024 fills only the back-button, item, icon and menu-box sizes. Width 480,
 * or any width not listed, leaves every instance field at 0. The popup colors and corner curve are
 * static and hold for every width.
 */
package com.example.banhtrungthu;

import android.graphics.Color;

import com.lannovio.girl.cocktail.shop.SexyCake;

public class LayoutConfig {
	/**
	 * Both colors are packed ARGB ints with full opacity, as Color.rgb returns.
	 */
	public static int colorPopBgr = Color.rgb(29, 65, 98);
	public static int colorPopBorder = Color.rgb(230, 232, 28);
	public static int boxCornerCurve = 10;
	public int logoHeight = 0;
	public int textboxHeight = 0;
	public int checkboxHeight = 0;
	public int buttonHeight = 0;
	public int buttonBackHeight = 0;
	public int doorTableHeight = 0;
	public int tableHeight = 0;
	public int tableWidth = 0;
	public int tableLockHeight = 0;
	public int tablePlayingHeight = 0;
	public int tableFullHeight = 0;
	public int boardGameHeight = 0;
	public int boardGameWidth = 0;
	public int itemGameSize = 0;
	public int iconTroChoiHeight = 0;
	public int cardHeight = 0;
	public int cardWidth = 0;
	/**
	 * The menu-box sizes get the same values at 800, 854 and 1024.
	 */
	public int wmenubox,hmenubox; 
	public int wmenubox_1,wmenubox_2,wmenubox_3,wmenubox_4,wmenubox_5,
				wmenubox_6,wmenubox_7,wmenubox_8,wmenubox_9;
	public int hmenubox_1,hmenubox_2,hmenubox_3,hmenubox_4,hmenubox_5,
				hmenubox_6,hmenubox_7,hmenubox_8,hmenubox_9;
	public int wIconNapKoin, hIconNapKoin, wAvaNapKoinType, hAvaNapKoinType,hBack,wBack;
	public int hwCoin, hwSelectSex, hwSex, wBtnDone, hBtnDone;
	public int hwAvatar;
	public int wBtnChangePass, hBtnChangePass;
	
	public int wBoxchat1,wBoxchat2,wBoxchat3,wBoxchat4,wBoxchat5,wBoxchat5_1,wBoxchat6,wBoxchat7,wBoxchat7_1,
									wBoxchat8,wBoxchat9;
	public int hBoxchat1,hBoxchat2,hBoxchat3,hBoxchat4,hBoxchat5,hBoxchat5_1,hBoxchat6,hBoxchat7,hBoxchat7_1,
									hBoxchat8,hBoxchat9;
	private static LayoutConfig instance = null;
	/**
	 * The first call has to come after SexyCake.engine exists, because the constructor reads its
	 * screenWidth. The constructor is public, so other instances can still be made without this
	 * method.
	 */
	public static LayoutConfig getInstance()
	{
		if(instance == null)
		{
			instance = new LayoutConfig();
		}
		return instance;
	}
	public LayoutConfig() {
		int screen_width = SexyCake.engine.screenWidth;
		// Matching is exact, so a 720 px screen falls through every branch and all sizes stay 0.
		if(screen_width ==800 || screen_width== 854)
		{
			set800Layout();
		}
		else if(screen_width == 480)
		{
			set480Layout();
		}
		else if(screen_width == 1024)
		{
			set1024Layout();
		}
	}
	
	private void set800Layout()
	{
		wBoxchat1 = 15;hBoxchat1 = 15;
		wBoxchat2 = 1;hBoxchat2 = 15;
		wBoxchat3 = 15;hBoxchat3 = 15;
		wBoxchat4 = 15;hBoxchat4 = 1;
		wBoxchat5 = 15;hBoxchat5 = 21;
		wBoxchat5_1 = 15;hBoxchat5_1 = 15;
		wBoxchat6 = 1;hBoxchat6 = 15;
		wBoxchat7 = 15;hBoxchat7 = 15;
		wBoxchat7_1 = 15;hBoxchat7_1=23;
		wBoxchat8 = 15;hBoxchat8 = 1;
		wBoxchat9 = 1;hBoxchat9 = 15;
		hBtnChangePass = 52;wBtnChangePass=203;
		hwAvatar = 84;
		wBtnDone = 150; hBtnDone = 49;
		hwSelectSex = 240; hwSex = 113;
		wIconNapKoin = 196; hIconNapKoin = 105;
		wAvaNapKoinType = 35; hAvaNapKoinType = 26;
		hBack = 74 ; wBack = 76;
		hwCoin = 48;
		checkboxHeight = 28;
		buttonHeight = 49;
		logoHeight = 125;
		textboxHeight = 45;
		buttonBackHeight = 76;
		doorTableHeight = 64;
		tableHeight = 168;
		tableWidth = 175;
		tableLockHeight = 35;
		tableFullHeight = 37;
		tablePlayingHeight = 30;
		boardGameHeight = 86;
		boardGameWidth = 221;
		itemGameSize = 88;
		iconTroChoiHeight = 143;
		cardHeight = 125;
		cardWidth = 100;
		wmenubox = 74;
		hmenubox = 74;
		
		wmenubox_1 = 20;hmenubox_1 = 19;
		wmenubox_2 = 1;hmenubox_2 = 19;
		wmenubox_3 = 20;hmenubox_3 = 19;
		wmenubox_4 = 20;hmenubox_4 = 1;
		wmenubox_5 = 20;hmenubox_5 = 44;
		wmenubox_6 = 1;hmenubox_6 = 44;
		wmenubox_7 = 73;hmenubox_7 = 64;
		wmenubox_8 = 20;hmenubox_8 = 1;
		wmenubox_9 = 175;hmenubox_9 = 1;
		
	}
	
	private void set480Layout()
	{
	}
	
	private void set1024Layout()
	{
		hBack = 95 ; wBack = 95;
		itemGameSize = 110;
		iconTroChoiHeight = 143;
		wmenubox = 74;
		hmenubox = 74;
		
		wmenubox_1 = 20;hmenubox_1 = 19;
		wmenubox_2 = 1;hmenubox_2 = 19;
		wmenubox_3 = 20;hmenubox_3 = 19;
		wmenubox_4 = 20;hmenubox_4 = 1;
		wmenubox_5 = 20;hmenubox_5 = 44;
		wmenubox_6 = 1;hmenubox_6 = 44;
		wmenubox_7 = 73;hmenubox_7 = 64;
		wmenubox_8 = 20;hmenubox_8 = 1;
		wmenubox_9 = 175;hmenubox_9 = 1;
		
	}
}
