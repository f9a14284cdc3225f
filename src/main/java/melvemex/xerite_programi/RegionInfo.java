/*
 * Serializable holder for one region: three name strings, each read and set only through its own
 * getter and setter, plus the public seherler list of City objects, which callers read and assign
 * directly with no accessor.
 */
package melvemex.xerite_programi;

import java.io.Serializable;
import java.util.List;

public class RegionInfo implements Serializable
{
	private String regionAdi_Aze;
	private String regionAdi_Eng;
	private String regionAdi_App;
	
	public List<City> seherler;
	
	public String getRegionAdi_App()
	{
		return regionAdi_App;
	}
	public void setRegionAdi_App(String regionAdi_App)
	{
		this.regionAdi_App = regionAdi_App;
	}
	public String getRegionAdi_Aze()
	{
		return regionAdi_Aze;
	}
	public void setRegionAdi_Aze(String areaName)
	{
		this.regionAdi_Aze = areaName;
	}
	
	public String getRegionAdi_Eng()
	{
		return regionAdi_Eng;
	}
	public void setRegionAdi_Eng(String regionAdi_Eng)
	{
		this.regionAdi_Eng = regionAdi_Eng;
	}
}
