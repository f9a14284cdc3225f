/*
 * Plain bean with an int id and three name strings, set only through its setters and left 0 or
 * null until then; it defines no equals or hashCode, so two City objects with equal fields still
 * compare as different.
 */
package melvemex.xerite_programi;

import java.io.Serializable;

/**
 * One city of a region, as read from R.xml.regionlar: its id, the name the app uses in the site's
 * address and its Azerbaijani and English names. Serializable so it can travel in an Intent.
 */
public class City implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int id;
	private String ad_App;
	private String ad_Aze;
	private String ad_Eng;

	public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public String getAd_App()
	{
		return ad_App;
	}
	public void setAd_App(String ad_App)
	{
		this.ad_App = ad_App;
	}
	public String getAd_Aze()
	{
		return ad_Aze;
	}
	public void setAd_Aze(String ad_Aze)
	{
		this.ad_Aze = ad_Aze;
	}
	public String getAd_Eng()
	{
		return ad_Eng;
	}
	public void setAd_Eng(String ad_Eng)
	{
		this.ad_Eng = ad_Eng;
	}
}
