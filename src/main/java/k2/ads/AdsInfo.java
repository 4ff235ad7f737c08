/*
 * Holds one advertisement's title, description, image URL, link and loaded Bitmap, all set by the
 * constructor and publicly writable.
 */
package k2.ads;

import android.graphics.Bitmap;

public class AdsInfo{
	public String urlimg;
	public String link;
	public String title;
	public String description;
	public Bitmap image;
	public AdsInfo(String pTitle, String pDes, String pUrl,
			String pLink, Bitmap image) {
		this.title = pTitle;
		this.description = pDes;
		this.urlimg = pUrl;
		this.link = pLink;
		this.image = image;
	}
	
}
